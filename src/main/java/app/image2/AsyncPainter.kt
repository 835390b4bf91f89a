/*
 * Draws an image that loads asynchronously as a Compose Painter and follows the remember
 * lifecycle. When remembered, it either shows the request's placeholder at once or launches a
 * coroutine that collects a snapshot-driven flow built from this painter. applyState takes a
 * LoadResult, passes it through stateTransform, may wrap the painter in a CrossfadePainter, and
 * publishes it in painterState. onDraw reads painterState, alphaState and colorFilterState, so a
 * change to any of them redraws. scope is non-null only between onRemembered and onForgotten or
 * onAbandoned, and applyState checks it before forwarding remember callbacks.
 */
package app.image2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.drawable.SurfacePainter
import app.loader.DailyItemsContent
import app.loader.DailyItemsContentImpl
import app.request.ImageLoaderRef
import app.image2.SuccessResult
import app.transition.TransitionResult
import app.util.resolvePlaceholder
import zy5b.mvzt6q_2

class AsyncPainter(
    headers: ImageLoaderRef,
    imageLoader: DailyItemsContent,
) : Painter(), RememberObserver {

    /**
     * When true, [onRemembered] only shows the request's placeholder instead of launching the load.
     */
    var preferSync = false
    /**
     * Non-null only while remembered; cancelling it in onForgotten or onAbandoned stops any load
     * that onRemembered launched, and resetting it to null lets a later onRemembered start again.
     */
    var scope: CoroutineScope? = null
    val sizeState: mvzt6q_2 = ia2s7.exbt3ah.hk5wm(Size.Zero)
    val painterState = mutableStateOf<Painter?>(null)
    val alphaState = mutableStateOf(DrawScope.DefaultAlpha)
    val colorFilterState = mutableStateOf<ColorFilter?>(null)
    /**
     * Holds the last state after stateTransform; applyState compares its painter with the next
     * state's painter to pick the crossfade start and to decide on remember callbacks.
     */
    var currentState: LoadResult = NullPainter
    /**
     * Defaults to an identity cast; applyState casts the return value back to LoadResult, so any
     * replacement must return a LoadResult.
     */
    var stateTransform: Function1<LoadResult, Any?> = UiActionLambda.identityCast
    /**
     * May be a CrossfadePainter rather than the state's own painter; the lifecycle callbacks of
     * this class are forwarded to whatever is stored here.
     */
    var currentPainter: Painter? = null
    var onStateChange: Function1<LoadResult,LoadResult>? = null
    var contentScale = ContentScale.Fit
    var filterQuality = DrawScope.DefaultFilterQuality
    val initState: MutableState<LoadResult> = mutableStateOf(NullPainter)
    val initRequest: MutableState<ImageLoaderRef> = mutableStateOf(headers)
    val initImageLoader: MutableState<DailyItemsContent> = mutableStateOf(imageLoader)
    /**
     * Unspecified until a painter has been published, so layout cannot size from it before the
     * first state arrives.
     */
    override val intrinsicSize: Size
        get() = painterState.value?.intrinsicSize ?: Size.Unspecified

    /**
     * Returning true here and in applyColorFilter tells Compose that this painter applies alpha
     * and the color filter itself; both values are kept in state and used in onDraw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        alphaState.value = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        colorFilterState.value = colorFilter
        return true
    }

    /** Converts the [drawable] into a [Painter]; bitmap drawables are drawn with a [BitmapPainter]. */
    fun toPainter( drawable: Drawable): Painter {
        return when (drawable  ) {
            is BitmapDrawable -> BitmapPainter(
                drawable.bitmap.asImageBitmap(),
                filterQuality = filterQuality
            )

           else -> SurfacePainter(
                drawable.mutate(),
            )
        }
    }

    override fun DrawScope.onDraw() {
        // Hands the current draw size to sizeState on every frame before drawing; nothing is drawn
        // while painterState is null.
        sizeState.a078ftf(size)
        painterState.value?.apply { draw(size, alphaState.value, colorFilterState.value) }
    }

    override fun onAbandoned() {
        scope?.cancel()
        scope = null
        var p =currentPainter
        if (p is RememberObserver) {
            (p as RememberObserver).onAbandoned()
        }
    }

    override fun onForgotten() {
        scope?.cancel()
        scope = null
        var p =  currentPainter
        if (p is RememberObserver) {
            (p as RememberObserver).onForgotten()
        }
    }

    override fun onRemembered() {
        // Stops a second onRemembered from launching a second load while a scope is already
        // active.
        if (scope != null){
            return
        }
        scope = CoroutineScope(ia2s7.exbt3ah.z282z() + Dispatchers.Main.immediate)
        var p =currentPainter
        if (p is RememberObserver) {
            (p as RememberObserver).onRemembered()
        }
        if (preferSync){
            val builder = ImageLoaderRef.create(initRequest.value)
            // The cast requires the loader to be a DailyItemsContentImpl; any other implementation
            // throws ClassCastException here.
            builder.defaults = (initImageLoader.value as DailyItemsContentImpl).defaults
            builder.mode = 0
            val request = builder.build()
            // Show only the placeholder without launching the load.
            var placeholder = resolvePlaceholder(request, request.placeholderDrawable, request.placeholderResId, request.defaults.placeholder)
            applyState(subscribeType(placeholder?.let { toPainter(it) }))
        }else{
            scope!!.launch {
                // mapLatest cancels the mapping of the previous snapshot value when a new one
                // arrives, so only the latest value's result reaches the collector.
                snapshotFlow(LoadMoreCallback(this@AsyncPainter, 0))
                    .mapLatest(DialogVisibilityEffect(this@AsyncPainter, null))
                    .collect(VisibilityReset(this@AsyncPainter))
            }

        }
    }

    fun applyState(result: LoadResult) {
        val previous = currentState
        //通常直接返回，对状态进行额外操作
        var newState = stateTransform(result) as LoadResult
        currentState=newState
        initState.value=currentState
        // Only SuccessState and NullRequestDataException carry a result, so only they can produce
        // a transition; every other state swaps painters at once.
        val placeholder  = when (currentState) {
            is SuccessState -> (currentState as SuccessState).result
            is NullRequestDataException ->(currentState as NullRequestDataException).result
            else -> null
        }

        val transition = placeholder?.let { it.request.transitionFactory.create(ImageTypes.EMPTY_LISTENER, it) }
            val transitionPainter = if (transition is TransitionResult.Crossfade ) {
               // The fade starts from the previous painter only when the previous state was a
               // subscribeType, such as the placeholder state built in onRemembered; otherwise
               // start is null.
               val orNull = previous.painter.takeIf { previous is subscribeType }
                CrossfadePainter(
                    start =orNull,
                    end = newState.painter,
                    contentScale = contentScale,
                    durationMillis = transition.durationMillis,
                    fadeStart =
                    when (placeholder) {
                        is SuccessResult -> ! placeholder.cached
                        else -> true
                    },
                    preferExactIntrinsicSize = transition.preferExactIntrinsicSize,
                )
            } else {
                null
            }

        var painter =  transitionPainter ?: newState.painter
        currentPainter = painter
        painterState.value =  painter

        // Notify the remember observers if their values changed.
        if (scope != null &&  previous.painter !== newState.painter) {
            var p = previous.painter
            if (p is RememberObserver) {
                (p as RememberObserver).onForgotten()
            }
            p =  newState.painter
            if (p is RememberObserver) {
                (p as RememberObserver).onRemembered()
            }
        }

        // Receives the transformed state after the painter has been published.
        onStateChange?.invoke(newState)
    }






    companion object {
        val INITIAL_INDEX = 0

    }
}
