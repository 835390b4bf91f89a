/*
 * @Volatile makes a write on one thread visible to readers on other threads.
 */
package gift

/** Whether the open picture still offers its gift box (decided when it loads). */
object GiftState {
    @Volatile
    var pending = false
}
