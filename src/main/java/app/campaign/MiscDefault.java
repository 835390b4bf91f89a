package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps the MiscSettings default instance.
 */
public final class MiscDefault extends uxrd_2 {
    public MiscDefault() {
        super(MiscSettings.defaultInstance);
    }
}
