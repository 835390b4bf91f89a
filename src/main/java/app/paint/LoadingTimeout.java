/*
 * Stateless AppHolder marker: any two LoadingTimeout objects are equal, hash to the same fixed
 * constant and print as LoadingTimeout, and INSTANCE is the shared value.
 */
package app.paint;

import app.intent.AppHolder;

public final class LoadingTimeout extends AppHolder {

    public static final LoadingTimeout INSTANCE = new LoadingTimeout();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LoadingTimeout) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1427667422;
    }

    @Override
    public String toString() {
        return "LoadingTimeout";
    }
}
