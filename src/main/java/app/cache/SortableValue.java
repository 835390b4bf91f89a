/*
 * Wraps one Comparable value as a StartupTimings entry, fixed at construction.
 */
package app.cache;

import startup.StartupTimings;

public final class SortableValue extends StartupTimings {
    public final Comparable value;

    public SortableValue(Comparable value) {
        super();
        this.value = value;
    }
}
