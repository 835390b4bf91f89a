package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps the TrackingSettings default instance.
 */
public final class TrackingDefault extends uxrd_2 {
    public TrackingDefault() {
        super(TrackingSettings.defaultInstance);
    }
}
