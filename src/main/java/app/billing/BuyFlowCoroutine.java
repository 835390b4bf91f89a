/*
 * Launches one purchase flow as a two-argument suspend lambda that runs to completion without
 * suspending. invokeSuspend checks the flow parameters against the capability flags of
 * client.billingClient, builds a request Bundle, submits a buy-intent task through
 * billingClient.zalvivia and waits up to 5000 ms for its Bundle reply. A zero response code starts
 * ProxyBillingActivity on the host activity with the returned BUY_INTENT. Each checked failure
 * logs a numbered code through BuildFlags.logResult, passes a result object to billingClient.sjvjk
 * and ends the run. invoke builds a fresh instance through create on every call, so each run gets
 * its own copy of the captured client, activity and parameters.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.h59uw0x_2;
import com.android.billingclient.api.ht06_2;
import com.android.billingclient.api.vrq8f0ry_2;
import com.android.billingclient.api.vuv4y_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzz;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import core.BuildFlags;
import core.RatingScope;

public final class BuyFlowCoroutine extends coroutine.SuspendLambdaBase implements Function2 {
    /**
     * Owner whose billingClient field is read at the start of every run; if that field is null the
     * run does nothing.
     */
    public final BillingManager client;
    public final Activity activity;
    /**
     * Purchase request: its two lists, its optional account and profile fields and its nested
     * sjvjk update parameters feed both the capability checks and the request Bundle.
     */
    public final com.android.billingclient.api.xbf6mjei params;

    /**
     * Arity 2 matches the two arguments that invoke accepts through Function2.
     */
    public BuyFlowCoroutine(BillingManager billingClient, Activity activity,
            com.android.billingclient.api.xbf6mjei flowParams, continuation.Continuation2 continuation2) {
        super(2, continuation2);
        this.client = billingClient;
        this.activity = activity;
        this.params = flowParams;
    }

    @Override
    public final continuation.Continuation2 create(Object value, continuation.Continuation2 completion) {
        return new BuyFlowCoroutine(this.client, this.activity, this.params, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a RatingScope and p2 a Continuation2, or the casts throw ClassCastException;
        // the scope is not used beyond the cast.
        return ((BuyFlowCoroutine) create((RatingScope) p1, (continuation.Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.SuspendState suspended = intrinsics.SuspendState.COROUTINE_SUSPENDED;
        outcome.ResultChecks.checkResult(result);
        // With no billing client, nothing is logged or reported and control falls straight through
        // to the final return of Unit.
        com.android.billingclient.api.sjvjk_2 billingClient = client.billingClient;
        // Labeled block: the failures found after the Bundle is built, and the ones inside the
        // launch try, use break launch to skip to the final return.
        launch: {
            if (billingClient != null) {
                // When exbt3ah() is false, the result stored in vuv4y_2.mec03odu is logged under
                // code 2 and handed to sjvjk; the same stored result is reused for the
                // generic-exception case under code 5.
                if (!billingClient.exbt3ah()) {
                    com.android.billingclient.api.g12ouph_2 notReady = vuv4y_2.mec03odu;
                    BuildFlags.logResult(2, 2, notReady);
                    billingClient.sjvjk(notReady);
                } else {
                    com.android.billingclient.api.xbf6mjei flowParams = params;
                    // Copies hcrh1 into a fresh list, so the later size checks and iteration work
                    // on the copy; productParamsList, by contrast, is read in place.
                    ArrayList skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(flowParams.hcrh1);
                    List productParamsList = flowParams.z282z;
                    androidx.compose.ui.graphics.hcrh1_2.nahsb(zzz.zza(skuDetailsList, null));
                    com.android.billingclient.api.a078ftf_2 firstProduct =
                            (com.android.billingclient.api.a078ftf_2) zzz.zza(productParamsList, null);
                    // productId and productType come from the details of the element that zzz.zza
                    // returns for productParamsList, and they are passed to whichever request task
                    // is built below.
                    vrq8f0ry_2 firstDetails = firstProduct.exbt3ah;
                    String productId = firstDetails.hk5wm;
                    String productType = firstDetails.sjvjk;
                    // Subscription purchases ("subs") need pru11tg; without it the request stops
                    // here with code 9, before any Bundle work.
                    if (productType.equals("subs") && !billingClient.pru11tg) {
                        zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
                        com.android.billingclient.api.g12ouph_2 subscriptionsUnsupported = vuv4y_2.xbf6mjei;
                        BuildFlags.logResult(9, 2, subscriptionsUnsupported);
                        billingClient.sjvjk(subscriptionsUnsupported);
                    } else {
                        com.android.billingclient.api.m0ob2g4 updateParams;
                        int hasExtraParams;
                        if (flowParams.pa0afl8 == null && flowParams.hk5wm == null
                                && (String) (updateParams = flowParams.sjvjk).furhn == null && updateParams.u4lz == 0
                                && !flowParams.exbt3ah && !flowParams.zalvivia) {
                            hasExtraParams = 0;
                        } else {
                            hasExtraParams = 1;
                        }
                        // The checks run in a fixed order and the first failure wins: extra params
                        // need mec03odu (code 18), more than one SKU detail needs idp7 (code 19),
                        // and any product params need jbbsy (code 20).
                        if (hasExtraParams != 0 && !billingClient.mec03odu) {
                            zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
                            com.android.billingclient.api.g12ouph_2 extraParamsUnsupported = vuv4y_2.hcrh1;
                            BuildFlags.logResult(18, 2, extraParamsUnsupported);
                            billingClient.sjvjk(extraParamsUnsupported);
                        } else if (skuDetailsList.size() > 1 && !billingClient.idp7) {
                            zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
                            com.android.billingclient.api.g12ouph_2 multiItemUnsupported = vuv4y_2.g12ouph;
                            BuildFlags.logResult(19, 2, multiItemUnsupported);
                            billingClient.sjvjk(multiItemUnsupported);
                        } else if (!productParamsList.isEmpty() && !billingClient.jbbsy) {
                            zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            com.android.billingclient.api.g12ouph_2 productDetailsUnsupported = vuv4y_2.jbbsy;
                            BuildFlags.logResult(20, 2, productDetailsUnsupported);
                            billingClient.sjvjk(productDetailsUnsupported);
                        } else {
                            boolean extraParamsSupported = billingClient.mec03odu;
                            Handler handler = billingClient.hk5wm;
                            Activity hostActivity = this.activity;
                            Future future;
                            // mec03odu chooses the request shape. With it, a full Bundle goes
                            // through an ht06_2 task. Without it, an h59uw0x_2 task gets only
                            // productId, productType and 0; the earlier check has already rejected
                            // any request with extra params on this path.
                            if (extraParamsSupported) {
                                // These flags are read once, up front. Each pending-purchase key
                                // is sent only when both the supported flag and the enabled flag
                                // of its pair are true.
                                boolean pendingPurchasesSupported = billingClient.m0ob2g4;
                                boolean pendingSubscriptionsSupported = billingClient.zx0lhoif;
                                boolean pendingPurchasesEnabled = billingClient.pnhyfyng;
                                boolean pendingSubscriptionsEnabled = billingClient.u4lz;
                                boolean alternativeBillingEnabled = billingClient.vrq8f0ry;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", billingClient.pa0afl8);
                                // Zero means no proration mode, so the key is left out instead of
                                // being sent as 0.
                                int prorationMode = flowParams.sjvjk.u4lz;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                // TextUtils.isEmpty covers both null and "", so blank identifiers
                                // never reach the Bundle.
                                if (!TextUtils.isEmpty(flowParams.pa0afl8)) {
                                    bundle.putString("accountId", flowParams.pa0afl8);
                                }
                                if (!TextUtils.isEmpty(flowParams.hk5wm)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.hk5wm);
                                }
                                if (flowParams.zalvivia) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                // The old purchase token and original external transaction id come
                                // from the nested sjvjk parameters and are cast to String; a value
                                // of any other type there throws ClassCastException.
                                if (!TextUtils.isEmpty((String) flowParams.sjvjk.vrq8f0ry)) {
                                    bundle.putString("oldSkuPurchaseToken", (String) flowParams.sjvjk.vrq8f0ry);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty((String) flowParams.sjvjk.furhn)) {
                                    bundle.putString("originalExternalTransactionId", (String) flowParams.sjvjk.furhn);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (pendingSubscriptionsSupported && pendingSubscriptionsEnabled) {
                                    bundle.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                }
                                if (alternativeBillingEnabled) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }
                                // A non-empty skuDetailsList takes this branch; the product-params
                                // branch below runs only when that list is empty.
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    Iterator iterator = skuDetailsList.iterator();
                                    if (iterator.hasNext()) {
                                        androidx.compose.ui.graphics.hcrh1_2.nahsb(iterator.next());
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (skuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                        if (1 < skuDetailsList.size()) {
                                            androidx.compose.ui.graphics.hcrh1_2.nahsb(skuDetailsList.get(1));
                                            throw null;
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    // The capacities are one less than the product count because
                                    // the first product travels separately as productId and
                                    // productType.
                                    ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    // Example with products A, B, C: offerIdTokens gets three
                                    // entries, one per product, even when an offer token is null.
                                    // additionalSkus gets the ids of B and C, and
                                    // additionalSkuTypes gets their types in the same order.
                                    // Detail tokens and doc ids are added only when non-empty.
                                    int index = 0;
                                    while (index < productParamsList.size()) {
                                        com.android.billingclient.api.a078ftf_2 productParams =
                                                (com.android.billingclient.api.a078ftf_2) productParamsList.get(index);
                                        vrq8f0ry_2 details = productParams.exbt3ah;
                                        if (!details.hcrh1.isEmpty()) {
                                            skuDetailsTokens.add(details.hcrh1);
                                        }
                                        offerIdTokens.add(productParams.pa0afl8);
                                        String serializedDocId = details.zalvivia;
                                        if (!TextUtils.isEmpty(serializedDocId)) {
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        // every product after the first is sent as an additional SKU
                                        if (index > 0) {
                                            additionalSkus.add(((com.android.billingclient.api.a078ftf_2) productParamsList.get(index)).exbt3ah.hk5wm);
                                            additionalSkuTypes.add(((com.android.billingclient.api.a078ftf_2) productParamsList.get(index)).exbt3ah.sjvjk);
                                        }
                                        index++;
                                    }
                                    // The offer-token list is always put in this branch, even when
                                    // every entry is null, and the capability check that follows
                                    // keys on its presence.
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // So any request built from product params needs xbf6mjei; without
                                // it the flow stops with code 21 after the whole Bundle has been
                                // built.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.xbf6mjei) {
                                    com.android.billingclient.api.g12ouph_2 offerTokensUnsupported = vuv4y_2.idp7;
                                    BuildFlags.logResult(21, 2, offerTokensUnsupported);
                                    billingClient.sjvjk(offerTokensUnsupported);
                                    break launch;
                                }
                                vrq8f0ry_2 packageDetails = firstProduct.exbt3ah;
                                int hasPackageName;
                                // skuPackageName is sent only when the first product's details
                                // carry a non-empty packageName; hasPackageName records this for
                                // the API version choice.
                                if (!TextUtils.isEmpty(packageDetails.pa0afl8.optString("packageName"))) {
                                    bundle.putString("skuPackageName", packageDetails.pa0afl8.optString("packageName"));
                                    hasPackageName = 1;
                                } else {
                                    hasPackageName = 0;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // The host activity's launching intent may name a proxy package.
                                // That package is forwarded with its installed versionName, or
                                // with "package not found" when the package manager does not know
                                // it, instead of aborting the flow. A null intent is only logged.
                                Intent intent = hostActivity.getIntent();
                                if (intent == null) {
                                    zzb.zzj("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                billingClient.z282z.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // billing API version used for the buy intent request
                                int apiVersion = billingClient.jbbsy && !productParamsList.isEmpty() ? 17
                                        : billingClient.g12ouph && hasPackageName != 0 ? 15 : billingClient.m0ob2g4 ? 9 : 6;
                                // apiVersion takes the first match: 17 when jbbsy is set and
                                // product params are present, else 15 when g12ouph is set and a
                                // packageName was sent, else 9 when m0ob2g4 is set, else 6. For
                                // example, jbbsy false, g12ouph true, no packageName and m0ob2g4
                                // true gives 9.
                                future = billingClient.zalvivia(
                                        new ht06_2(billingClient, apiVersion, productId, productType, flowParams, bundle),
                                        5000L, null, handler);
                            } else {
                                future = billingClient.zalvivia(new h59uw0x_2(billingClient, productId, productType, 0),
                                        5000L, null, handler);
                            }
                            try {
                                // The same 5000 ms bound applies to future.get. A timeout or
                                // cancellation is logged under code 4; any other exception,
                                // including one thrown while building or starting the launch
                                // intent below, is logged under code 5.
                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = zzb.zzb(response, "BillingClient");
                                String debugMessage = zzb.zzf(response, "BillingClient");
                                // A non-zero code is copied, with the reply's debug message, into
                                // a new result that is logged under code 3, so the receiver of
                                // sjvjk sees the reply's own code and message.
                                if (responseCode != 0) {
                                    zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    com.android.billingclient.api.g12ouph_2 billingResult = new com.android.billingclient.api.g12ouph_2();
                                    billingResult.exbt3ah = responseCode;
                                    billingResult.pa0afl8 = debugMessage;
                                    BuildFlags.logResult(3, 2, billingResult);
                                    billingClient.sjvjk(billingResult);
                                    break launch;
                                }
                                // Success path: the BUY_INTENT PendingIntent from the reply is
                                // wrapped in an explicit intent for ProxyBillingActivity and
                                // started from the host activity.
                                Intent intent2 = new Intent(hostActivity, ProxyBillingActivity.class);
                                intent2.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                safedkStartActivity(hostActivity, intent2);
                            } catch (TimeoutException | CancellationException e) {
                                zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                com.android.billingclient.api.g12ouph_2 timedOut = vuv4y_2.m0ob2g4;
                                BuildFlags.logResult(4, 2, timedOut);
                                billingClient.sjvjk(timedOut);
                                break launch;
                            } catch (Exception e) {
                                zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                com.android.billingclient.api.g12ouph_2 failed = vuv4y_2.mec03odu;
                                BuildFlags.logResult(5, 2, failed);
                                billingClient.sjvjk(failed);
                                break launch;
                            }
                            com.android.billingclient.api.g12ouph_2 okResult = vuv4y_2.exbt3ah;
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Writes a fixed trace line through Logger.d and then starts the activity; a null intent still
     * gets the trace line but is not started.
     */
    public static void safedkStartActivity(Activity activity, Intent intent2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent2 == null) {
            return;
        }
        activity.startActivity(intent2);
    }
}
