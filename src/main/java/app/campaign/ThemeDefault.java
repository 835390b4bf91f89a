package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps the ThemeSettings default instance.
 */
public final class ThemeDefault extends uxrd_2 {
    public ThemeDefault() {
        super(ThemeSettings.defaultInstance);
    }
}
