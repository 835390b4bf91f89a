/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.google.android.gms.internal.auth;

public interface MarkerType {
}
