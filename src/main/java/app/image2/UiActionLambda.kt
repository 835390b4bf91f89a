/*
 * Packs many small callbacks into one Function1 class whose index picks the behavior. The
 * companion holds one shared instance per index from 0 to 29. invoke(Any?) casts its argument and
 * routes it to typed overloads for navigation options, inclusive pop-up, ColorUiState and
 * CompleteUiState updates, an image view factory, integer sign handling and a first-day analytics
 * event. The caller must pass the argument type that the index expects, or the cast throws
 * ClassCastException.
 */
package app.image2

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.melnelia.ellerix.R
import app.paint.ColorDataKey
import analytics.tracking.AnalyticsLogger
import app.paint.ColorDetailSource
import app.paint.ColorUiState
import app.colorlist.GalleryLoadResult as LoadResult
import app.completed.CompleteUiState
import install.InstallPeriod

class UiActionLambda(val index: Int) : Function1<Any?, Any?> {
    /**
     * Instances hold no state besides the index, so these singletons can be shared; the index
     * alone decides which branch each overload takes.
     */
    companion object {
        val identityCast = UiActionLambda(0)
        val popUpColorInclusive = UiActionLambda(1)
        val navigateColorSingleTop = UiActionLambda(2)
        val popUpCompletedInclusive = UiActionLambda(3)
        val navigateCompletedSingleTop = UiActionLambda(4)
        val navigateSingleTop = UiActionLambda(5)
        val resetUiState = UiActionLambda(6)
        val resetUiStateAlt = UiActionLambda(7)
        val resetScreenState = UiActionLambda(8)
        val setLoadingUiState = UiActionLambda(9)
        val setRetryUiState = UiActionLambda(10)
        val setErrorUiState = UiActionLambda(11)
        val setErrorUiStateStrict = UiActionLambda(12)
        val setLoadingUiStateStrict = UiActionLambda(13)
        val setTimeoutUiState = UiActionLambda(14)
        val setIdleUiState = UiActionLambda(15)
        val setFinishedUiState = UiActionLambda(16)
        val setClearedUiState = UiActionLambda(17)
        val toggleFlagA = UiActionLambda(18)
        val toggleFlagB = UiActionLambda(19)
        val setScreenLoadingState = UiActionLambda(20)
        val setScreenReadyState = UiActionLambda(21)
        val setScreenIdleState = UiActionLambda(22)
        val setScreenFlagState = UiActionLambda(23)
        val setScreenFlagStateAlt = UiActionLambda(24)
        val negateAmount = UiActionLambda(25)
        val negateAmountAlt = UiActionLambda(26)
        val keepAmount = UiActionLambda(27)
        val keepDelta = UiActionLambda(28)
        val negateDelta = UiActionLambda(29)
    }

    /**
     * Every index sets launchSingleTop. Indexes 2 and 4 also pop back to the "color" or
     * "completed" route, using instances 1 and 3 so that the route itself is removed as well.
     * Index 6 reaches the else branch.
     */
    operator fun invoke(builder: NavOptionsBuilder) {
        when (index) {
            2 -> {
                builder.launchSingleTop = true
                builder.popUpTo("color") { popUpColorInclusive(this) }
            }
            4 -> {
                builder.launchSingleTop = true
                builder.popUpTo("completed") { popUpCompletedInclusive(this) }
            }
            5 -> builder.launchSingleTop = true
            else -> builder.launchSingleTop = true
        }
    }

    /**
     * Indexes 9, 11 and 15, and any unlisted index such as 18, only refresh the hint count from
     * the store.
     */
    fun updateUiState(state: ColorUiState): ColorUiState {
        return when (index) {
            9 -> state.copy(tipsNum = ColorDataKey.INSTANCE.decodeInt("color_payed_hints", 0))
            // The remaining indexes change a single field through copy and leave the rest of the
            // state untouched.
            10 -> state.copy(enableGift = false)
            11 -> state.copy(tipsNum = ColorDataKey.INSTANCE.decodeInt("color_payed_hints", 0))
            12 -> state.copy(colorState = ColorDetailSource.Error)
            13 -> state.copy(colorState = ColorDetailSource.Loading)
            14 -> state.copy(colorState = ColorDetailSource.LoadingTimeout)
            15 -> state.copy(tipsNum = ColorDataKey.INSTANCE.decodeInt("color_payed_hints", 0))
            16 -> state.copy(colorState = ColorDetailSource.Finished)
            17 -> state.copy(showZoom = false)
            else -> state.copy(tipsNum = ColorDataKey.INSTANCE.decodeInt("color_payed_hints", 0))
        }
    }

