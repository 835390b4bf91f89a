package ellerix.mygallery.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.dimensionResource
import com.melnelia.ellerix.R
import app.ellerix.ui.TabText
import gestures.clickableItem
import theme.AppTypography

/**
 * Renders one clickable, centered tab per label, in list order. The tab whose position equals
 * selectedIndex is drawn as selected.
 */
internal class TabItemsContent(
    private val tabs: List<String>,
    private val selectedIndex: Int,
    private val onTabClick: (Int) -> Unit,
    private val selectedModifier: Modifier,
    private val unselectedModifier: Modifier,
) : Content0 {
    @Composable
    override fun Show() {
        tabs.forEachIndexed { index, label ->
            val isSelected = index == selectedIndex
            Box(
                modifier = clickableItem(
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.library_tab_padding_horizontal)),
                    onClick = { onTabClick(index) },
                ),
                contentAlignment = Alignment.Center,
            ) {
                TabText(
                    text = label,
                    modifier = if (isSelected) selectedModifier else unselectedModifier,
                    selected = isSelected,
                    fontFamily = AppTypography.tabSelected,
                    unSelectedfontFamily = AppTypography.tabUnselected,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
