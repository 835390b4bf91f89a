package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps the BindingSettings default instance.
 */
public final class BindingDefault extends uxrd_2 {
    public BindingDefault() {
        super(BindingSettings.defaultInstance);
    }
}
