/*
 * Declares a singleton object with no members, state or behavior.
 */
package kotlin.jvm.internal

object hcrh1_2
