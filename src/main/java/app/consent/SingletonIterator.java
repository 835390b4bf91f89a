/*
 * Iterator over exactly one value: hasNext is true until next has returned the value once, and
 * after that next throws NoSuchElementException. A null value is returned as it was stored.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzdk;

import java.util.NoSuchElementException;

public final class SingletonIterator extends zzdk {
    public boolean consumed;
    public final Object value;

    public SingletonIterator(Object value) {
        super();
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        } else {
            this.consumed = true;
            return this.value;
        }
    }
}
