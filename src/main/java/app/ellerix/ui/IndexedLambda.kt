/*
 * Packs many small behaviours into one function class whose invoke casts its argument and then
 * branches on the fixed index of the instance. The companion instances serve as ready-made
 * lambdas: offset mappers, grid spans, horizontal slide transitions, a pop-up option, string
 * navigation arguments, a rating handler and a settings mapper. Transition cases use other
 * companion instances as their offset functions, so the slide distance depends on which instance
 * is chosen.
 */
package app.ellerix.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import analytics.tracking.AnalyticsLogger
import app.info.AppState
import screen.ColorResources
import holder.AppHolder
import rating.ReviewFlowCompleteListener
import app.settings.SettingUiState
import app.colorcache.BackgroundStyle as ShadowType
import app.paint.ColorDataKey

// One function object shared by many small lambdas; [index] selects which one it acts as.
class IndexedLambda(val index: Int) : (Any?) -> Any? {

    /**
     * Index 0 negates the width, 14 and 15 ignore it and return 2, and every other index returns
     * it unchanged, so a width of 1080 yields -1080, 2 or 1080.
     */
    private fun indexValue(i: Int): Int {
        return when (index) {
            0 -> -i
            1 -> i
            2 -> i
            14 -> 2
            15 -> 2
            16 -> i
            else -> i
        }
    }

    // A five-star rating opens the in-app review flow, any other rating is only logged.
    private fun onRatingSelected(v: Int) {
        // Any rating other than 5, including 0 or a negative value, is logged under the event name
        // assistance_rating_popup, with the rating stored under grade_assignment.
        if (v != 5) {
            AnalyticsLogger.logEventWithBundle(
                Bundle().apply {
                    putString("button_interaction", "click")
                    putInt("save_action", 2)
                    putInt("grade_assignment", v)
                    putString("style_preference", "setting_feedback")
                },
                "assistance_rating_popup"
            )
        } else {
            // The review flow is requested only when a referenced activity exists that is neither
            // finishing nor destroyed; otherwise a five-star rating does nothing.
            val activity = (AppHolder.activityRef?.get() as ComponentActivity?)
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
            if (activity != null) {
                // The review manager is built from the application context when one exists, while
                // the completion listener still receives the activity itself.
                val context: Context = activity.applicationContext ?: activity
                val reviewManager = ReviewManagerFactory.create(context)
                reviewManager.requestReviewFlow().addOnCompleteListener(
                    ReviewFlowCompleteListener(reviewManager, activity)
                )
            }
        }
    }

    private fun configureStringArgument(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }

