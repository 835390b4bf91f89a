/*
 * Hosts a sheet or dialog over the whole screen, with a transparent full-size backdrop under the
 * animated content. The caller owns contentVisible and dismissStarted. This composable sets
 * contentVisible to true after composition unless a dismissal has begun. AnimatedVisibility then
 * plays the enter or exit transition whenever that flag flips. A backdrop tap and the system back
 * press both go to onBackPressed, each gated by its own config flag, while the content layer
 * consumes its own taps. Each change of contentVisible relaunches AutoHideEffect with the config,
 * onDismiss and the visibility state.
 */
package app.ellerix.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.ellerix.ui.SheetEdge as SheetDirection

/**
 * Full-screen host for a sheet or dialog. The box alignment and the enter and exit animations all
 * follow dialogConfig.direction; any direction not listed anchors at the bottom. Every tween runs
 * for dialogConfig.animationDurationMillis milliseconds.
 */
@Composable
internal fun DialogFullScreenContent(
    dialogConfig: BottomSheetProperties,
    contentVisible: MutableState<Boolean>,
    onDismiss: () -> Unit,
    dismissStarted: MutableState<Boolean>,
    onBackPressed: () -> Unit,
    content: @Composable () -> Unit
) {
    // Keyed on contentVisible.value, so every show or hide cancels the running coroutine and
    // starts the call below afresh.
    LaunchedEffect(contentVisible.value) {
        app.ellerix.ui.AutoHideEffect(dialogConfig, onDismiss, contentVisible)
    }
    // Runs after the first successful composition and shows the content, unless a dismissal
    // already started.
    SideEffect {
        // SideEffect also runs after each later recomposition, so without this guard a
        // recomposition during dismissal would flip the content back to visible.
        if (!dismissStarted.value) contentVisible.value = true
    }
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = when (dialogConfig.direction) {
            // Both center variants sit in the middle. The other alignments pin the content to the
            // edge it slides from; for example, START places it vertically centered against the
            // start side.
            SheetDirection.CENTER_FADE_DIRECTION,
            SheetDirection.CENTER_FLIP_DIRECTION -> Alignment.Center
            SheetDirection.TOP_DIRECTION -> Alignment.TopCenter
            SheetDirection.START_DIRECTION -> Alignment.CenterStart
            SheetDirection.END_DIRECTION -> Alignment.CenterEnd
            else -> Alignment.BottomCenter
        }
    ) {
        // Composed before the content, so it lies underneath and only receives taps that land
        // outside the content.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    androidx.compose.ui.graphics.Color.Transparent
                )
                .then(
                    if (dialogConfig.dismissOnClickOutside) {
                        // Keyed on Unit, so the detector is not restarted on recomposition when
                        // onBackPressed changes.
                        Modifier.pointerInput(Unit) {
                            // An outside tap takes the same path as a back press rather than
                            // calling onDismiss directly.
                            pointerTapSuspend(onBackPressed)
                        }
                    } else {
                        Modifier
                    }
                )
        )
        // Applied to the AnimatedVisibility below, so it covers exactly the content's bounds.
        val modifier = Modifier
            .pointerInput(Unit) {
                // Swallows taps on the content so they don't reach the backdrop
                detectTapGestures { }
            }
        // Each enter spec uses the same tween duration as the matching exit spec.
        val enter = when (dialogConfig.direction) {
            SheetDirection.CENTER_FADE_DIRECTION -> {
                // Grows from 20% of full size; unlike its exit, this entry does not fade.
                scaleIn(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    ),
                    initialScale = 0.2f
                )
            }
            // Fades in only, with no movement or scaling.
            SheetDirection.CENTER_FLIP_DIRECTION -> {
                fadeIn(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    )
                )
            }
            // Starts one full content height above its resting place; for example, a 300 px tall
            // sheet begins at y offset -300 and slides down to 0.
            SheetDirection.TOP_DIRECTION -> {
                slideInVertically(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    ),
                    initialOffsetY = { height: Int ->
                        -height
                    }
                )
            }
            // A negative width offset starts the content fully off to the left of its slot.
            SheetDirection.START_DIRECTION -> {
                slideInHorizontally(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis,
                    ),
                    initialOffsetX = { width: Int ->
                        -width
                    }
                )
            }
            // A positive width offset starts the content one full width to the right of its slot.
            SheetDirection.END_DIRECTION -> {
                slideInHorizontally(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis,
                    ),
                    initialOffsetX = { width: Int ->
                        width
                    }
                )
            }
            else -> {
                // The default case slides up from one content height below, which suits the
                // BottomCenter alignment chosen above.
                slideInVertically(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    ),
                    initialOffsetY = { height: Int ->
                        height
                    }
                )
            }
        }
        // Every exit fades out. All but CENTER_FLIP also move or shrink, and the combined parts
        // run in parallel over the same duration.
        val exit = when (dialogConfig.direction) {
            SheetDirection.CENTER_FADE_DIRECTION -> {
                // Mirrors the entry scale, shrinking back to 0.2 while fading.
                fadeOut(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    )
                ) + scaleOut(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    ),
                    targetScale = 0.2f
                )
            }
            // Fades out only, matching its fade-only entry.
            SheetDirection.CENTER_FLIP_DIRECTION -> {
                fadeOut(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    )
                )
            }
            // Leaves the way it came in, sliding up by its full height.
            SheetDirection.TOP_DIRECTION -> {
                fadeOut(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    )
                ) + slideOutVertically(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    ),
                    targetOffsetY = { height: Int ->
                        -height
                    }
                )
            }
            // Slides back out to the left by its full width.
            SheetDirection.START_DIRECTION -> {
                fadeOut(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    )
                ) + slideOutHorizontally(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    ),
                    targetOffsetX = { width: Int ->
                        -width
                    }
                )
            }
            // Slides back out to the right by its full width.
            SheetDirection.END_DIRECTION -> {
                fadeOut(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    )
                ) + slideOutHorizontally(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    ),
                    targetOffsetX = { width: Int ->
                        width
                    }
                )
            }
            else -> {
                // Slides down by its full height, matching the default entry.
                fadeOut(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    )
                ) + slideOutVertically(
                    animationSpec = tween(
                        durationMillis = dialogConfig.animationDurationMillis
                    ),
                    targetOffsetY = { height: Int ->
                        height
                    }
                )
            }
        }
        // When contentVisible turns false, the content stays composed until the exit animation
        // finishes.
        AnimatedVisibility(
            visible = contentVisible.value,
            modifier = modifier,
            enter = enter,
            exit = exit
        ) {
            // Composed only inside AnimatedVisibility, so it is absent before the first show and
            // after the exit finishes.
            content()
        }
    }
    // When dismissOnBackPress is false, this handler is disabled and does not intercept the back
    // press.
    BackHandler(enabled = dialogConfig.dismissOnBackPress, onBack = onBackPressed)
}
