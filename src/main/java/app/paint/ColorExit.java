/*
 * Stateless AppHolder marker: any two ColorExit objects are equal, hash to the same fixed constant
 * and print as ColorExit, and INSTANCE is the shared value.
 */
package app.paint;

import app.intent.AppHolder;

public final class ColorExit extends AppHolder {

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
