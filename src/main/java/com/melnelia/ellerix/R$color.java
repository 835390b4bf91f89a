/*
 * Holds int ids for ten color resources. ic_launcher_background is 0x7f0600a7 here but 0x7f080158
 * in R$drawable, so the class you pick decides the id.
 */
package com.melnelia.ellerix;

public final class R$color {
    public static int black = 0x7f06003f;
    public static int ic_launcher_background = 0x7f0600a7;
    public static int purple_200 = 0x7f06035c;
    public static int purple_500 = 0x7f06035d;
    public static int purple_700 = 0x7f06035e;
    public static int splash_background = 0x7f060367;
    public static int teal_200 = 0x7f06036e;
    public static int teal_700 = 0x7f06036f;
    public static int transparent = 0x7f060372;
    public static int white = 0x7f0603ac;
}
