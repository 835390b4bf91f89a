package ellerix.mygallery.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

// type 0 is used by the finished page, any other value by the in-progress page
class PageContentLambda(
    val navController: NavController,
    val type: Int,
) {
    @Composable
    fun renderContent(scope: BoxScope) {
        when (type) {
            // Only type 0 passes false. Every other type passes true.
            0 -> EmptyScreen(navController, false)
            else -> EmptyScreen(navController, true)
        }
    }
}
