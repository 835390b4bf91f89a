/*
 * Builds the painting screen for one picture: a render view held between top and bottom insets, a
 * toolbar panel, a bottom palette list with an optional banner, and a loading cover that fades out
 * once loading ends. State is split between the view model's state flow and remembered holders
 * (palette list, picked and referenced groups, dialog flags, tips timer), which collectFlow writes
 * from one long-running effect while the composables read them. System back, the panel's back
 * button and the cover's back action all go through ColorLoadCheck. Hints use the stored count
 * first, otherwise a rewarded ad whose callback grants them.
 */
package app.paint

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.color.render.ColorRenderManager
import app.components.loading.ThreeBounce
import app.components.state.ColorLoadingContent
import com.melnelia.color.view.ColorView
import com.melnelia.ellerix.R
import app.ellerix.compose.ColorGiftDialog
import app.ellerix.compose.ColorStoreHeaderWithModifier as ColorPanel
import app.ellerix.compose.ColorSettings
import app.ellerix.compose.ColorTipsAnim
import app.ellerix.compose.ExitDialogTimer
import app.ellerix.compose.LogPictureStartCoroutine
import app.ellerix.compose.ColorGroupList as PaletteList
import config.RemoteConfig as ColorConfig
import app.ellerix.compose.ExitDialog
import app.midaren.ShadowDrawer
import app.midaren.clickableNoRipple as noRippleClickable
import app.midaren.clickableWithDelay as zoomable
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.Navigator
import app.colorcache.ColorGroup
import kotlinx.coroutines.CoroutineScope
import seldafen.AppColors

/**
 * appState.detail must already be non-null when this is first composed, because both the default
 * factory and the loading cover use it with !!; viewModel() returns the existing instance for the
 * same store owner, so the factory only matters on first creation.
 */
