/*
 * Enters a pointer event scope and hands the pressed-state holder to
 * SubscribeCallback.DialogConfig.
 */
package dialog.watermark

suspend fun androidx.compose.ui.input.pointer.PointerInputScope.PointerEventLambda(
    isPressed: androidx.compose.runtime.MutableState<Boolean>
) {
    awaitPointerEventScope {
        SubscribeCallback.DialogConfig(isPressed)
    }
}
