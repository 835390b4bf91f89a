/*
 * Stateless AppHolder marker: any two ColorInit objects are equal, hash to the same fixed constant
 * and print as ColorInit, and INSTANCE is the shared value.
 */
package app.paint;

import app.intent.AppHolder;

public final class ColorInit extends AppHolder {

    public static final ColorInit INSTANCE = new ColorInit();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ColorInit) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1888111786;
    }

    @Override
    public String toString() {
        return "ColorInit";
    }
}
