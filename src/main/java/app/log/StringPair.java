/*
 * Immutable holder for two strings, both fixed at construction and read directly.
 */
package app.log;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(final String first, final String second) {
        super();
        this.first = first;
        this.second = second;
    }
}
