/*
 * Immutable wrapper around one SubscribeCallback, stored as given at construction, null included.
 */
package app.campaign;

public final class ValueHolder {
    public final SubscribeCallback handle;

    public ValueHolder(SubscribeCallback handle) {
        this.handle = handle;
    }
}