@Composable
fun ColorScreen(
  appState: Navigator,
  paintUiState: ColorDetailViewModel = viewModel(
    factory = ColorDetailViewModelFactory(appState.detail!!)
  )
) {
  // Null until the render manager publishes a host view; while null the canvas area below stays
  // empty.
  val colorView by ColorRenderManager.hostContainer.collectAsStateWithLifecycle()
  // A null banner simply leaves the bottom column without a banner row.
  val bannerView by appState.bannerAds.containerState.collectAsStateWithLifecycle()
  // The same list state goes to collectFlow and PaletteList, so both act on one scroll position.
  val listState = rememberLazyListState()
  val paintState = paintUiState.state.collectAsStateWithLifecycle()
  // True while the render view is zoomed in; it gates the fit-to-screen button near the bottom of
  // the screen.
  val zoomable by ColorRenderManager.viewListener.zoomedIn.collectAsStateWithLifecycle()
  // Filled by collectFlow; finished groups (progress of 100 or more) are removed when the palette
  // list reports its explode callback.
  val pickerPalettes = remember { mutableStateListOf<ColorGroup>() }
  val pickedPalette = remember { mutableStateOf<ColorGroup?>(null) }
  val palettePool = remember { mutableStateOf<ColorGroup?>(null) }
  val referenceColor = remember { mutableStateOf<ColorGroup?>(null) }
  val coroutineScope = rememberCoroutineScope()
  val exitDialogOpen = remember { mutableStateOf(false) }
  val areasDialog = remember { mutableStateOf(false) }
  val basicSettingsDialog = remember { mutableStateOf(false) }
  val showTips = remember { mutableStateOf(false) }
  // The timer is built with showTips, the flag that drives the sliding tips animation.
  val exitDialogTimer = remember { mutableStateOf(ExitDialogTimer(showTips)) }
  // While true, a full-screen ThreeBounce with an empty click handler blocks touches on everything
  // beneath it.
  val getFillingStatus = remember { mutableStateOf(false) }
  // derivedStateOf makes readers recompose only when this boolean flips, not on every progress or
  // tip-count change in the state.
  val isPaintUiState = remember {
    derivedStateOf {
      // StateSelectorFunction kind 0: Loading, LoadingTimeout and Error keep the cover up.
      paintState.value.colorState.ordinal in 0..2
    }
  }

  // Once each time the screen opens, as the picture's loading begins.
  LaunchedEffect(Unit, block = LogPictureStartCoroutine(null) as suspend CoroutineScope.() -> Unit)
  // Both this effect and the next report their own flag to the same tips timer, so each open or
  // close of the exit dialog or the gift dialog pauses or restarts it once per change.
  LaunchedEffect(exitDialogOpen.value, block = TipsVisibilityEffect(exitDialogOpen, exitDialogTimer, null) as suspend CoroutineScope.() -> Unit)
  LaunchedEffect(areasDialog.value, block = TipsVisibilityEffect(areasDialog, exitDialogTimer, null) as suspend CoroutineScope.() -> Unit)
  LaunchedEffect(Unit) {
    // Runs once per composition entry; the event handler receives the shared state holders and
    // writes to them directly.
    collectFlow(
      paintUiState,
      appState,
      pickerPalettes,
      areasDialog,
      coroutineScope,
      listState,
      exitDialogTimer,
      getFillingStatus,
      pickedPalette,
      palettePool,
      referenceColor
    )
  }
  val lifecycleOwner = LocalLifecycleOwner.current
  // Keyed on lifecycleOwner, so the effect is disposed and rebuilt if the owner changes;
  // ColorDetailLambda gets the timer and view model to work with.
  DisposableEffect(lifecycleOwner, effect = ColorDetailLambda(appState, lifecycleOwner, exitDialogTimer, paintUiState))
  // Always enabled, so system back never leaves the screen directly: it first closes the settings
  // panel if open, otherwise ColorLoadCheck decides what happens.
  BackHandler(true) {
    if (basicSettingsDialog.value) {
      basicSettingsDialog.value = false
    } else {
      // ColorLoadCheck returns a function, which is called at once here; the panel and the loading
      // cover get the same kind of function without calling it.
      ColorLoadCheck(appState, basicSettingsDialog, paintUiState, exitDialogOpen, coroutineScope, paintState)()
    }
  }
  // Children are stacked in order, so each later child draws over the render view.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(AppColors.whiteColor)
  ) {
    // Vertical padding of the top bar height on both sides keeps the render view clear of the
    // panel above and leaves matching space below.
    Box(Modifier
      .statusBarsPadding()
      .padding(vertical = dimensionResource(id = R.dimen.top_bar_height))
      .fillMaxSize()) {
      colorView?.let { colorView ->
        AndroidView({colorView}, modifier = Modifier.fillMaxSize())
      }
    }
    // Progress values are percentages turned into fractions, for example 45 becomes 0.45f; the
    // gift threshold from remote config is scaled the same way.
    ColorPanel(
      Modifier,
      paintState.value.progress / 100f,
      paintState.value.enableGift,
      ColorConfig.giftProgress / 100f,
      paintState.value.tipsNum,
      onBackClick = ColorLoadCheck(appState, basicSettingsDialog, paintUiState, exitDialogOpen, coroutineScope, paintState),
      onExtraClick = {
        // A stored hint is used at once; without one, the rewarded "hint_zoomIn" grants and uses one.
        if (paintState.value.tipsNum > 0) paintUiState.handleIntent(ZoomToNextRegion.INSTANCE)
        else requestHintReward(appState, paintUiState, "hint_zoomIn", 1)
      },
      onStoreClick = PaymentEntryAction(appState, 6),
      onSettingClick = { basicSettingsDialog.value = true })
    if (basicSettingsDialog.value) {
      // Full-screen layer: a tap outside the settings panel closes it
      Box(
        Modifier
          .fillMaxSize()
          .statusBarsPadding()
          .noRippleClickable(onClick = { basicSettingsDialog.value = false })
      ) {
        // The empty click handler swallows taps on the panel itself, so they do not reach the
        // outer layer and close it.
        ColorSettings(
          modifier = Modifier
            .align(Alignment.TopEnd)
            .statusBarsPadding()
            .padding(
              top = dimensionResource(id = R.dimen.color_settings_top),
              end = dimensionResource(id = R.dimen.color_settings_end)
            )
            .noRippleClickable(onClick = {})
        )
      }
    }
    // Aligned to the bottom and drawn after the canvas box, so the shadowed palette strip covers
    // the lower part of the render area.
    Column(
      modifier = Modifier
        .drawWithCache(ShadowDrawer(
          false,
          Color.Black.copy(alpha = 0.45f),
          dimensionResource(id = R.dimen.color_top_bar_elevation),
          0.dp,
          RectangleShape,
          DpOffset.Zero
        ))
        .fillMaxWidth()
        .wrapContentHeight()
        .align(Alignment.BottomCenter)
        .background(AppColors.whiteColor),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Reading both holders here ties recomposition of the palette list to their changes.
      val picked = pickedPalette.value
      val referenced = referenceColor.value
      PaletteList(
        pickerPalettes,
        referenced,
        picked,
        listState,
        {
          // The exploded group leaves the palette with every other finished group; the next
          // group, picked when the group finished, stays selected.
          palettePool.value = null
          referenceColor.value = null
          pickerPalettes.removeAll { it.progress >= 100 }
        },
        { paintUiState.handleIntent(PickColorGroup(it)) })
      bannerView?.let { view ->
        AndroidView({ view }, modifier = Modifier.fillMaxWidth().wrapContentHeight())
      }
    }

    // The button animates the render view back to fit, and disappears once the zoomed-in flag
    // turns false.
    if (zoomable) {
      Image(
        painter = painterResource(id = R.drawable.icon_zoom),
        modifier = Modifier
          .align(Alignment.BottomEnd)
          .padding(
            end = dimensionResource(id = R.dimen.color_zoom_end),
            bottom = dimensionResource(id = R.dimen.color_zoom_bottom)
          )
          .size(dimensionResource(id = R.dimen.color_zoom_size))
          .zoomable { ColorRenderManager.colorView?.let { ColorView.animateToFit(it) } },
        contentDescription = null
      )
    }
  }
  // Composed after the root box, so the cover sits on top of the whole screen until loading ends,
  // then fades out over 500 ms.
  AnimatedVisibility(visible = isPaintUiState.value,
    exit = fadeOut(tween(500))
  ) {
    // Timeout and retry become view-model intents; back uses the same check as the panel's back
    // button.
    ColorLoadingContent(
      Modifier.fillMaxSize().background(AppColors.whiteColor).statusBarsPadding(),
      appState.detail!!,
      paintState.value.colorState,
      { paintUiState.handleIntent(LoadingTimeout.INSTANCE) },
      { paintUiState.handleIntent(RetryDownload.INSTANCE) },
      ColorLoadCheck(appState, basicSettingsDialog, paintUiState, exitDialogOpen, coroutineScope, paintState)
    )
  }
  // Dialogs, tips and the filling spinner exist only after the cover is gone, so none can open
  // over the loading state.
  if (!isPaintUiState.value) {
    val detail = appState.detail
    detail?.let {
      // The dialog shows the current progress; its confirm action runs MultiTaskLambda with the
      // scope, view model and navigator.
      ExitDialog(exitDialogOpen, it, paintState.value.progress) {
        MultiTaskLambda(coroutineScope, paintUiState, appState).invoke()
      }
    }
    // areasDialog is also a key of a tips effect above, so opening or closing this dialog reaches
    // the timer as well.
    ColorGiftDialog(areasDialog) {
      MultiTaskLambda(appState, exitDialogTimer, paintUiState, 0).invoke()
    }
    // Tips enter from a full width to the right (offset it) and leave a full width to the left
    // (offset -it), each over 500 ms.
    AnimatedVisibility(
      visible = showTips.value,
      modifier = Modifier.padding(
        start = dimensionResource(id = R.dimen.tips_anim_start),
        top = dimensionResource(id = R.dimen.tips_anim_top)
      ),
      enter = slideInHorizontally(
        animationSpec = tween(500),
        initialOffsetX = { it }),
      exit = slideOutHorizontally(
        animationSpec = tween(500),
        targetOffsetX = { -it }
      )
    ) {
      // Tapping the tips requests the "hint_popped" rewarded ad with kind 0, unlike the toolbar's
      // kind 1.
      ColorTipsAnim { requestHintReward(appState, paintUiState, "hint_popped", 0) }
    }
    if (getFillingStatus.value) {
      ThreeBounce(Modifier
        .fillMaxSize()
        .noRippleClickable { })
    }
  }
}

/**
 * Returns the timer held at call time; the holder may be given a new timer later, so callers
 * should not keep the result.
 */
fun getStateValue(exitDialogTimer: MutableState<ExitDialogTimer>): ExitDialogTimer {
  return exitDialogTimer.value
}

/** Asks for the rewarded ad of [scene]; HintRewardRunnable of [kind] grants its hints. */
private fun requestHintReward(navigator: Navigator, viewModel: ColorDetailViewModel, scene: String, kind: Int) {
  // Assigning the callback before the request replaces whatever callback an earlier hint request
  // left in place.
  navigator.rewardedAds.callback = HintRewardRunnable(navigator, viewModel, kind)
  navigator.rewardedAds.request(scene)
}
