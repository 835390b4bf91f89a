package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps the StringSettings default instance.
 */
public final class StringDefault extends uxrd_2 {
    public StringDefault() {
        super(StringSettings.defaultInstance);
    }
}
