/*
 * Holds the single int id 0x7f030002, named months, which is 2130903042 in decimal.
 */
package com.melnelia.ellerix;

public final class R$array {
    public static int months = 0x7f030002;
}
