/*
 * Routes a view's touches to a target picked by kind: 0 is an ApsInterstitialActivity, 1 is an
 * ApsAdViewImpl, 2 is a SearchView, and any other value is an a078ftf_2. The target is cast
 * without checking, so a kind that does not match the target's type throws ClassCastException.
 * Only kinds 0 and 1 can consume the event.
 */
package velverex

import android.view.MotionEvent
import android.view.View
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.a078ftf_2

class TouchDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(view: View, e: MotionEvent): Boolean =
        when (kind) {
            0 -> {
                val activity = target as ApsInterstitialActivity
                // Any touch-down closes the interstitial.
                if (e.action == MotionEvent.ACTION_DOWN) {
                    activity.finish()
                    true
                } else {
                    false
                }
            }
            // Whether the event is consumed is whatever detectAdClick returns.
            1 -> (target as ApsAdViewImpl).detectAdClick(e)
            2 -> {
                val searchView = target as SearchView
                if (searchView.zalvivia()) {
                    searchView.hcrh1()
                }
                // Returns false so the view goes on handling the touch.
                false
            }
            else -> {
                val delegate = target as a078ftf_2
                // On release the dropdown is toggled; the flag is cleared unless the last toggle was within 300 ms.
                if (e.action == MotionEvent.ACTION_UP) {
                    // A negative elapsed time also counts as stale. For example, with jbbsy at
                    // 1000, a release at 1200 keeps the flag, and a release at 1400 clears it
                    // before xpzg runs.
                    val elapsed = System.currentTimeMillis() - delegate.jbbsy
                    if (elapsed < 0L || elapsed > 300L) {
                        delegate.g12ouph = false
                    }
                    delegate.xpzg()
                    delegate.g12ouph = true
                    delegate.jbbsy = System.currentTimeMillis()
                }
                false
            }
        }
}
