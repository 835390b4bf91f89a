/*
 * Chooses a screen by index: 0 gives the tips animation and 1 the gallery. Any other value,
 * negatives included, gives the subscribe screen, and each one gets the same content callback.
 */
package app.ellerix.compose

import androidx.compose.runtime.Composable
import ellerix.mygallery.ui.GalleryScreen
import premium.subscribe.SubscribeScreen

@Composable
fun ComposableSwitch(index: Int, content: () -> Unit) {
    when (index) {
        0 -> {
            ColorTipsAnim.TipsAnimation(content)
        }

        1 -> {
            GalleryScreen(content)
        }

        else -> {
            SubscribeScreen(content)
        }
    }
}
