/*
 * Chooses one of two drawables from selection and draws it as a plain image sized by the modifier.
 */
package app.ellerix.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A tab's icon: [color] is the selected tab's image, [icon] the others'. */
@Composable
fun TabIcon(@DrawableRes icon: Int, modifier: Modifier, @DrawableRes color: Int, selection: Boolean) {
    // With a null content description, accessibility services skip this image.
    Image(
        painter = painterResource(if (selection) color else icon),
        contentDescription = null,
        modifier = modifier
    )
}
