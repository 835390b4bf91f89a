/*
 * Suspends while collecting the view model's uiFlow, passing each emission to a
 * ColorStateCollector bound to the Navigator.
 */
package app.completed

import render.ColorStateCollector
import app.ui.Navigator

class StateObserverCoroutine(
    val viewModel: PaintDetailViewModel,
    val currentState: Navigator
) {

    suspend operator fun invoke() {
        viewModel.uiFlow.collect(ColorStateCollector(currentState, 1))
    }
}
