/*
 * Immutable wrapper around one ShownDefault, stored as given at construction, null included.
 */
package app.campaign;

public final class TextHolder {
    public final ShownDefault handle;

    public TextHolder(ShownDefault handle) {
        this.handle = handle;
    }
}
