/*
 * Session callback that moves a paint view model's screen state around a completion animation:
 * start puts the screen into its loading state and finish puts it into its ready state. On the
 * first install day, start also logs an analytics event once, guarded by a flag stored in MMKV.
 */
package app.completed;

import app.image2.UiActionLambda;
import app.paint.ColorDataKey;
import app.storage.MmkvStore;

import analytics.tracking.AnalyticsLogger;
import callbacks.Session;
import install.InstallPeriod;

public final class CompleteAnimCallback implements Session {
    public final PaintDetailViewModel listener;

    public CompleteAnimCallback(PaintDetailViewModel viewModel) {
        this.listener = viewModel;
    }

    @Override // callbacks.Session
    public final void finish() {
        this.listener.updateState(UiActionLambda.Companion.getSetScreenReadyState()::updateScreenState);
    }

    @Override // callbacks.Session
    public final void start() {
        this.listener.updateState(UiActionLambda.Companion.getSetScreenLoadingState()::updateScreenState);
        if (InstallPeriod.INSTANCE.getFirstDay()) {
            MmkvStore store = ColorDataKey.INSTANCE;
            // The flag reads true when it was never written, and it is cleared before logging, so
            // later starts skip the event.
            if (store.decodeBool("first_watch_complete_anim", true)) {
                store.encodeBool("first_watch_complete_anim", false);
                AnalyticsLogger.INSTANCE.logEvent("day1_watch_1animation");
            }
        }
    }
}
