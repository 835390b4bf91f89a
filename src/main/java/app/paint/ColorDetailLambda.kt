/*
 * Returns a DisposableEffect body that routes interstitial callbacks to the help state and
 * registers a lifecycle observer; ColorTimerDisposable undoes both.
 */
package app.paint

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.ui.Navigator
import app.ellerix.compose.ExitDialogTimer

fun ColorDetailLambda(
    navigator: Navigator,
    owner: LifecycleOwner,
    helpState: MutableState<ExitDialogTimer>,
    viewModel: ColorDetailViewModel
): DisposableEffectScope.() -> DisposableEffectResult {
    return {
        navigator.interstitialAds.callback = StateHolder(helpState)
        val observer = LifecycleObserver2(helpState, navigator, viewModel)

        // The same observer instance goes to the disposable so that dispose can remove it.
        owner.lifecycle.addObserver(observer)
        ColorTimerDisposable(owner, observer, navigator, helpState)
    }
}
