/*
 * Thin abstract wrapper around sun.misc.Unsafe that reads and writes int, long and object fields
 * at raw offsets and reports array layout. The getters and reference accessors take the offset
 * before the target object, the reverse of Unsafe's own argument order.
 */
package com.google.android.gms.internal.auth;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeWrapper {
    public final Unsafe unsafe;

    public UnsafeWrapper(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public final void objectFieldOffset(Field field) {
        this.unsafe.objectFieldOffset(field);
    }

    /**
     * Byte offset of an array class's first element; combined with arrayIndexScale, element i sits
     * at base + i * scale.
     */
    public final int arrayBaseOffset(Class cls) {
        return this.unsafe.arrayBaseOffset(cls);
    }

    public final int arrayIndexScale(Class cls) {
        return this.unsafe.arrayIndexScale(cls);
    }

    public final int getInt(long j, Object obj) {
        return this.unsafe.getInt(obj, j);
    }

    public final long getLong(long j, Object obj) {
        return this.unsafe.getLong(obj, j);
    }

    /**
     * Setter argument orders differ: putInt takes the value first, while putLong takes the object
     * first.
     */
    public final void putInt(int i, long j, Object obj) {
        this.unsafe.putInt(obj, j, i);
    }

    public final void putLong(Object obj, long j, long value) {
        this.unsafe.putLong(obj, j, value);
    }

    public final Object getReference(long j, Object obj) {
        return this.unsafe.getObject(obj, j);
    }

    public final void putReference(long j, Object obj, Object value) {
        this.unsafe.putObject(obj, j, value);
    }
}
