/*
 * A LibraryState holding one loaded batch and whether more remain.
 */
package app.library.load

data class LoadMoreSuccess(
    val dataList: List<Any?>,
    val noMore:Boolean
): LibraryState()
