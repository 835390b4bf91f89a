/*
 * Holds an action index and two untyped arguments, and in run casts both to the parameter types of
 * one static handler before calling it. The constructor stores the values without checking them,
 * so matching the index to the argument types is the caller's precondition. A wrong pairing shows
 * up only when run executes, as a ClassCastException. The handlers span the imported ad library
 * classes and platform types such as WindowInsets and Context.
 */
package app.callbacks;

import android.content.Context;
import android.view.WindowInsets;

import com.inmobi.media.f;
import com.inmobi.media.i8;
import com.inmobi.media.j8;
import com.inmobi.media.m3;
import com.inmobi.media.m6;
import com.inmobi.media.o8;
import com.inmobi.media.ob;
import com.inmobi.media.q7;
import com.inmobi.media.ra;
import com.inmobi.media.s8;
import com.inmobi.media.t1;
import com.inmobi.media.ta;
import com.inmobi.media.u1;
import com.inmobi.media.v5;
import com.inmobi.media.x0;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.mediationsdk.testSuite.a_2;
import com.ironsource.mediationsdk.testSuite.e.b;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

// Runs one of several two-argument SDK callbacks, chosen by the action index.
public final class DispatchRunnable
implements Runnable {
    /**
     * Cases 0 through 16 each name a handler; every other value, negative ones included, goes to
     * the default branch.
     */
    public final int action;
    /**
     * Becomes the handler's first parameter after a cast; null passes any cast, so what happens to
     * it rests on the handler.
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        // Each case returns at once, so at most one handler runs per call; case 0 is empty and
        // drops to the WindowInsets call after the switch.
        switch (action) {
            // Indexes above 16 and negative indexes land here, so they must carry a
            // ShowOperationState and a String.
            default: {
                ShowOperationState.pa0afl8((ShowOperationState)first, (String)second);
                return;
            }
            case 16: {
                ShowOperationState.exbt3ah((ShowOperationState)first, (UnityAds.UnityAdsShowCompletionState)second);
                return;
            }
            case 15: {
                BiddingBaseManager.hk5wm((BiddingBaseManager)first, (BiddingSignals)second);
                return;
            }
            case 14: {
                BiddingBaseManager.pa0afl8((BiddingBaseManager)first, (String)second);
                return;
            }
            case 13: {
                b.hk5wm((b)first, (String)second);
                return;
            }
            case 12: {
                a_2.pa0afl8((a_2)first, (TestSuiteActivity)second);
                return;
            }
            case 11: {
                LevelPlayNativeAd.exbt3ah((LevelPlayNativeAd)first, (IronSourceError)second);
                return;
            }
            case 10: {
                IronSourceThreadManager.exbt3ah((Runnable)first, (CountDownLatch)second);
                return;
            }
            case 9: {
                InMobiSdk.c((SdkInitializationListener)first, (String)second);
                return;
            }
            case 8: {
                x0.b((f)first, (String)second);
                return;
            }
            case 7: {
                v5.a((v5)first, (o8)second);
                return;
            }
            case 6: {
                t1.a((t1)first, (u1)second);
                return;
            }
            case 5: {
                s8.a((i8)first, (j8)second);
                return;
            }
            case 4: {
                ra.a((ra)first, (ta)second);
                return;
            }
            case 3: {
                // Argument order differs here: the q7 instance travels as second, while first
                // stays an untyped Object.
                q7.a(first, (q7)second);
                return;
            }
            case 2: {
                // The raw Map cast is unchecked, so its key and value types are not verified at
                // this point.
                ob.b((String)first, (Map)second);
                return;
            }
            case 1: {
                m6.a((m6)first, (Context)second);
                return;
            }
            case 0: 
        }
        // Reached only when action is 0.
        m3.a((WindowInsets)first, (Context)second);
    }
}
