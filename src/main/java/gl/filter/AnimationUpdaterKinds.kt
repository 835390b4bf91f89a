// Type 1 of gl.filter.AnimationUpdater, moved here as it stood: a rounded rectangle of Material's
// search view (an R8-merged library piece). The built AnimationUpdater keeps type 0; this file
// stays out of the build (see README).
package gl.filter

import android.animation.ValueAnimator
import android.graphics.Rect

// AnimationUpdater's second constructor:
    constructor(target: com.google.android.material.search.g12ouph_2, px0: Float, py0: Float, extra: Rect) : super() {
        // Type 1 selects the else branch of onAnimationUpdate, which casts target and extra back
        // to the types stored here.
        this.type = 1
        this.target = target
        this.px0 = px0
        this.py0 = py0
        this.extra = extra
    }

// onAnimationUpdate(animation), the branch after type 0:
            else -> {
                // The constructor's parameter types make these casts hold unless target or extra
                // is reassigned later.
                val helper = target as com.google.android.material.search.g12ouph_2
                val rect = extra as Rect
                val fraction = animation.animatedFraction
                // Interpolates the corner radius from px0 to py0
                val radius = androidx.activity.exbt3ah.pa0afl8(py0, px0, fraction, px0)
                // Each frame passes the rect's current edges together with the new radius to
                // hk5wm.exbt3ah; in this branch only the radius depends on the fraction.
                helper.hk5wm.exbt3ah(rect.left, rect.top, rect.right, rect.bottom, radius)
            }
