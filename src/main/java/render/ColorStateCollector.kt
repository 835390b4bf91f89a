/*
 * Each emitted value is matched against the two PaintCommands, and any other value is ignored. For
 * NEXT, UiActionLambda fills in the navigation options on the navigate builder.
 */
package render

import app.completed.PaintCommands
import app.image2.UiActionLambda
import app.main.LockedPageRoute
import app.ui.Navigator
import kotlinx.coroutines.flow.FlowCollector

/**
 * The completed page's commands: BACK leaves the page, NEXT opens the picture afresh on the colour
 * route in its place.
 */
class ColorStateCollector(private val navigator: Navigator, private val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            PaintCommands.BACK -> navigator.back()
            PaintCommands.NEXT -> navigator.navController.navigate(LockedPageRoute.route) {
                UiActionLambda.navigateCompletedSingleTop(this)
            }
        }
    }
}
