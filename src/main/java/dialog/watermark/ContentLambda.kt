/*
 * Holds two integers and an action, and composes iconTextButton with them in the same order.
 */
package dialog.watermark

import androidx.compose.runtime.Composable

class ContentLambda(private val first: Int, private val second: Int, private val action: () -> Unit) {
    @Composable
    operator fun invoke() {
        iconTextButton(
            first,
            second,
            action
        )
    }
}
