/*
 * Draws one bottom-bar tab icon at the bar's icon size, and marks it selected when the given route
 * string equals the tab's route.
 */
package app.ellerix.home

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.melnelia.ellerix.R
import app.ellerix.ui.TabIcon

@Composable
internal fun BottomBarIconContent(tab: BottomNavTab, state: String?) {
    val icon = tab.icon
    val color = tab.color
    val isSelected = state == tab.route
    TabIcon(icon, Modifier.size(dimensionResource(R.dimen.bottom_nav_icon_size)), color, selection = isSelected)
}
