/*
 * Stores one untyped argument and an action index, and in run casts the argument to whatever the
 * chosen handler expects before calling it. Most handlers are static methods on the imported ad
 * library classes; the default branch instead calls an interface method on the argument itself.
 * Nothing ties the argument to the index at construction, so a mismatch surfaces only when run
 * executes, as a ClassCastException. A null argument passes any cast and reaches the handler as
 * is.
 */
package app.callbacks;

import com.inmobi.media.f;
import com.inmobi.media.k4;
import com.inmobi.media.q8;
import com.inmobi.media.qc;
import com.inmobi.media.r1;
import com.inmobi.media.v2;
import com.inmobi.media.wc;
import com.inmobi.media.x0;
import com.inmobi.media.yb;
import com.inmobi.media.z1;
import com.inmobi.media.z2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.testSuite.a_2;
import com.ironsource.mediationsdk.testSuite.c.a;
import com.ironsource.mediationsdk.testSuite.e.b;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.view.ScarBannerContainer;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

// Runs one of several single-argument SDK callbacks, chosen by the action index.
public final class MultiActionRunnable
implements Runnable {
    /**
     * Cases 0 through 22 each name a handler; any other value, including negative ones, reaches
     * the default branch.
     */
    public final int action;
    /**
     * Shared by every case; its runtime type must match the cast of whichever case action picks.
     */
    public final Object target;

    public MultiActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        // Each case returns immediately, so at most one handler runs per call; case 0 is empty and
        // drops to the k4 call after the switch.
        switch (action) {
            // This branch calls onInitializationComplete on the argument itself rather than
            // passing it to a static helper, so a null target throws NullPointerException here
            // instead of reaching a handler.
            default: {
                ((IUnityAdsInitializationListener)target).onInitializationComplete();
                return;
            }
            case 22: {
                ScarBannerContainer.exbt3ah((ScarBannerContainer)target);
                return;
            }
            case 21: {
                BannerView.exbt3ah((BannerView)target);
                return;
            }
            case 20: {
                ShowOperationState.hk5wm((ShowOperationState)target);
                return;
            }
            case 19: {
                BiddingBaseManager.exbt3ah((BiddingBaseManager)target);
                return;
            }
            case 18: {
                UnityAdsImplementation.exbt3ah((IUnityAdsTokenListener)target);
                return;
            }
            case 17: {
                // Cases 15 to 17 all go through b but expect three different argument types: b.b
                // here, then a, then b itself.
                b.b.exbt3ah((b.b)target);
                return;
            }
            case 16: {
                b.pa0afl8((a)target);
                return;
            }
            case 15: {
                b.exbt3ah((b)target);
                return;
            }
            case 14: {
                a_2.exbt3ah((a_2)target);
                return;
            }
            case 13: {
                LevelPlayNativeAd.hk5wm((LevelPlayNativeAd)target);
                return;
            }
            case 12: {
                IronSourceThreadManager.pa0afl8((CountDownLatch)target);
                return;
            }
            case 11: {
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface)target);
                return;
            }
            case 10: {
                InMobiUnifiedIdService.a((InMobiUserDataModel)target);
                return;
            }
            case 9: {
                z2.b((z1)target);
                return;
            }
            case 8: {
                // The raw Map cast is unchecked, so its key and value types are not verified here.
                yb.a((Map)target);
                return;
            }
            case 7: {
                // x0 is reached from two indexes with different argument types: 7 passes an f to
                // x0.b, and 6 passes a String to x0.c.
                x0.b((f)target);
                return;
            }
            case 6: {
                x0.c((String)target);
                return;
            }
            case 5: {
                wc.a((wc)target);
                return;
            }
            case 4: {
                v2.a((v2)target);
                return;
            }
            case 3: {
                r1.a((r1)target);
                return;
            }
            case 2: {
                qc.a((qc)target);
                return;
            }
            case 1: {
                q8.a((q8)target);
                return;
            }
            case 0: 
        }
        // Reached only when action is 0.
        k4.a((k4)target);
    }
}
