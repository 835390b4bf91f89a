package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps the PaintUiState default instance.
 */
public final class AdDefault extends uxrd_2 {
    public AdDefault() {
        super(PaintUiState.defaultInstance);
    }
}
