/*
 * Lays out caller content in a full-width column whose height follows that content, and paints a
 * drawable resource stretched over the column's whole measured area behind it. The modifier order
 * sets how the layers combine: the background draw comes first, then the rounded clip and the
 * vertical padding, so the drawable fills the padded area too.
 */
package app.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.melnelia.ellerix.R

@Composable
fun SettingsBackground(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val context = LocalContext.current
    // getDrawable can return null, and the drawable is looked up again on every recomposition
    // because it is not remembered.
    val drawable = ContextCompat.getDrawable(context,R.drawable.icon_setting_bg)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .drawBehind {
                // If the drawable is null, nothing is drawn and the column shows no background.
                drawable?.apply {
                    // Bounds are reset on each draw so the drawable follows the current size;
                    // toInt truncates, so a width of 300.6 px becomes 300.
                    setBounds(0, 0, size.width.toInt(), size.height.toInt())
                }?.draw(drawContext.canvas.nativeCanvas)
            }
            .clip(RoundedCornerShape(dimensionResource(R.dimen.settings_bg_round)))
            .padding(
                horizontal = 0.dp,
                vertical = dimensionResource(R.dimen.settings_bg_padding)
            ),
        verticalArrangement = Arrangement.Top,
        content = content
    )
}
