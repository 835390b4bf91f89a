/*
 * Holds a page size and a Semaphore built from the first constructor argument.
 */
package app.cache;

import sync.Semaphore;
import sync.SemaphoreConstants;

public final class PageKey {
    public final int pageSize;
    public final Semaphore cursor;

    public PageKey(int timeout, int pageSize) {
        super();
        this.pageSize = pageSize;
        int defaultValue = SemaphoreConstants.defaultValue;
        this.cursor = new Semaphore(timeout, 0);
    }

    /**
     * Every PageKey equals every other PageKey and all share one hash code, whatever their
     * pageSize or cursor.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof PageKey;
    }

    @Override
    public final int hashCode() {
        return PageKey.class.hashCode();
    }
}
