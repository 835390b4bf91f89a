/*
 * Builds the bottom navigation bar from an array of tabs and reads the current route from the
 * NavController's back stack, so the highlighted item and its icon follow navigation. Each tab
 * becomes one item, and clicking it navigates to that tab's route.
 */
package app.ellerix.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.melnelia.ellerix.R
import seldafen.AppColors

@Composable
fun BottomBar(
    navController: NavController,
    tabs: Array<BottomNavTab>
) {

    // Observed as state, so a change of back-stack entry recomposes the bar and moves the
    // selection.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    BottomNavigation(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.bottom_nav_height)),
        backgroundColor = AppColors.whiteColor
    ) {
        tabs.forEach { tab ->

            BottomNavigationItem(
                icon = { BottomBarIconContent(tab, currentRoute) },
                selected = currentRoute == tab.route,
                onClick = {
                    if (currentRoute != tab.route) {
                        // Only reached when the route differs, so tapping the tab already shown
                        // pushes no second entry for it.
                        navController.navigate(tab.route)
                    }
                }
            )
        }
    }

}
