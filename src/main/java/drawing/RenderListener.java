/*
 * Base for pieces that add themselves to a Path under a Matrix, each owning an inverseMatrix that
 * ArcSegment uses as scratch.
 */
package drawing;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class RenderListener {

    public final Matrix inverseMatrix = new Matrix();

    public abstract void apply(Matrix matrix, Path path);
}
