package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps the ConstrainSpinnerBelowBar default instance.
 */
public final class ShownDefault extends uxrd_2 {
    public ShownDefault() {
        super(ConstrainSpinnerBelowBar.defaultInstance);
    }
}
