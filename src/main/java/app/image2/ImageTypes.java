/*
 * Holds a shared no-op request listener and a helper that rejects an unsupported model type.
 */
package app.image2;

public abstract class ImageTypes {
    public static final EmptyRequestListener EMPTY_LISTENER = new EmptyRequestListener();

    /**
     * Always throws IllegalArgumentException. The message names the type and points to Image
     * instead.
     */
    public static void throwUnsupportedType(String str) {
        String hint = androidx.activity.exbt3ah.idp7("If you wish to display this ", str,
                ", use androidx.compose.foundation.Image.");
        throw new IllegalArgumentException(androidx.compose.ui.graphics.hcrh1_2.xbf6mjei("Unsupported type: ", str, ". ",
                hint));
    }
}
