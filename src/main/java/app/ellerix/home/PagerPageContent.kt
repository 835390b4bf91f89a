/*
 * Draws either a gallery destination or one pager page, and the untyped argument means whatever
 * the chosen path needs. invoke passes it to the gallery screen as a NavHostController. renderPage
 * uses the index fixed at construction to pick the kind of page.
 */
package app.ellerix.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.melnelia.ellerix.bean.CategoryBean
import app.library.components.LibraryPage
import app.colorlist.MyGalleryScreen
import ellerix.mygallery.ui.InProgressPage
import ellerix.mygallery.ui.FinishedPage
import app.ui.Navigator

class PagerPageContent(
    private val destination: Navigator,
    private val argument: Any,
    private val pageIndex: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MyGalleryScreen(destination, argument as NavHostController)
    }

    @Composable
    fun renderPage(scope: PagerScope, page: Int) {
        when (pageIndex) {
            // The argument must be a State of a category list, and page indexes it, so page 2
            // needs at least three categories.
            1 -> LibraryPage(destination, (argument as State<List<CategoryBean>>).value[page])
            else -> if (page == 0)
                // For any index but 1 the argument must be a NavController; page 0 shows
                // InProgressPage and every other page number FinishedPage.
                InProgressPage(destination, argument as NavController)
            else
                FinishedPage(destination, argument as NavController)
        }
    }
}
