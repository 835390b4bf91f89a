/*
 * A callback whose kind is set by which constructor runs: 0 for the (intent, long, int) order and
 * 1 for (intent, int, long). In either kind, invoke casts its argument to PlaybackSessionCallback.
 */
package app.playback.metrics;

import mediautil.SubscribeType;

public final class KindedCallback implements SubscribeType {
    public final int kind;

    public KindedCallback(CaptureIntent captureIntent, long j, int i) {
        this.kind = 0;
    }

    public KindedCallback(CaptureIntent captureIntent, int i, long j) {
        this.kind = 1;
    }

    @Override
    public final void invoke(Object obj) {
        // Both branches only cast and call getClass. An object of another type throws
        // ClassCastException, and null throws NullPointerException.
        switch (this.kind) {
            case 0:
                ((PlaybackSessionCallback) obj).getClass();
                return;
            default:
                ((PlaybackSessionCallback) obj).getClass();
                return;
        }
    }
}
