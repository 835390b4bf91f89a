package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps the ExperimentSettings default instance.
 */
public final class ExperimentDefault extends uxrd_2 {
    public ExperimentDefault() {
        super(ExperimentSettings.defaultInstance);
    }
}
