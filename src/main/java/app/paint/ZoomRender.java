/*
 * Stateless AppHolder marker: any two ZoomRender objects are equal, hash to the same fixed
 * constant and print as ZoomRender, and INSTANCE is the shared value.
 */
package app.paint;

import app.intent.AppHolder;

public final class ZoomRender extends AppHolder {

    public static final ZoomRender INSTANCE = new ZoomRender();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ZoomRender) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -358589594;
    }

    @Override
    public String toString() {
        return "ZoomRender";
    }
}
