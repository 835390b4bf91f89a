/*
 * Static pass-throughs to the RenderNode shadow colour, camera distance and elevation setters, the
 * BlendModeColorFilter constructor and View.setForceDarkAllowed, each making a single platform
 * call; zalvivia has an empty body.
 */
package app.task2;

import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;
import android.view.View;

public abstract class exbt3ah {
    public static void g12ouph(RenderNode renderNode, int i3) {
        renderNode.setAmbientShadowColor(i3);
    }

    public static BlendModeColorFilter hcrh1(int i3, android.graphics.BlendMode blendMode) {
        return new BlendModeColorFilter(i3, blendMode);
    }

    public static void idp7(View view) {
        // False stops the system from darkening this view automatically.
        view.setForceDarkAllowed(false);
    }

    public static void zalvivia() {
    }

    public static void xbf6mjei(RenderNode renderNode, float f) {
        renderNode.setCameraDistance(f);
    }

    public static void xpzg(RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }
}
