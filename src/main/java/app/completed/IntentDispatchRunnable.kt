/*
 * When invoked, sends PaintModes.BRUSH to the view model, which replays or restarts the completion
 * animation. Every branch of the nested when on action sends that same intent, so the action value
 * does not change the result.
 */
package app.completed

class IntentDispatchRunnable(
    private val viewModel: PaintDetailViewModel,
    private val action: Int
) : (() -> Unit) {

    override fun invoke() {
        val tData = PaintModes.BRUSH
        when(action) {
            0 -> {
                when(action) {
                    0 -> viewModel.handleIntent(tData)
                    else -> viewModel.handleIntent(tData)
                }
            }
            else -> {
                when(action) {
                    0 -> viewModel.handleIntent(tData)
                    else -> viewModel.handleIntent(tData)
                }
            }
        }
    }
}
