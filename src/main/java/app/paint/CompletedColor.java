/*
 * Stateless PaintEvent marker: all CompletedColor objects are equal, share one fixed hash constant
 * and print as CompletedColor, and INSTANCE is the shared value.
 */
package app.paint;

public final class CompletedColor extends PaintEvent {

    public static final CompletedColor INSTANCE = new CompletedColor();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CompletedColor) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -759374859;
    }

    @Override
    public String toString() {
        return "CompletedColor";
    }
}
