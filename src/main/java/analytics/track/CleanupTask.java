/*
 * Runs one of several deferred actions chosen by taskType, on a target held as a plain Object and
 * cast inside each case. A target whose type doesn't match its case fails with a
 * ClassCastException at run time. The cases cover replaying crash files to the analytics SDK,
 * rebuilding a MediaView, releasing media queues, Play services client calls, bottom-sheet
 * settling and setting a thread-local flag.
 */
package analytics.track;

import android.content.Context;

import androidx.customview.widget.ViewDragHelper;

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;
import cn.thinkingdata.analytics.a078ftf_2;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import grouping.GroupSelectLambda;

import java.io.File;
import java.util.concurrent.locks.Lock;

import playback.PlanChoice;

import config.ConfigProvider;

import mediasource.SelectionEvent;
import mediasource.TrackQueue;

import media.seek.Extractor;

public final class CleanupTask implements Runnable {
    /**
     * Values 0 to 8 each select a case, and any other value falls to the default branch, which
     * treats the target as an a078ftf_2.
     */
    public final int taskType;
    public final Object target;

    public CleanupTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    // Each taskType selects a different deferred action on the target object.
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Case 0 looks for crash files in a tacrash folder under the cache directory of
                // the OpenGate's storage context.
                final String cacheDir = ((Context) ((OpenGate) this.target).storage).getCacheDir().getAbsolutePath();
                final String dir = cacheDir + File.separator + "tacrash";
                final File file = new File(dir);
                if (file.exists()) {
                    final File[] listFiles = file.listFiles();
                    // listFiles returns null when the path isn't a readable directory, and the
                    // loop is then skipped instead of throwing.
                    if (listFiles != null) {
                        final int length = listFiles.length;
                        int i = 0;
                        while (i < length) {
                            final File file2 = listFiles[i];
                            final String fileToString = OpenGate.readFileToString(file2);
                            // Each file's text and the file itself are wrapped in a
                            // CrashFileAction with mode 1 and handed to
                            // ThinkingAnalyticsSDK.allInstances.
                            ThinkingAnalyticsSDK.allInstances(new CrashFileAction(fileToString, file2, 1));
                            i++;
                        }
                    }
                }
                return;
            case 1:
                ((MediaView) this.target).removeAllViews();
                ((MediaView) this.target).mAdComponentViewApi = null;
                ((MediaView) this.target).mMediaViewApi = DynamicLoaderFactory.makeLoader(((MediaView) this.target).mConstructorParams.getContext()).createMediaViewApi();
                ((MediaView) this.target).attachAdComponentViewApi(((MediaView) this.target).mMediaViewApi);
                ((MediaView) this.target).mMediaViewApi.initialize(((MediaView) this.target).mConstructorParams, (MediaView) this.target);
                // Case 1 drops the old views and component API, then creates a new media view API
                // from the constructor context, attaches it and only then initializes it with this
                // view as owner.
                return;
            case 2:
                // Case 2 resets every queue and releases its open session with its events. It then
                // nulls the session fields so they can't be released again, and releases and
                // clears the group's extractor handle and pending value.
                final SelectionEvent source = (SelectionEvent) ((ConfigProvider) this.target);
                for (final TrackQueue queue : source.items) {
                    queue.reset(true);
                    final PlanChoice session = queue.session;
                    if (session != null) {
                        session.release(queue.sessionEvents);
                        queue.session = null;
                        queue.sessionData = null;
                    }
                }
                final GroupSelectLambda group = source.group;
                final Extractor seek = (Extractor) group.handle;
                if (seek != null) {
                    seek.release();
                    group.handle = null;
                }
                group.pending = null;
                return;
            case 3:
                final zaaw connection = (zaaw) this.target;
                connection.sjvjk.cancelAvailabilityErrorNotifications(connection.hk5wm);
                return;
            case 4:
                ((zabq) this.target).hcrh1();
                return;
            case 5:
                ((zact) this.target).u9xtx5.zae(new ConnectionResult(4));
                return;
            case 6:
                final com.google.android.gms.common.api.internal.pa0afl8_2 apiClient = (com.google.android.gms.common.api.internal.pa0afl8_2) this.target;
                final Lock lock = apiClient.ht06;
                // The static call runs under the client's lock, and finally releases it even
                // though the try block returns.
                lock.lock();
                try {
                    com.google.android.gms.common.api.internal.pa0afl8_2.sjvjk((com.google.android.gms.common.api.internal.pa0afl8_2) this.target);
                    return;
                } finally {
                    lock.unlock();
                }
            case 7:
                final zzl appSetClient = (zzl) this.target;
                final long expiresAt = appSetClient.zza();
                // An expiry of -1 is skipped, so zze runs only when a real expiry has passed, for
                // example expiresAt 1000 with the clock at 1500.
                if (expiresAt != -1L && DefaultClock.getInstance().currentTimeMillis() > expiresAt) {
                    zzl.zze(appSetClient.exbt3ah);
                }
                return;
            case 8:
                final com.android.billingclient.api.mec03odu_2 settlingTracker = (com.android.billingclient.api.mec03odu_2) this.target;
                settlingTracker.hk5wm = false;
                final Object sheet = settlingTracker.z282z;
                final ViewDragHelper dragHelper = ((BottomSheetBehavior) sheet).ypdngfn;
                // Case 8 clears hk5wm first. continueSettling(true) returns true while the drag
                // helper is still moving the sheet, and then pa0afl8 is called again with the
                // stored value. Otherwise u4lz is applied only when the behavior's wbh8k field
                // equals 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settlingTracker.pa0afl8(settlingTracker.pa0afl8);
                    return;
                }
                final BottomSheetBehavior behavior = (BottomSheetBehavior) sheet;
                if (behavior.wbh8k == 2) {
                    behavior.u4lz(settlingTracker.pa0afl8);
                }
                return;
            default:
                ((ThreadLocal) ((a078ftf_2) this.target).xpzg).set(true);
                return;
        }
    }

    /**
     * Fixes taskType to 7, so run checks the app-set client's expiry.
     */
    public CleanupTask(zzl client) {
        this.taskType = 7;
        this.target = client;
    }
}
