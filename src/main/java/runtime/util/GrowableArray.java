/*
 * Keeps objects by index in an AtomicReferenceArray, swapping in a larger copy when put targets an
 * index past the end.
 */
package runtime.util;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;

import dialog.DialogConfig;

public final class GrowableArray {
    @NotNull
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int size) {
        this.array = new AtomicReferenceArray(size);
    }

    public final int size() {
        return array.length();
    }

    public final void put(int i, DialogConfig value) {
        AtomicReferenceArray<Object> oldRef = array;
        int oldSize = oldRef.length();
        if (i < oldSize) {
            oldRef.set(i, value);
            return;
        }
        int newSize = i + 1;
        // Capacity is the larger of double the old length and i + 1. An old length of 4 with i = 5
        // gives 8, and with i = 20 gives 21. A length of 0 always gives i + 1.
        int newCapacity = newSize < oldSize * 2 ? oldSize * 2 : newSize;
        AtomicReferenceArray<Object> newRef = new AtomicReferenceArray(newCapacity);
        for (int j = 0; j < oldSize; j++) {
            newRef.set(j, oldRef.get(j));
        }
        newRef.set(i, value);
        this.array = newRef;
    }

    public final Object getOrNull(int i) {
        AtomicReferenceArray<Object> ref = array;
        // An index at or past the current length gives null instead of throwing.
        return i < ref.length() ? ref.get(i) : null;
    }
}
