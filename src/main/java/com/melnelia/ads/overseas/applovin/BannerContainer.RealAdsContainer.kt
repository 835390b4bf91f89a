/*
 * Transparent FrameLayout that takes no clicks or focus and ties the holder's contents to the
 * window lifecycle. On attach, it publishes holder.c into a shared static field and posts a task
 * that runs 500 ms later. On detach, it clears that field again.
 */
package com.melnelia.ads.overseas.applovin

import a1.c_2
import a2.h
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.moloco.sdk.internal.db.f_2

class RealAdsContainer(
    val holder: f_2,
    context: ComponentActivity
) : FrameLayout(context) {
    init {
        isClickable = false
        isFocusable = false
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast throws if holder.c is null or of another type.
        a2.f_2.c = holder.c as v2.f_2
        (holder.b as h?)?.b?.let { adView ->
            postDelayed(c_2(adView, 1), 500L)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reset so nothing keeps pointing at this holder once the view is gone.
        a2.f_2.c = null
        // 把广告隐藏并停掉自动刷新
        (holder.b as h?)?.b?.let { v ->
            v.visibility = View.INVISIBLE
            v.stopAutoRefresh()
        }
    }
}
