/*
 * Stateless PaintEvent marker: all ShowGift objects are equal, share one fixed hash constant and
 * print as ShowGift, and INSTANCE is the shared value.
 */
package app.paint;

public final class ShowGift extends PaintEvent {

    public static final ShowGift INSTANCE = new ShowGift();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShowGift) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1877403562;
    }

    @Override
    public String toString() {
        return "ShowGift";
    }
}
