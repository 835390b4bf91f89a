/*
 * Empty final class with no members beyond its default constructor.
 */
package com.google.android.gms.internal.auth;

public final class Placeholder {
}
