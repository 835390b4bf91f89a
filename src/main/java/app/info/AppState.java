/*
 * Holds process-wide static state: a start time, a LiveData flag that starts true, an MmkvStore
 * named appEnv, and three info objects created lazily through CacheFactory. getRunningInfo reads
 * the lazy RunningInfo and copies startTime into it whenever startTime is positive.
 */
package app.info;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;

import util.CacheFactory;

import di.DependencyFactory;

import app.storage.MmkvStore;

public final class AppState {

    public static long startTime;
    public static final MutableLiveData<Boolean> enabledState =
        new MutableLiveData<Boolean>(Boolean.TRUE);
    public static final MmkvStore appEnvKey =
        new MmkvStore(MmkvStore.mmkvDir, "appEnv");
    public static final Lazy<AppInfo> appInfo =
        CacheFactory.create(DependencyFactory.versionInfo);
    public static final Lazy<RunningInfo> runningInfo = CacheFactory.create(
        DependencyFactory.envSetting);
    public static final Lazy<ChannelInfo> channelInfo =
        CacheFactory.create(DependencyFactory.appState);

    /**
     * The app's start time, once ApplicationBase has set it, is the running info's start time.
     */
    public static RunningInfo getRunningInfo() {
        RunningInfo info = runningInfo.getValue();
        // While startTime is still 0 the field is left alone, so a fresh RunningInfo keeps its -1
        // and getStartTime stamps the current time instead.
        if (startTime > 0) info.cachedStartTime = startTime;
        return info;
    }
}
