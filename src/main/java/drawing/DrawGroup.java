/*
 * Drawable node that draws its child GalleryItemCard entries in list order under one shared
 * matrix, so later children paint over earlier ones.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public final class DrawGroup extends GalleryItemCard {

    public final List children;
    public final Matrix childMatrix;

    public DrawGroup(ArrayList children, Matrix childMatrix) {
        this.children = children;
        this.childMatrix = childMatrix;
    }

    @Override
    public final void draw(Matrix matrix, render.DialogConfig config, int alpha, Canvas canvas) {
        // Children get childMatrix combined with the matrix passed in.
        Matrix combined = new Matrix(matrix);
        // preConcat applies childMatrix to child coordinates before the incoming matrix, and the
        // copy leaves the caller's matrix unchanged.
        combined.preConcat(childMatrix);
        for (GalleryItemCard child : (List<GalleryItemCard>) children) {
            child.draw(combined, config, alpha, canvas);
        }
    }
}
