/*
 * Two-way list iterator over indices 0 to size-1 that keeps a cursor between elements, while
 * subclasses supply get(index). next reads at the cursor and then advances it; previous moves the
 * cursor back first and then reads, so calling them in turn returns the same element.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzcx;
import com.google.android.gms.internal.consent_sdk.zzdl;

import java.util.NoSuchElementException;

public abstract class BaseListIterator extends zzdl {
    public final int size;
    public int position;

    public BaseListIterator(int size, int initialIndex) {
        zzcx.zzb(initialIndex, size,
                "index");

        this.size = size;
        this.position = initialIndex;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            // Example: at position 2, next returns get(2) and leaves position at 3.
            return this.get(this.position++);
        }
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            return this.get(--this.position);
        }
    }

    @Override
    public final int previousIndex() {
        // At the start, with position 0, this is -1.
        return this.position - 1;
    }

    public abstract Object get(int index);
}
