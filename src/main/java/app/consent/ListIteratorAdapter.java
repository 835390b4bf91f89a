/*
 * Adapts a zzde list to BaseListIterator by reading its size once at construction and fetching
 * elements through its get method.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzde;

public final class ListIteratorAdapter extends BaseListIterator {
    public final zzde list;

    public ListIteratorAdapter(zzde list, int initialIndex) {
        super(list.size(), initialIndex);
        this.list = list;
    }

    @Override
    public final Object get(int index) {
        return this.list.get(index);
    }
}
