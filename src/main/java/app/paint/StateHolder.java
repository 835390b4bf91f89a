package app.paint;

import androidx.compose.runtime.MutableState;

import app.ads.InterstitialListener;
import app.ellerix.compose.ExitDialogTimer;

/**
 * Wraps a Compose MutableState holding the tips timer so it can be told of an interstitial: the
 * timer is dismissed while the ad shows and restarted when it closes.
 */
public final class StateHolder implements InterstitialListener {

    public final MutableState state;

    public StateHolder(MutableState state) {
        this.state = state;
    }

    @Override
    public void onAdShown() {
        ColorScreenKt.getStateValue(state).dismiss();
    }

    @Override
    public void onAdClosed() {
        ExitDialogTimer timer = ColorScreenKt.getStateValue(state);
        timer.setDismissed(false);
        timer.startTimer();
    }
}
