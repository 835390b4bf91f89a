/*
 * Immutable four-int record of an index, a color and an x/y position, mapped by Gson to the JSON
 * keys "index", "color", "x" and "y". Getters expose each field, and equality, hashing and the
 * string form all compare or print the same four values.
 */
package app.colorcache;

public final class ColoredInfo {

    @com.google.gson.annotations.SerializedName("index")
    private final int index;

    @com.google.gson.annotations.SerializedName("color")
    private final int color;

    @com.google.gson.annotations.SerializedName("x")
    private final int xPos;

    @com.google.gson.annotations.SerializedName("y")
    private final int yPos;

    /**
     * Arguments are taken in order as index, color, x position and y position.
     */
    public ColoredInfo(int i, int i2, int i3, int i4) {
        this.index = i;
        this.color = i2;
        this.xPos = i3;
        this.yPos = i4;
    }

    public final boolean equals(Object obj) {
        if ( this == obj) {
            return true;
        }
        if (!(obj instanceof ColoredInfo)) {
            return false;
        }
        ColoredInfo coloredInfo = (ColoredInfo) obj;
        // Any one of the four fields differing makes the objects unequal.
        if (this.index != coloredInfo.index || this.color != coloredInfo.color || this.xPos != coloredInfo.xPos || this.yPos != coloredInfo.yPos) {
            return false;
        }
        return true;
    }

    public final int getColor() {
        return this.color;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getXPos() {
        return this.xPos;
    }

    public final int getYPos() {
        return this.yPos;
    }

    public final int hashCode() {
        // Same 31-multiplier fold as a typical record hash: index, then color, x and y; e.g. index
        // 1, color 0, x 0, y 0 gives 29791.
        return ((Integer.hashCode(this.index) * 31 + Integer.hashCode(this.color)) * 31 + Integer.hashCode(this.xPos)) * 31 + Integer.hashCode(this.yPos);
    }

    public final String toString() {
        int i = this.index;
        int i2 = this.color;
        int i3 = this.xPos;
        int i4 = this.yPos;
        // Labels x and y follow the JSON key names rather than the Java field names.
        StringBuilder m = new StringBuilder("ColoredInfo(index=").append(i).append(", color=").append(i2).append(", x=");
        m.append(i3);
        m.append(", y=");
        m.append(i4);
        m.append(")");
        return m.toString();
    }
}
