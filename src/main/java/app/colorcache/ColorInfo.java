/*
 * Immutable value object holding nine int fields: a group index, an index, four edges (left,
 * right, top, bottom), a text size and a center point. Equality, hashing and the string form each
 * use all nine fields, so two instances built from the same nine numbers are interchangeable as
 * map keys or set members.
 */
package app.colorcache;

public final class ColorInfo {

    public final int groupIndex;

    public final int index;

    public final int left;

    public final int right;

    public final int top;

    public final int bottom;

    public final int textSize;

    public final int centerX;

    public final int centerY;

    /**
     * Arguments map strictly by position to groupIndex, index, left, right, top, bottom, textSize,
     * centerX, centerY; nothing checks that left is below right or that the center lies inside the
     * edges.
     */
    public ColorInfo(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        this.groupIndex = i;
        this.index = i2;
        this.left = i3;
        this.right = i4;
        this.top = i5;
        this.bottom = i6;
        this.textSize = i7;
        this.centerX = i8;
        this.centerY = i9;
    }

    public final boolean equals(Object obj) {
        if ( this == obj) {
            return true;
        }
        if (!(obj instanceof ColorInfo)) {
            return false;
        }
        ColorInfo colorInfo = (ColorInfo) obj;
        // A single differing field, such as centerY, makes the objects unequal.
        if (this.groupIndex != colorInfo.groupIndex || this.index != colorInfo.index || this.left != colorInfo.left || this.right != colorInfo.right || this.top != colorInfo.top || this.bottom != colorInfo.bottom || this.textSize != colorInfo.textSize || this.centerX != colorInfo.centerX || this.centerY != colorInfo.centerY) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Seeds with groupIndex, then folds each remaining field in declared order as result * 31
        // + field; e.g. groupIndex 1 and index 2 give 33 before the next fold, and overflow simply
        // wraps.
        int result = Integer.hashCode(this.groupIndex);
        for (int field : new int[]{this.index, this.left, this.right, this.top, this.bottom, this.textSize, this.centerX, this.centerY}) {
            result = result * 31 + Integer.hashCode(field);
        }
        return result;
    }

    public final String toString() {
        StringBuilder m = new StringBuilder("ColorInfo(groupIndex=");
        m.append(this.groupIndex);
        m.append(", index=");
        m.append(this.index);
        m.append(", left=");
        m.append(this.left);
        m.append(", right=");
        m.append(this.right);
        m.append(", top=");
        m.append(this.top);
        m.append(", bottom=");
        m.append(this.bottom);
        m.append(", textSize=");
        m.append(this.textSize);
        m.append(", centerX=");
        m.append(this.centerX);
        m.append(", centerY=");
        m.append(this.centerY);
        m.append(")");
        return m.toString();
    }
}
