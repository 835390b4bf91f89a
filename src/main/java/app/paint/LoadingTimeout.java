package app.paint;

import events.BitmapDecoder;

/**
 * All instances compare equal with a constant hash, so use INSTANCE.
 */
public final class LoadingTimeout extends BitmapDecoder {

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
