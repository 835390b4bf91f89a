/*
 * Wraps a single int count as a StartupTimings value, fixed at construction.
 */
package app.cache;

import startup.StartupTimings;

public final class CountValue extends StartupTimings {
    public final int count;

    public CountValue(int count) {
        super();
        this.count = count;
    }
}
