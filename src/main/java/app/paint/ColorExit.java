package app.paint;

import events.BitmapDecoder;

/**
 * All instances compare equal with a constant hash, so use INSTANCE.
 */
public final class ColorExit extends BitmapDecoder {

    public static final ColorExit INSTANCE = new ColorExit();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ColorExit) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1888221340;
    }

    @Override
    public String toString() {
        return "ColorExit";
    }
}
