/*
 * Stateless AppHolder marker: any two ZoomToNextRegion objects are equal, hash to the same fixed
 * constant and print as ZoomToNextRegion, and INSTANCE is the shared value.
 */
package app.paint;

import app.intent.AppHolder;

public final class ZoomToNextRegion extends AppHolder {

    public static final ZoomToNextRegion INSTANCE = new ZoomToNextRegion();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ZoomToNextRegion) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -100391310;
    }

    @Override
    public String toString() {
        return "ZoomToNextRegion";
    }
}
