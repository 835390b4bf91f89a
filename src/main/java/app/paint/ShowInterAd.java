/*
 * Stateless PaintEvent marker: all ShowInterAd objects are equal, share one fixed hash constant
 * and print as ShowInterAd, and INSTANCE is the shared value.
 */
package app.paint;

public final class ShowInterAd extends PaintEvent {

    public static final ShowInterAd INSTANCE = new ShowInterAd();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShowInterAd) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1698833051;
    }

    @Override
    public String toString() {
        return "ShowInterAd";
    }
}
