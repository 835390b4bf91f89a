/*
 * Holds one options.IntOption built with 4, created once at class load.
 */
package app.image3;

public abstract class SharedHolder {
    public static final options.IntOption instance;

    static {
        new pairs.IntPairOption(22, 0);
        instance = new options.IntOption(4);
    }
}
