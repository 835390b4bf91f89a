package app.paint;

import events.BitmapDecoder;

/**
 * Every instance equals every other, so INSTANCE is all that is needed.
 */
public final class ReceivedGift extends BitmapDecoder {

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
