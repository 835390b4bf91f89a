/*
 * Stateless AppHolder marker: any two RetryDownload objects are equal, hash to the same fixed
 * constant and print as RetryDownload, and INSTANCE is the shared value.
 */
package app.paint;

import app.intent.AppHolder;

public final class RetryDownload extends AppHolder {

    public static final RetryDownload INSTANCE = new RetryDownload();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RetryDownload) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 805331475;
    }

    @Override
    public String toString() {
        return "RetryDownload";
    }
}
