/*
 * Compose disposable-effect cleanup whose work is picked by an integer kind applied to an untyped
 * target. Kind 0 treats the target as a Navigator: it logs a results-page-return event with the
 * picture id and category names when a detail exists, then may record an interstitial. Kind 1
 * treats the target as a MutableState holding a WebView: it detaches the chrome client, destroys
 * the view and clears the state. Any other kind does nothing.
 */
package app.completed;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import com.melnelia.ellerix.model.ColorDetailImpl;

import analytics.tracking.AnalyticsLogger;
import app.ui.Navigator;

public final class DisposeAction implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public DisposeAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // kind selects which cleanup runs for the held target
        switch (this.kind) {
            case 0:
                // The target must match the kind's expected type, or the cast throws
                // ClassCastException during dispose.
                Navigator navigator = (Navigator) this.target;
                ColorDetailImpl detail = navigator.getDetail();
                if (detail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", detail.getPaintId());
                    bundle.putString("all_sort", detail.getColorBean().getCategoryNames());
                    AnalyticsLogger.INSTANCE.logEventWithBundle(bundle, "picture_results_page_return");
                }
                // Clearing loaded (set when the colour page finished the picture) before recording
                // keeps a second dispose from asking for the quit_paint interstitial again.
                if (navigator.getLoaded()) {
                    navigator.setLoaded(false);
                    navigator.getInterstitialAds().record("quit_paint");
                    break;
                }
                break;
            case 1:
                MutableState mutableState = (MutableState) this.target;
                WebView webView = (WebView) mutableState.getValue();
                if (webView != null) {
                    webView.setWebChromeClient(null);
                }
                WebView webView2 = (WebView) mutableState.getValue();
                if (webView2 != null) {
                    webView2.destroy();
                }
                // Setting null drops the destroyed WebView, so a later dispose with this kind
                // finds nothing to tear down.
                mutableState.setValue(null);
                break;
        }
    }
}