    private fun updateWinterSettings(state: SettingUiState): SettingUiState {
        val store = ColorDataKey.INSTANCE
        // A toggle never set counts as enabled.
        val soundEnabled = store.decodeBool("winter_sound_enable", true)
        val vibrationEnabled = store.decodeBool("winter_vibration_enable", true)
        val autoColorEnabled = store.decodeBool("winter_auto_color_enable", true)
        val fillAnimationEnabled = store.decodeBool("winter_fill_animation_enable", true)
        // Stored values 2, 3 and 4 each pick their own style; the default 1 and any other number,
        // such as 0 or 7, give MOSAIC_BLUE.
        val shadowType = when (store.decodeInt("winter_shadow_area_type", 1)) {
            2    -> ShadowType.MOSAIC_GREY
            3    -> ShadowType.COLOR_BLUR
            4    -> ShadowType.COLOR_GREY
            else -> ShadowType.MOSAIC_BLUE
        }
        val appVersion = AppState.appInfo.value.versionName
        // Arguments are positional, so their order must follow the copy parameters of
        // SettingUiState; the third flag is always set to true.
        return state.copy(
            soundEnabled, vibrationEnabled, true, autoColorEnabled,
            fillAnimationEnabled, shadowType, appVersion
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun enterTransition(scope: AnimatedContentTransitionScope<*>): EnterTransition = when (index) {
        // Index 9 starts its slide at the full width from index 16, e.g. 1080 for a 1080-pixel
        // container, while other indices start at offset 2 from index 14; the unchecked cast works
        // because function types are erased at runtime.
        9 -> slideInHorizontally(tween(500), slideInEnterNine as (Int) -> Int)
        else -> slideInHorizontally(tween(500), slideInEnterDefault as (Int) -> Int)
    }

    @Suppress("UNCHECKED_CAST")
    private fun exitTransition(scope: AnimatedContentTransitionScope<*>): ExitTransition = when (index) {
        // Index 10 ends its slide at offset 2 from index 15, while other indices slide out by the
        // full width from index 17.
        10 -> slideOutHorizontally(tween(500), slideOutExitTen as (Int) -> Int)
        else -> slideOutHorizontally(tween(500), slideOutExitDefault as (Int) -> Int)
    }

    // Three columns on large screens, two otherwise.
    private fun gridSpan(scope: LazyGridItemSpanScope): GridItemSpan =
        GridItemSpan(if (ColorResources.isLargeScreen) 3 else 2)

    /**
     * Each case casts its argument to the type that index expects, so passing another type throws
     * ClassCastException. Any index above 20 maps the settings state (21).
     */
    override fun invoke(v: Any?): Any? = when (index) {
        // Any Number is truncated to Int before mapping, so 3.9 becomes 3.
        0  -> indexValue((v as Number).toInt())
        1  -> indexValue((v as Number).toInt())
        2  -> indexValue((v as Number).toInt())
        // Indices 3, 7 and 8 all give the same span.
        3  -> gridSpan(v as LazyGridItemSpanScope)
        // Index 5 turns any Number into a Float, e.g. 3 into 3.0f.
        5  -> (v as Number).toFloat()
        7  -> gridSpan(v as LazyGridItemSpanScope)
        8  -> gridSpan(v as LazyGridItemSpanScope)
        9  -> enterTransition(v as AnimatedContentTransitionScope<*>)
        10 -> exitTransition(v as AnimatedContentTransitionScope<*>)
        11 -> enterTransition(v as AnimatedContentTransitionScope<*>)
        12 -> exitTransition(v as AnimatedContentTransitionScope<*>)
        // Index 13 asks navigation to save the state of the popped destinations; this case and the
        // other side-effect cases return Unit.
        13 -> { (v as PopUpToBuilder).saveState = true; Unit }
        14 -> indexValue((v as Number).toInt())
        15 -> indexValue((v as Number).toInt())
        16 -> indexValue((v as Number).toInt())
        17 -> indexValue((v as Number).toInt())
        18 -> { onRatingSelected((v as Number).toInt()); Unit }
        // Indices 19 and 20 both set the argument type to string.
        19 -> { configureStringArgument(v as NavArgumentBuilder); Unit }
        20 -> { configureStringArgument(v as NavArgumentBuilder); Unit }
        else -> updateWinterSettings(v as SettingUiState)
    }

    /**
     * Each instance is stateless apart from its index, so one instance can be reused anywhere.
     */
    companion object {
        val negateIndex          = IndexedLambda(0)
        val identityIndex        = IndexedLambda(1)
        val identityIndexTwo     = IndexedLambda(2)
        val gridSpanFull         = IndexedLambda(3)
        val floatFromNumber      = IndexedLambda(5)
        val gridSpanHalf         = IndexedLambda(7)
        val gridSpanAlt          = IndexedLambda(8)
        val slideInEnterLong     = IndexedLambda(9)
        val slideOutExitLong     = IndexedLambda(10)
        val enterTransitionAlt   = IndexedLambda(11)
        val exitTransitionAlt    = IndexedLambda(12)
        val popUpToSaveState     = IndexedLambda(13)
        val slideInEnterDefault  = IndexedLambda(14)
        val slideOutExitTen      = IndexedLambda(15)
        val slideInEnterNine     = IndexedLambda(16)
        val slideOutExitDefault  = IndexedLambda(17)
        val reviewPromptHandler  = IndexedLambda(18)
        val stringArgumentConfig = IndexedLambda(19)
        val stringArgumentConfigAlt = IndexedLambda(20)
        val winterUiStateMapper  = IndexedLambda(21)
    }
}
