/*
 * Renders a horizontal row of text tabs by handing a list of labels and the selected index to
 * TabItemsContent, which emits one clickable box per label. MyGalleryTabRow builds the two styling
 * modifiers. TabItemsContent picks one of them for each tab by comparing its index with
 * selectedIndex.
 */
package ellerix.mygallery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.dimensionResource
import com.melnelia.ellerix.R
import app.ellerix.ui.StateText
import app.midaren.clickableNoRipple
import seldafen.AppColors
import seldafen.AppTypography

/** The pages' content of a tab row or a dialog, shown through [Show]. */
internal interface Content0 {
    @Composable
    fun Show()
}

/**
 * The row of page tabs; the selected one is drawn on the warm gradient, the others on the grey
 * one.
 */
@Composable
fun MyGalleryTabRow(
    modifier: Modifier,
    tabs: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.my_gallery_tab_round))
    val textPadding = Modifier.padding(
        horizontal = dimensionResource(R.dimen.my_gallery_tab_text_padding_horizontal),
        vertical = dimensionResource(R.dimen.my_gallery_tab_text_padding_vertical),
    )
    Row(modifier.padding(top = dimensionResource(R.dimen.my_gallery_tab_top))) {
        // In both chains, clip comes before background so the gradient is cut to the rounded
        // shape. textPadding comes after background, so the padding lies inside the painted area.
        TabItemsContent(
            tabs,
            selectedIndex,
            onTabSelected,
            Modifier.clip(shape).background(AppColors.warmGradient).then(textPadding),
            Modifier.clip(shape).background(AppColors.disabledGradient).then(textPadding),
        ).Show()
    }
}

internal class TabItemsContent(
    private val tabs: List<String>,
    private val selectedIndex: Int,
    private val onTabClick: (Int) -> Unit,
    private val selectedModifier: Modifier,
    private val unselectedModifier: Modifier,
) : Content0 {
    @Composable
    override fun Show() {
        // An index outside tabs, such as -1, leaves every tab unselected. A click only reports the
        // tab's index; the selection changes only when the caller passes a new selectedIndex.
        tabs.forEachIndexed { index, label ->
            val isSelected = index == selectedIndex
            // Padding is applied before clickableNoRipple, so the horizontal gap around each tab
            // does not react to clicks.
            Box(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.library_tab_padding_horizontal))
                    .clickableNoRipple(onClick = { onTabClick(index) }),
                contentAlignment = Alignment.Center,
            ) {
                StateText(
                    text = label,
                    modifier = if (isSelected) selectedModifier else unselectedModifier,
                    enabled = isSelected,
                    selectedStyle = AppTypography.libraryTabSelectedStyle,
                    normalStyle = AppTypography.libraryTabStyle,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
