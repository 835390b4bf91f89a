/*
 * Hosts the main Compose screen: it builds a saveable Navigator, watches the activity-scoped
 * MainViewModel state and answers each state change with analytics events and StartupTimings
 * updates. The first SplashInit or SplashCached state triggers the home display log, a startup
 * duration report and a DelayedLoadingReset run in the view model scope. FcmMessageImpl channels
 * drive page navigation and URL opening through the same Navigator. The themed Scaffold then draws
 * MainScreenContent inside the navigation bar insets.
 */
package app.main

import analytics.tracking.AnalyticsLogger
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import convert.normalizeDuration
import util.SessionInfo
import kotlinx.coroutines.Dispatchers
import app.info.AppState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow
import com.melnelia.messagefcm.FcmMessageImpl
import splash.MainStateIdle
import splash.MainStateLoadInitFail
import splash.MainStateLoading
import splash.SplashCached
import splash.SplashInit
import startup.StartupTimings
import seldafen.WinterTheme
import app.ui.LambdaDispatcher
import app.ui.ComposableLambdas
import app.ui.Navigator
import androidx.compose.runtime.saveable.SaverScope
import android.os.Parcelable

@Composable
fun MainScreen() {
  val navController = rememberNavController()
  val context = LocalContext.current
  // The saver is rebuilt whenever navController or context changes, and the casts give listSaver
  // its expected lambda types for Navigator and a list of Parcelable values.
  val saver = remember(navController, context) {
    listSaver(
      save = ComposableLambdas.navigatorSaver as SaverScope.(Navigator) -> List<Parcelable?>,
      restore = LambdaDispatcher(0, navController, context) as (List<Parcelable?>) -> Navigator?
    )
  }

  // On first composition the Navigator is built directly; after recreation the saver's restore
  // path supplies it instead.
  val navigator: Navigator = rememberSaveable(saver = saver) {
    Navigator(navController, context)
  }
  val activity = LocalContext.current as ComponentActivity
  // Scoped to the activity, so any composable asking for MainViewModel with this owner gets the
  // same instance.
  val viewModel = viewModel<MainViewModel>(activity)
  val state by viewModel.state.collectAsStateWithLifecycle()

  // The splash overlay shows until the init data is loaded or taken from the cache; a failed
  // load keeps it, with its retry button.
  val showMainContent = remember {
    derivedStateOf {
      state.run {
        !(this is SplashInit || this is SplashCached)
      }
    }
  }

  // Held with remember rather than rememberSaveable, so the flag resets to false if the activity
  // is recreated.
  var initState by remember { mutableStateOf(false) }

  // Keyed on state, so each new state cancels the previous run of this block and starts a fresh
  // one.
  LaunchedEffect(state) {
    when (state) {
      is MainStateLoading -> {
        AnalyticsLogger.logEvent("app_loading_start")
        // Both start marks get the same instant, so request_duration and splash_screen_duration
        // are measured from one starting point.
        StartupTimings.loadingStartTime = System.currentTimeMillis()
        StartupTimings.requestStartTime = System.currentTimeMillis()
      }

      is MainStateIdle -> {
        // Nothing is logged for this state.
      }

      is MainStateLoadInitFail -> {
        // Maps the current network type to the reported internet_access code.
        val errorTypeNum = when (SessionInfo.networkType().ordinal) {
          // Ordinals 2, 6 and 7 all report 5.
          0 -> 6
          1 -> 4
          2 -> 5
          3 -> 1
          4 -> 2
          5 -> 3
          6 -> 5
          // An ordinal above 7 takes the else branch and throws NoWhenBranchMatchedException
          // inside this effect.
          7 -> 5
          else -> throw NoWhenBranchMatchedException()
        }
        val bundle = Bundle().apply {
          putString("cause", "Request for server data failed")
          putInt("internet_access", errorTypeNum)
        }
        AnalyticsLogger.logEventWithBundle(bundle, "app_init_loading_failure")
      }

      is SplashInit, is SplashCached -> {
        // SplashInit and SplashCached share this branch, so a sequence such as SplashCached then
        // SplashInit logs and starts the reset only on the first.
        if (initState) return@LaunchedEffect

        initState = true
        AnalyticsLogger.logEvent("home_page_display")
        StartupTimings.homeDisplayTime = System.currentTimeMillis()
        // The two end marks are set together, so splash_screen_duration and request_duration end
        // at the same point.
        StartupTimings.requestEndTime = System.currentTimeMillis()

        val runningInfo = AppState.getRunningInfo()
        // runningInfo.active picks app_initial_load, which adds request_duration, over
        // app_opening_load, which leaves it out.
        val isFirstOpen = runningInfo.active

        if (isFirstOpen) {
          val bundle = Bundle().apply {
            // With startTime 1000, loadingStartTime 1400 and homeDisplayTime 2600, preparation is
            // 400, splash 1200 and total about 1600 before normalizeDuration.
            putLong("preparation_duration", (StartupTimings.loadingStartTime - runningInfo.startTime).normalizeDuration())
            putLong(
              "splash_screen_duration",
              (StartupTimings.homeDisplayTime - StartupTimings.loadingStartTime).normalizeDuration()
            )
            putLong("request_duration", (StartupTimings.requestEndTime - StartupTimings.requestStartTime).normalizeDuration())
            putLong("total_duration", (StartupTimings.requestEndTime - runningInfo.startTime).normalizeDuration())
          }
          AnalyticsLogger.logEventWithBundle(bundle, "app_initial_load")
        } else {
          val bundle = Bundle().apply {
            putLong("preparation_duration", (StartupTimings.loadingStartTime - runningInfo.startTime).normalizeDuration())
            putLong(
              "splash_screen_duration",
              (StartupTimings.homeDisplayTime - StartupTimings.loadingStartTime).normalizeDuration()
            )
            putLong("total_duration", (StartupTimings.requestEndTime - runningInfo.startTime).normalizeDuration())
          }
          AnalyticsLogger.logEventWithBundle(bundle, "app_opening_load")
        }
        // Launched in the view model scope on the IO dispatcher, not in this effect, so a later
        // state change does not cancel it.
        viewModel.viewModelScope.launch(
          context = Dispatchers.IO,
          block = { DelayedLoadingReset(navigator)() }
        )
      }
    }
  }

  // Pages named by a tapped push message.
  LaunchedEffect(navigator) {
    // The page collector runs in a child coroutine so the web collector below can collect at the
    // same time; both stop when navigator changes or the screen leaves composition.
    launch { FcmMessageImpl.page.receiveAsFlow().collect { navigator.navigateToPage(it) } }
    // The received value is passed as both arguments to openUrl.
    FcmMessageImpl.web.receiveAsFlow().collect { navigator.openUrl(it, it) }
  }

  // The Scaffold's padding is handed to the lambda that MainScreenContent returns.
  WinterTheme.ApplyTheme {
    Scaffold(contentWindowInsets = WindowInsets.navigationBars) { padding ->
      MainScreenContent(
        navController = navigator,
        visible = showMainContent
      )(padding)
    }
  }
}
