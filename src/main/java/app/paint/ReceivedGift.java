/*
 * Stateless AppHolder marker: any two ReceivedGift objects are equal, hash to the same fixed
 * constant and print as ReceivedGift, and INSTANCE is the shared value.
 */
package app.paint;

import app.intent.AppHolder;

public final class ReceivedGift extends AppHolder {

    public static final ReceivedGift INSTANCE = new ReceivedGift();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ReceivedGift) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1761726350;
    }

    @Override
    public String toString() {
        return "ReceivedGift";
    }
}
