/*
 * Keeps one ExperimentDefault reference in a final field set by the constructor.
 */
package app.campaign;

public final class ExperimentDefaultHolder {
    public final ExperimentDefault delegate;

    public ExperimentDefaultHolder(ExperimentDefault value) {
        this.delegate = value;
    }
}
