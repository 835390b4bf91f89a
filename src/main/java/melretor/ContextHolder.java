/*
 * Holds a mutable EGLContext. Its shared Companion's getContext starts out returning
 * EGL14.EGL_NO_CONTEXT.
 */
package melretor;

import android.opengl.EGLContext;

public class ContextHolder {
    public static final NoContextHolder Companion = new NoContextHolder();
    public EGLContext context;

    public EGLContext getContext() {
        return this.context;
    }
}
