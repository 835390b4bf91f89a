/*
 * Holds three mipmap ids. ic_launcher_foreground here is 0x7f100001, which differs from the same
 * name in R$drawable.
 */
package com.melnelia.ellerix;

public final class R$mipmap {
    public static int ic_launcher = 0x7f100000;
    public static int ic_launcher_foreground = 0x7f100001;
    public static int ic_launcher_round = 0x7f100002;
}
