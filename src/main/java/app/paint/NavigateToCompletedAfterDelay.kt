package app.paint

import app.ui.Navigator
import app.image2.UiActionLambda
import kotlinx.coroutines.delay

class NavigateToCompletedAfterDelay(
    private val holder: Navigator
) {
    suspend fun run() {
        // Waits 1.5 s, then sets loaded before navigating to "completed" in the place of "color".
        delay(1500L)
        holder.loaded = true
        holder.navController.navigate("completed") { UiActionLambda.navigateColorSingleTop(this) }
    }
}