    /**
     * Indexes 20 and 21 differ only in the fourth argument, false versus true. Any other index,
     * which through the dispatcher means 22, passes 14 as the last argument instead of 7.
     */
    fun updateScreenState(state: CompleteUiState): CompleteUiState {
        return when (index) {
            20 -> CompleteUiState.copy(state, false, 0, 0, false, 7)
            21 -> CompleteUiState.copy(state, false, 0, 0, true, 7)
            else -> CompleteUiState.copy(state, false, 0, 0, false, 14)
        }
    }

    operator fun invoke(builder: PopUpToBuilder) {
        // inclusive makes popUpTo remove the target destination too, not just the entries above
        // it.
        builder.inclusive = true
    }

    /**
     * Navigation and Boolean branches return Unit. Index 0 returns its argument cast to LoadResult
     * and is AsyncPainter's default stateTransform. Integer branches return the result of
     * invoke(Int), so for example negateAmount(5) gives -5 and keepDelta(5) gives 5.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> p1 as LoadResult
            1 -> invoke(p1 as PopUpToBuilder)
            2 -> invoke(p1 as NavOptionsBuilder)
            3 -> invoke(p1 as PopUpToBuilder)
            4 -> invoke(p1 as NavOptionsBuilder)
            5 -> invoke(p1 as NavOptionsBuilder)
            6 -> invoke(p1 as NavOptionsBuilder)
            7 -> invoke((p1 as Number).toInt())
            8 -> invoke((p1 as Number).toInt())
            9 -> updateUiState(p1 as ColorUiState)
            10 -> updateUiState(p1 as ColorUiState)
            11 -> updateUiState(p1 as ColorUiState)
            12 -> updateUiState(p1 as ColorUiState)
            13 -> updateUiState(p1 as ColorUiState)
            14 -> updateUiState(p1 as ColorUiState)
            15 -> updateUiState(p1 as ColorUiState)
            16 -> updateUiState(p1 as ColorUiState)
            17 -> updateUiState(p1 as ColorUiState)
            18 -> updateUiState(p1 as ColorUiState)
            19 -> {
                val ctx = p1 as Context
                // Builds a new view on each call, stretching the mask drawable to fill the view's
                // bounds with FIT_XY.
                AppCompatImageView(ctx).apply {
                    scaleType = ImageView.ScaleType.FIT_XY
                    setImageResource(R.drawable.color_loading_thumb_mask)
                }
            }
            20 -> updateScreenState(p1 as CompleteUiState)
            21 -> updateScreenState(p1 as CompleteUiState)
            22 -> updateScreenState(p1 as CompleteUiState)
            23 -> invoke(p1 as Boolean)
            24 -> invoke(p1 as Boolean)
            27 -> invoke((p1 as Number).toInt())
            28 -> invoke((p1 as Number).toInt())
            29 -> invoke((p1 as Number).toInt())
            else -> invoke((p1 as Number).toInt())
        }
    }

    /**
     * Only indexes 27 and 28 return the value unchanged; all others negate it, so 7, 8, 25, 26 and
     * 29 turn 3 into -3.
     */
    operator fun invoke(i: Int): Int {
        return when (index) {
            27 -> i
            28 -> i
            else -> -i
        }
    }

    /**
     * Nothing happens unless z is true on the first day after install; the event is logged once.
     */
    operator fun invoke(z: Boolean) {
        if (z && InstallPeriod.firstDay) {
            val prefs = ColorDataKey.INSTANCE
            // true is passed as the fallback when the flag is unset, and the flag is cleared
            // before logging, so the event fires at most once for as long as the stored flag stays
            // false.
            if (prefs.decodeBool("first_save_or_share", true)) {
                prefs.encodeBool("first_save_or_share", false)
                AnalyticsLogger.logEvent("day1_share_1pic")
            }
        }
    }
}
