package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps the SettingsValues default instance.
 */
public final class SettingsDefault extends uxrd_2 {
    public SettingsDefault() {
        super(SettingsValues.defaultInstance);
    }
}
