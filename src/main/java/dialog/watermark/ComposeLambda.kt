/*
 * Bundles three untyped arguments with a variant number so that a screen can be composed later by
 * invoking the object. When invoked, it uses the variant to pick one of four composables and casts
 * the stored arguments to the types that composable takes.
 */
package dialog.watermark

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import app.colorlist.ColorListViewModel
import app.colorlist.MyGalleryViewModel
import app.ui.Navigator

import ellerix.mygallery.ui.FinishedPage
import ellerix.mygallery.ui.renderInProgressPage

import items.ItemList

class ComposeLambda(private val first: Any?, private val second: Any?, private val third: Any?, private val variant: Int) {
    @Composable
    operator fun invoke() {
        // Only 0, 1 and 2 have their own branches; any other value, negative ones included, falls
        // into the item-list branch, and a stored argument of the wrong class throws
        // ClassCastException during composition.
        when (variant) {
            0 -> {
                SubscribeCallback.subscribeButton(
                    first as Modifier,
                    second as () -> Unit,
                    third as () -> Unit
                )
            }
            1 -> {
                FinishedPage(
                    first as Navigator,
                    second as NavController,
                    third as MyGalleryViewModel
                )
            }
            2 -> {
                renderInProgressPage(
                    first as Navigator,
                    second as NavController,
                    third as ColorListViewModel
                )
            }
            else -> {
                val modifier = first as Modifier
                val list = second as List<String>
                // In this branch, third goes only to this call, which runs before the list is
                // drawn; ItemList itself gets only modifier and list.
                androidx.compose.ui.graphics.hcrh1_2.nahsb(third)
                ItemList(
                    modifier,
                    list,
                )
            }
        }
    }
}
