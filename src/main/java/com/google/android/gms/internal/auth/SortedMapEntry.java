/*
 * Entry of a SortedMap that holds a fixed key and a replaceable value, with a link back to its
 * parent map. Entries are ordered by key alone, while equality and hashing use both key and value
 * as Map.Entry specifies, so they can match entries from other maps. Writing a value first asks
 * the parent to confirm it is still mutable.
 */
package com.google.android.gms.internal.auth;

import java.util.Map;

public final class SortedMapEntry implements Comparable, Map.Entry {
    public final Comparable key;
    public Object value;
    public final SortedMap parent;

    public SortedMapEntry(SortedMap sortedMap, Comparable comparable, Object obj) {
        this.parent = sortedMap;
        this.key = comparable;
        this.value = obj;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Throws ClassCastException unless obj is a SortedMapEntry, and a null key here throws
        // NullPointerException, even though equals and hashCode accept null keys.
        return this.key.compareTo(((SortedMapEntry) obj).key);
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        boolean keyEquals;
        boolean valueEquals;
        if (obj == this) {
            return true;
        }
        // Any Map.Entry can compare equal, not only this class.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object ownKey = this.key;
        // Two null keys count as equal.
        if (ownKey == null) {
            keyEquals = key == null;
        } else {
            keyEquals = ownKey.equals(key);
        }
        if (keyEquals) {
            Object ownValue = this.value;
            Object value = entry.getValue();
            if (ownValue == null) {
                valueEquals = value == null;
            } else {
                valueEquals = ownValue.equals(value);
            }
            if (valueEquals) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Comparable comparable = this.key;
        int i = 0;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        if (obj != null) {
            i = obj.hashCode();
        }
        // XOR of the key and value hashes, with null counted as 0. For example, a key hash of 6
        // and a value hash of 3 give 5.
        return hashCode ^ i;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        int i = SortedMap.modCount;
        // This check runs before the assignment, so if it throws, the old value stays in place.
        this.parent.checkMutable();
        Object oldValue = this.value;
        this.value = obj;
        return oldValue;
    }

    @Override
    public final String toString() {
        String keyString = String.valueOf(this.key);
        String valueString = String.valueOf(this.value);
        // Capacity is sized exactly for key, "=" and value, for example 1 + 1 + 1 = 3 for "a=1".
        StringBuilder sb = new StringBuilder(keyString.length() + 1 + valueString.length());
        sb.append(keyString);
        sb.append("=");
        sb.append(valueString);
        return sb.toString();
    }
}
