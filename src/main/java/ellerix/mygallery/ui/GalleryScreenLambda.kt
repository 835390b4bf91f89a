package ellerix.mygallery.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

class GalleryScreenLambda(
    val navController: NavController,
    val showBar: Boolean,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The stored flags are ORed with 1 before being passed on, so recomposition forces the screen
     * to run again.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        // Recomposes the screen with the flags it was first composed with
        GalleryScreen(navController, showBar, composer, updateChangedFlags(changedFlags or 1))
    }
}
