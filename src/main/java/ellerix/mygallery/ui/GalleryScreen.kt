/*
 * Shows the gallery's empty state full-screen: a ConstraintLayout that fills the available space
 * hosts MyGalleryEmptyContent and passes it the bar flag and the NavController.
 */
package ellerix.mygallery.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import app.ellerix.ui.MyGalleryEmptyContent

@Composable
fun EmptyScreen(navController : NavController, showBar:Boolean) {

    ConstraintLayout(
        Modifier
            .fillMaxSize()
    ) {
        // The empty content centres itself in this layout.
        MyGalleryEmptyContent(showBar, navController)
    }

}
