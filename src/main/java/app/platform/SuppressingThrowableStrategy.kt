/*
 * Records a suppressed exception with addSuppressed when the API level is 19 or higher, or
 * unknown, and otherwise uses the base behaviour.
 */
package app.platform

import app.holder.CaptureIntent

open class SuppressingThrowableStrategy : CaptureIntent() {

    override fun suppress(cause: Throwable, exception: Throwable) {
        val sdkInt = AndroidVersion.SDK_INT
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }
}
