// Stand-in for the app's native library (com.melnelia.framework.jni.ColorJNI, whose .so is not in
// the tree). The ids, URLs and signing value it hid stay hidden: each getter returns what the
// system property "colorjni.<name>" gives (empty when unset), apiUrl included: the content
// server's base URL, which the code doesn't name. readGLPixels does the pixel read the native
// call did, into the bound pixel-pack buffer.
package com.melnelia.framework.jni

import android.opengl.GLES30

object ColorJNI {
    private fun setting(name: String): String = System.getProperty("colorjni.$name", "")

    @JvmStatic fun appFlyerId(): String = setting("appFlyerId")
    @JvmStatic fun thinkingDataId(): String = setting("thinkingDataId")
    @JvmStatic fun thinkingDataUrl(): String = setting("thinkingDataUrl")
    @JvmStatic fun signValue(): String = setting("signValue")
    @JvmStatic fun apiUrl(): String = setting("apiUrl")

    @JvmStatic
    fun readGLPixels(x: Int, y: Int, width: Int, height: Int, format: Int, type: Int) {
        GLES30.glReadPixels(x, y, width, height, format, type, 0)
    }
}
