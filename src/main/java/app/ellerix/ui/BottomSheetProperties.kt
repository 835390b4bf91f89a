/*
 * Holds the settings for a sheet dialog: whether back press and outside clicks dismiss it, whether
 * it uses the platform default width, the edge it slides from, the animation length and the
 * secure-flag policy. Equality and hashing are written by hand over the same six fields, so two
 * separately built instances with equal settings compare equal and hash alike.
 */
package app.ellerix.ui

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Only direction has no default, so every caller must pass a SheetEdge.
 */
class BottomSheetProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val usePlatformDefaultWidth: Boolean = true,
    val direction: SheetEdge,
    val animationDurationMillis: Int = 400,
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit
) {
    /**
     * Returns false at the first field that differs; the checks run in a different order from the
     * declarations, but every field is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomSheetProperties) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (usePlatformDefaultWidth != other.usePlatformDefaultWidth) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (direction != other.direction) return false
        if (animationDurationMillis != other.animationDurationMillis) return false
        return securePolicy == other.securePolicy
    }

    /**
     * Uses the usual 31-multiplier hash over the same six fields that equals checks;
     * animationDurationMillis is added as it is, since it is already an Int.
     */
    override fun hashCode(): Int {
        var result = dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + animationDurationMillis
        result = 31 * result + securePolicy.hashCode()
        return result
    }
}
