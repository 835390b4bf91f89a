/*
 * Packages a deferred call as a Runnable. Each constructor stores up to four arguments in firstArg
 * to fourthArg, plus a kind code. run() switches on that code, casts the arguments back and
 * invokes one fixed target. Kind 0 does an HTTPS JSON POST for EventPoster, using its
 * configureConnection helper. Kind 6 hands an event to a Scheduler's transport, and the other
 * kinds forward to static helpers of the imported ad libraries. The constructors shuffle
 * parameters into fields, so run() must read each slot in the order its constructor wrote it.
 */
package app.network2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.exoplayer2.a.furhn_2;
import com.applovin.impl.adview.q;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.utils.m;
import com.applovin.sdk.AppLovinAd;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.impl.c;
import com.chartboost.sdk.impl.v2;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.c5;
import com.inmobi.media.d;
import com.inmobi.media.e6;
import com.inmobi.media.m6;
import com.inmobi.media.sc;
import com.inmobi.media.tc;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import app.di.PlanChoice;
import app.di.DailyItemsContent;
import app.di.OverlayPass;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import backends.TransportFactory;

import callbacks.AdWrapper;

import events.EventSink;

import modifiers.ClickableDelayModifier;

import scheduling.Scheduler;

import store.EventStore;

// Runs one of several deferred calls, selected by kind, with up to four captured arguments
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 10 have their own case, and any other value falls
     * to the default case.
     */
    public final int kind;
    /**
     * Each constructor fills these slots differently, so the slot names do not match parameter
     * positions.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * General form: the receiver goes to firstArg, the next parameter to thirdArg, secondArg stays
     * put, and the last object goes to fourthArg. For example, EventPoster.postAsync passes
     * (poster, url, apiKey, body, 0), giving third=url, second=apiKey and fourth=body, which is
     * exactly what case 0 reads.
     */
    public DispatchTask(Object receiver, Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.firstArg = receiver;
        this.thirdArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = thirdArg;
    }

    /**
     * Fixes kind 4. Case 4 reads first, fourth, third, second, which restores the call order (ad,
     * c, first string, second string).
     */
    public DispatchTask(Ad firstArg, c thirdArg, String secondArg, String fourthArg) {
        this.kind = 4;
        this.firstArg = firstArg;
        this.fourthArg = thirdArg;
        this.thirdArg = secondArg;
        this.secondArg = fourthArg;
    }

    /**
     * Fixes kind 10. The JSON object lands in secondArg and the listener in fourthArg, and case 10
     * passes them back as (adapter, JSON, listener, string).
     */
    public DispatchTask(IronSourceNativeAdAdapter firstArg, JSONObject thirdArg, NativeAdSmashListener secondArg, String fourthArg) {
        this.kind = 10;
        this.firstArg = firstArg;
        this.secondArg = thirdArg;
        this.fourthArg = secondArg;
        this.thirdArg = fourthArg;
    }

    /**
     * Stores arguments directly by slot name, with the string always in thirdArg. Here the kind
     * comes first rather than last.
     */
    public DispatchTask(int kind, String thirdArg, Object firstArg, Object secondArg, Object fourthArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final void run() {
        try {
            int mode = this.kind;
            Object first = this.firstArg;
            Object second = this.secondArg;
            Object third = this.thirdArg;
            Object fourth = this.fourthArg;
            switch (mode) {
                case 0:
                    {
                        // POSTs the body to the URL; the response is read but not used
                        String url = (String) third;
                        String apiKey = (String) second;
                        String body = (String) fourth;
                        HttpsURLConnection connection = null;
                        OutputStream output = null;
                        InputStream input = null;
                        try {
                            // A malformed URL (an IOException) and a non-https URL (a
                            // ClassCastException from this cast) both end in the catch below.
                            connection = (HttpsURLConnection) new URL(url).openConnection();
                            // configureConnection already calls connect(), so false means setup or
                            // connecting failed and nothing is written. The finally block still
                            // runs after this return.
                            if (!EventPoster.configureConnection(connection, apiKey)) {
                                return;
                            }
                            output = new BufferedOutputStream(connection.getOutputStream());
                            // getBytes() encodes the body with the platform default charset.
                            output.write(body.getBytes());
                            output.flush();
                            // Any status other than 200, including other 2xx codes, ends the task
                            // without reading the response.
                            if (connection.getResponseCode() != 200) {
                                return;
                            }
                            // Only one read of at most 1024 bytes is made from the response.
                            byte[] buffer = new byte[1024];
                            input = new BufferedInputStream(connection.getInputStream());
                            input.read(buffer);
                            new String(buffer);
                        } catch (RuntimeException | IOException e) {
                            // Delivery failures are ignored
                        } finally {
                            // Each stream is closed in its own try, so a failure closing one does
                            // not skip the other or the disconnect.
                            if (output != null) {
                                try {
                                    output.close();
                                } catch (RuntimeException | IOException e) {}
                            }
                            if (input != null) {
                                try {
                                    input.close();
                                } catch (RuntimeException | IOException e) {}
                            }
                            // If opening the URL failed, connection is still null here. The
                            // resulting exception is caught, so the task ends quietly.
                            try {
                                connection.disconnect();
                            } catch (RuntimeException e) {}
                        }
                        return;
                    }
                case 1:
                    // This case and the other library cases only cast their slots and forward
                    // them. The cast order must mirror how the creating constructor filled the
                    // slots, or a ClassCastException results.
                    q.exbt3ah((q) first, (Context) second, (AppLovinFullscreenAdViewObserver) fourth, (ViewGroup) third);
                    return;
                case 2:
                    MaxFullscreenAdImpl.exbt3ah((MaxFullscreenAdImpl)first, (String)third, (String)second, (Activity)fourth);
                    return;
                case 3:
                    m.mec03odu((AppLovinAdViewEventListener)first, (AppLovinAd)third, (AppLovinAdView)second, (AppLovinAdViewDisplayErrorCode)fourth);
                    return;
                case 4:
                    c.a((Ad)first, (c)fourth, (String)third, (String)second);
                    return;
                case 5:
                    v2.a((v2)first, (String)third, (String)second, (StartCallback)fourth);
                    return;
                case 6:
                    {
                        Scheduler scheduler = (Scheduler) first;
                        OverlayPass transportContext = (OverlayPass) third;
                        AdWrapper ts = (AdWrapper) second;
                        DailyItemsContent fg = (DailyItemsContent) fourth;
                        Logger logger = Scheduler.logger;
                        try {
                            // Finds the transport by the backend name carried in the context,
                            // which is cast to PlanChoice for that field.
                            TransportFactory transport = scheduler.registry.get(((PlanChoice) transportContext).backendName);
                            if (transport != null) {
                                // The registered transport is cast to ClickableDelayModifier. Its
                                // decorated result, not the original content, is what gets stored.
                                DailyItemsContent contentFinal = ((ClickableDelayModifier) transport).decorate(fg);
                                EventSink sink = scheduler.sink;
                                ((EventStore) sink).runTask(new furhn_2(scheduler, transportContext, contentFinal, 3));
                                ts.complete(null);
                            } else {
                                // Example: a backend name "log" gives "Transport backend 'log' is
                                // not registered". That message is logged and passed to the
                                // callback as an IllegalArgumentException.
                                String message = String.format("Transport backend '%s' is not registered", ((PlanChoice) transportContext).backendName);
                                logger.warning(message);
                                ts.complete(new IllegalArgumentException(message));
                            }
                        } catch (Exception e) {
                            // Any exception from lookup, decoration or storage is logged with its
                            // message and handed to the callback instead of propagating out of
                            // run().
                            String message = "Error scheduling event " + e.getMessage();
                            logger.warning(message);
                            ts.complete(e);
                        }
                        return;
                    }
                case 7:
                    m6.a((m6)first, (Context)second, (String)third, (e6)fourth);
                    return;
                case 8:
                    sc.b((d)first, (AdConfig)third, (tc)second, (c5)fourth);
                    return;
                case 9:
                    InMobiSdk.a((Context)first, (SdkInitializationListener)second, (String)third, (JSONObject)fourth);
                    return;
                case 10:
                    IronSourceNativeAdAdapter.exbt3ah((IronSourceNativeAdAdapter)first, (JSONObject)second, (NativeAdSmashListener)fourth, (String)third);
                    return;
                default:
                    // Handles every kind value outside 0 to 10, so an unexpected kind still casts
                    // its slots to these types and may throw ClassCastException.
                    LevelPlayNativeAd.z282z((LevelPlayNativeAd)first, (AdapterNativeAdData)third, (AdapterNativeAdViewBinder)second, (AdInfo) fourth);
                    return;
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
