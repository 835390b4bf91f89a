/*
 * Wraps one AdIdentifierBuilder in a final field set at construction.
 */
package app.campaign;

public final class AdIdentifierBuilderHolder {
    public final AdIdentifierBuilder delegate;

    public AdIdentifierBuilderHolder(AdIdentifierBuilder builder) {
        this.delegate = builder;
    }
}
