/*
 * Stateless PaintEvent marker: all ClickColor objects are equal, share one fixed hash constant and
 * print as ClickColor, and INSTANCE is the shared value.
 */
package app.paint;

public final class ClickColor extends PaintEvent {

    public static final ClickColor INSTANCE = new ClickColor();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ClickColor) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -933387944;
    }

    @Override
    public String toString() {
        return "ClickColor";
    }
}
