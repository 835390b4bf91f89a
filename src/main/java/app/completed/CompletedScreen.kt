/*
 * Builds the screen for a completed paint. It collects the view model's state and a shared render
 * container as lifecycle-aware State, and keeps three remembered flags for the replay, delete and
 * notice dialogs. All of these go to CompletedScreenContent inside a full-size ConstraintLayout. A
 * one-time coroutine observes the view model together with the navigator, and a lifecycle-keyed
 * effect sets up work that is disposed when the owner changes or the screen leaves composition.
 */
package app.completed

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ellerix.mygallery.ui.DeleteDialog
import ellerix.mygallery.ui.ReplayDialog
import app.notice.NoticeDialog
import app.paint.StateSelectorFunction
import seldafen.AppColors
import app.ui.LambdaDispatcher
import app.ui.Navigator
import app.color.render.ColorRenderManager
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * Screen shown for a completed paint.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CompletedScreen(
    appState: Navigator,
    viewModel: PaintDetailViewModel = viewModel(
        factory = DetailViewModelFactory(
            appState.detail!!,
        )
    )
) {
    // Both flows are collected only while the lifecycle is at least STARTED, so the screen stops
    // taking updates in the background.
    val globalState = ColorRenderManager.hostContainer.collectAsStateWithLifecycle()
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // These flags are passed by reference to both the content and the matching dialog, so a change
    // made on either side recomposes both.
    val showReplayDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showNoticeDialog = remember { mutableStateOf(false) }
    // Remember creates the derived state once. It then recomputes only when the State objects read
    // in its calculation change, and it is cast to State<Boolean> below.
    val derivedState = remember { derivedStateOf(StateSelectorFunction(uiState, 1)) }
    val permissionsState = rememberMultiplePermissionsState(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
    // Keyed on Unit, so the observer starts once on first composition and is cancelled only when
    // the screen leaves composition.
    LaunchedEffect(Unit) {
        StateObserverCoroutine(viewModel, appState)()
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: if the owner changes, the old effect is disposed before a new
    // one is created for the new owner.
    DisposableEffect(lifecycleOwner) { LambdaDispatcher(2, lifecycleOwner, appState).invoke(this) }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.backgroundColor)
    ) {
        CompletedScreenContent(
            this,
            appState,
            showDeleteDialog,
            uiState,
            showReplayDialog,
            globalState,
            derivedState as State<Boolean>,
            viewModel,
            showNoticeDialog,
            permissionsState
        )
    }
    // Dialogs sit outside the layout, each shown by its own flag; the numeric argument
    // distinguishes their actions: 1 starts over, 2 deletes, 3 asks for the watermark's ad.
    ReplayDialog(showReplayDialog, AnalyticsRunnable(viewModel, appState, 1))
    DeleteDialog(showDeleteDialog, AnalyticsRunnable(viewModel, appState, 2))
    NoticeDialog(showNoticeDialog, AnalyticsRunnable(appState, viewModel, 3))
}
