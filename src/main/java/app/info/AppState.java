package app.info;

import androidx.lifecycle.MutableLiveData;

import common.CacheFactory;
import common.CachedValue;

import providers.DependencyFactory;

import app.storage.MmkvStore;

public final class AppState {

    public static long startTime;
    /**
     * Starts as enabled until another value is posted.
     */
    public static final MutableLiveData<Boolean> enabledState =
        new MutableLiveData<Boolean>(Boolean.TRUE);
    public static final MmkvStore appEnvKey =
        new MmkvStore(MmkvStore.mmkvDir, "appEnv");
    public static final CachedValue primaryPref =
        CacheFactory.create(DependencyFactory.versionInfo);
    public static final CachedValue envPref = CacheFactory.create(
        DependencyFactory.envSetting);
    public static final CachedValue appStatePref =
        CacheFactory.create(DependencyFactory.appState);

    /**
     * Assumes envPref holds a RunningInfo; any other non-null value throws ClassCastException.
     */
    public static RunningInfo getRunningInfo() {
        return (RunningInfo) envPref.getValue();
    }
}
