/*
 * Holds one xml resource id, provider_path, which is 2132148228 in decimal.
 */
package com.melnelia.ellerix;

public final class R$xml {
    public static int provider_path = 0x7f160004;
}
