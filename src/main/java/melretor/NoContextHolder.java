/*
 * A ContextHolder whose getContext returns its own noContext field, which starts as
 * EGL14.EGL_NO_CONTEXT, ignoring the inherited field.
 */
package melretor;

import android.opengl.EGL14;
import android.opengl.EGLContext;

public final class NoContextHolder extends ContextHolder {
    public EGLContext noContext = EGL14.EGL_NO_CONTEXT;

    @Override
    public final EGLContext getContext() {
        return this.noContext;
    }
}
