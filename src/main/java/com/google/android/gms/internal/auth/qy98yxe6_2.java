/*
 * Gets the sun.misc.Unsafe singleton by reflection, either called directly or run as a privileged
 * action that performs the same lookup.
 */
package com.google.android.gms.internal.auth;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class qy98yxe6_2 implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        return exbt3ah();
    }

    public static final Unsafe exbt3ah() throws IllegalAccessException {
        // Makes each declared field of Unsafe accessible, reads it with no receiver, and returns
        // the first value that is an Unsafe instance, or null if no field holds one.
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object obj = field.get(null);
            if (Unsafe.class.isInstance(obj)) {
                return Unsafe.class.cast(obj);
            }
        }
        return null;
    }
}
