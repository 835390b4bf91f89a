/*
 * Drives the startup splash state from two intents. A CaptureIntent schedules a delayed choice
 * between a loading screen and cached data. A LoadIntent reads the cached init data from MMKV,
 * fetches fresh init data and publishes success or failure. Both paths share initData, loadState
 * and loadJob. A finished fetch cancels the pending delayed choice so it cannot overwrite the
 * result, and each outcome applies a config.
 */
package app.main

import androidx.lifecycle.viewModelScope
import app.config.ConfigApplier
import app.data.DataRepository
import app.data.Failed
import app.data.Success
import app.intent.AppHolder
import app.paint.ColorDataKey
import app.viewmodel.LoadState
import app.viewmodel.PremiumState
import app.viewmodel.StateViewModel
import com.melnelia.ellerix.bean.InitBean
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import splash.CaptureIntent
import splash.LoadIntent
import splash.MainStateLoadInitFail
import splash.MainStateLoading
import splash.SplashCached
import splash.SplashInit
import splash.SplashLoading

class MainViewModel : StateViewModel<PremiumState>() {
    override fun initialState(): PremiumState {
        return MainStateLoading
    }

    /**
     * Last init data read from the MMKV cache; it is null until a load reads it, or when nothing
     * parsable is cached.
     */
    private var initData: InitBean? = null

    /**
     * The pending delayed splash choice from the latest CaptureIntent; it is replaced on each
     * capture and cancelled once a fetch returns.
     */
    private var loadJob: Job? = null
    private var dataLoaded = false

    /**
     * Any value other than Loading lets a LoadIntent start a fetch, and a finished fetch sets
     * Success or Failed so a retry can run.
     */
    @Volatile
    private var loadState: LoadState = LoadState.Idle

    /**
     * A retry first puts the screen back to SplashLoading, then loads again.
     */
    fun onRetryClick() = onIntent(LoadIntent(true))

    fun onIntent(intent: AppHolder) {
        if (intent is CaptureIntent) {
            // The prefetch runs apart from loadJob, so cancelling loadJob does not stop it.
            viewModelScope.launch {
                DelayedPrefetchCoroutine().prefetch()
            }

            try {
                loadJob?.cancel()
            } catch (_: Throwable) {
            }

            // after a short wait, show the loading screen or fall back to the cached data
            loadJob = viewModelScope.launch {
                delay(1500)

                when {
                    // For example, if the fetch is still running 1500 ms after capture and no
                    // cache was read, the loading splash is shown.
                    loadState == LoadState.Loading && initData == null -> {
                        setState(SplashLoading)
                    }
                    state.value is MainStateLoadInitFail || state.value is SplashInit -> {
                        // keep the current state
                    }
                    // Reached when no load is running or cached data exists, and the state is
                    // neither a failure nor SplashInit; when no branch matches, the state is left
                    // as it is.
                    initData != null -> {
                        setState(SplashCached(initData!!))
                    }
                }
            }
        } else if (intent is LoadIntent) {
            if (intent.reset) {
                setState(SplashLoading)
            }
            // A second LoadIntent during a fetch stops here, though a reset one has already
            // switched to SplashLoading.
            if (loadState == LoadState.Loading) return
            loadState = LoadState.Loading

            viewModelScope.launch {
                // The cache is read before the fetch starts, so both the delayed capture check and
                // the failure path can use it; unparsable JSON yields null.
                initData = withContext(Dispatchers.IO) {
                    val cached = ColorDataKey.INSTANCE.mmkv.decodeString(
                        "init_data_cached",
                        null
                    )
                    cached?.let {
                        try {
                            Gson().fromJson(it, InitBean::class.java)
                        } catch (_: Throwable) {
                            null
                        }
                    }
                }

                val result = DataRepository.fetchInit()

                try {
                    // Cancels the delayed capture choice so it cannot replace the state set below.
                    loadJob?.cancel()
                } catch (_: Throwable) {
                }

                when (result) {
                    is Success -> {
                        loadState = LoadState.Success

                        val data = result.data as InitBean

                        // A success without categories counts as a failure and falls back to the
                        // cached data and its config.
                        if (data.categoryList.isNullOrEmpty()) {
                            loadState = LoadState.Failed
                            setState(MainStateLoadInitFail(initData))
                            ConfigApplier.applyConfig(initData?.config)
                            return@launch
                        }

                        setState(SplashInit(data))

                        // The cache write runs in the background and swallows every error, so it
                        // never delays or fails the splash update.
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                val json = Gson().toJson(data)
                                ColorDataKey.INSTANCE.mmkv.encode(
                                    "init_data_cached",
                                    json
                                )
                            } catch (_: Throwable) {
                            }
                        }

                        ConfigApplier.applyConfig(data.config)
                    }

                    is Failed -> {
                        loadState = LoadState.Failed
                        setState(MainStateLoadInitFail(initData))

                        // Applies the cached config, or null when no cache was read.
                        ConfigApplier.applyConfig(initData?.config)
                    }
                }
            }
        }
    }
}
