package ellerix.mygallery.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController

/**
 * Fills the whole screen and shows the empty-gallery page in place of the list.
 */
@Composable
fun EmptyScreen(navController : NavController, showBar:Boolean) {

    ConstraintLayout(
        Modifier
            .fillMaxSize()
    ) {
        val page = createRef()

        NoBookPage(navController, showBar,
            Modifier
                .constrainAs(page) {
                    top.linkTo(parent.top)
                    // With both top and bottom linked to the parent, the page sits vertically
                    // centred.
                    bottom.linkTo(parent.bottom)
                }
        )
    }

}
