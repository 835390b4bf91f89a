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
import anim.loadingSpec
import colorview.ColorViewHolder
import com.melnelia.ellerix.R
import components.AreasDialog
import components.ColorPanel
import components.ColorSettings
import app.ellerix.compose.ExitDialogTimer
import components.PaletteList
import config.ColorConfig
import dialog.ExitDialog
import loading.LoadingView
import modifiers.boxShadow
import modifiers.noRippleClickable
import modifiers.zoomable
import app.ui.Navigator
import palette.ColorGroup
import theme.AppColors

@Composable
fun ColorScreen(
  appState: Navigator,
  paintUiState: PaintUiState = viewModel(
    factory = PaintUiStateFactory(appState.colorDetail!!)
  )
) {
  val colorView by ColorViewHolder.colorViewFlow.collectAsStateWithLifecycle()
  val bannerView by appState.banner.container.collectAsStateWithLifecycle()
  val listState = rememberLazyListState()
  val paintState = paintUiState.uiState.collectAsStateWithLifecycle()
  val pickerPalettes = remember { mutableStateListOf<ColorGroup>() }
  val pickedPalette = remember { mutableStateOf<ColorGroup?>(null) }
  val palettePool = remember { mutableStateOf<ColorGroup?>(null) }
  val referenceColor = remember { mutableStateOf<ColorGroup?>(null) }
  val coroutineScope = rememberCoroutineScope()
  val exitDialogOpen = remember { mutableStateOf(false) }
  val areasDialog = remember { mutableStateOf(false) }
  val basicSettingsDialog = remember { mutableStateOf(false) }
  val showTips = remember { mutableStateOf(false) }
  val exitDialogTimer = remember { mutableStateOf(ExitDialogTimer(showTips)) }
  val getFillingStatus = remember { mutableStateOf(false) }
  // Derived so that readers recompose only when the loading flag flips, not on every other change
  // to the paint UI state.
  val isPaintUiState = remember {
    derivedStateOf {
      paintState.value.loading
    }
  }

  LaunchedEffect(Unit) {
  }
  // Both this effect and the next report their own flag to the same timer, so each open or close
  // of the exit dialog or the areas dialog is passed to onDialogChanged once per change.
  LaunchedEffect(exitDialogOpen.value) {
    val exitDialogFromBottom = getStateValue(exitDialogTimer)
    exitDialogFromBottom.onDialogChanged(exitDialogOpen.value)
  }
  LaunchedEffect(areasDialog.value) {
    val exitDialogFromBottom = getStateValue(exitDialogTimer)
    exitDialogFromBottom.onDialogChanged(areasDialog.value)
  }
  LaunchedEffect(Unit) {
    // Runs once per composition entry; the view model receives the shared state holders and writes
    // to them directly.
    paintUiState.start(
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
  // Keyed on the lifecycle owner so the observer is removed and re-added if the owner changes, and
  // never outlives this screen.
  DisposableEffect(lifecycleOwner) {
    // The timer is read at event time rather than captured, so the current value held in the state
    // is used.
    val observer = LifecycleEventObserver { _, event ->
      paintUiState.onLifecycleEvent(appState, event, getStateValue(exitDialogTimer))
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
  }
  // Always enabled, so system back never leaves the screen directly: it first closes the settings
  // panel if open, otherwise onBack decides what happens.
  BackHandler(true) {
    if (basicSettingsDialog.value) {
      basicSettingsDialog.value = false
    } else {
      paintUiState.onBack(appState, exitDialogOpen, coroutineScope, paintState.value)
    }
  }
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(AppColors.background)
  ) {
    Box(Modifier
      .statusBarsPadding()
      .padding(vertical = dimensionResource(id = R.dimen.top_bar_height))
      .fillMaxSize()) {
      // The shared color view is only attached once the holder has emitted one; until then the
      // area stays empty.
      colorView?.let { colorView ->
        AndroidView({colorView}, modifier = Modifier.fillMaxSize())
      }
    }
    // Alpha and the target percent are kept as 0–100 and scaled to fractions here; for example an
    // alpha of 75 becomes 0.75.
    ColorPanel(
      Modifier,
      paintState.value.alpha / 100f,
      paintState.value.visible,
      ColorConfig.targetPercent / 100f,
      paintState.value.index,
      { paintUiState.onClose(appState, exitDialogOpen, coroutineScope) },
      { paintUiState.onHintClick(appState) },
      { paintUiState.onFillClick(appState) },
      { basicSettingsDialog.value = true })
    // Drawn after ColorPanel so the settings layer sits above it and its full-screen tap target
    // catches touches meant for the panel underneath.
    if (basicSettingsDialog.value) {
      // Full-screen layer: a tap outside the settings panel closes it
      Box(
        Modifier
          .fillMaxSize()
          .statusBarsPadding()
          .noRippleClickable(onClick = { basicSettingsDialog.value = false })
      ) {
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
    Column(
      modifier = Modifier
        .boxShadow(
          color = Color.Black.copy(alpha = 0.45f),
          blurRadius = dimensionResource(id = R.dimen.color_top_bar_elevation),
          shape = RectangleShape
        )
        .fillMaxWidth()
        .wrapContentHeight()
        .align(Alignment.BottomCenter)
        .background(AppColors.topBar),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      val picked = pickedPalette.value
      val referenced = referenceColor.value
      PaletteList(
        pickerPalettes,
        picked,
        referenced,
        listState,
        {
          // Clearing the picked, pool and reference colors together with the list keeps
          // PaletteList from showing a selection that is no longer in pickerPalettes.
          pickedPalette.value = null
          palettePool.value = null
          referenceColor.value = null
          pickerPalettes.clear()
        },
        { paintUiState.onColorSelected(it) })
      bannerView?.let { view ->
        AndroidView({ view }, modifier = Modifier.fillMaxWidth().wrapContentHeight())
      }
    }

    if (paintState.value.zoomable) {
      Image(
        painter = painterResource(id = R.drawable.icon_zoom),
        modifier = Modifier
          .align(Alignment.BottomEnd)
          .padding(
            end = dimensionResource(id = R.dimen.color_zoom_end),
            bottom = dimensionResource(id = R.dimen.color_zoom_bottom)
          )
          .size(dimensionResource(id = R.dimen.color_zoom_size))
          .zoomable { paintUiState.onZoomClick() },
        contentDescription = null
      )
    }
  }
  // While loading, the cover is drawn over everything; on finish it fades out over 500 ms instead
  // of vanishing.
  AnimatedVisibility(visible = isPaintUiState.value,
    exit = fadeOut(tween(500))
  ) {
    PaintCover(appState, paintState.value, paintUiState)
  }
  // The dialogs, tips and filling spinner are only composed once loading ends, so none of them can
  // appear beneath the cover.
  if (!isPaintUiState.value) {
    val detail = appState.colorDetail
    detail?.let {
      ExitDialog(exitDialogOpen, it, paintState.value.alpha) {
        paintUiState.onExit(appState, coroutineScope)
      }
    }
    AreasDialog(areasDialog) {
      paintUiState.onAreasDialogClosed(appState, getStateValue(exitDialogTimer))
    }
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
      PaintTips(appState, paintUiState)
    }
    if (getFillingStatus.value) {
      LoadingView(Modifier
        .fillMaxSize(), loadingSpec())
    }
  }
}

/**
 * Returns whichever timer the state holds at the moment of the call.
 */
fun getStateValue(exitDialogTimer: MutableState<ExitDialogTimer>): ExitDialogTimer {
  return exitDialogTimer.value
}
