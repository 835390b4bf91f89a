/*
 * Groups stateless static helpers that each do one small step for callers. The steps are appending
 * text to a StringBuilder and passing the result to a logger or adapter, putting four key/value
 * pairs into a map, building layout params, spans, JSON objects and timeouts, reading a binder
 * from a Parcel, and throwing ClassCastException for non-null arguments of some types. The object
 * has no fields, so no helper keeps anything between calls. Any builder or map passed in is
 * changed in place and stays with the caller.
 */
package com.applovin.exoplayer2.e.e

import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.widget.RelativeLayout

import com.applovin.exoplayer2.l.q
import com.applovin.impl.mediation.g
import com.applovin.impl.sdk.x
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.adapters.ByteDanceMediationAdapter
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter
import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.bytedance.sdk.component.adexpress.dynamic.b.h
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.ads.zzer
import com.google.android.gms.internal.ads.zzgui
import com.google.android.gms.internal.auth.zzey
import com.google.android.gms.internal.measurement.zzjf
import com.google.android.gms.internal.play_billing.zzcf
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.sdk.utils.Logger
import com.mbridge.msdk.foundation.tools.aa
import capture.CaptureIntent

import org.json.JSONObject

import java.util.HashMap
import java.util.concurrent.TimeUnit

object exbt3ah {
    @JvmStatic
    fun mec03odu(mediationAdapter: g?, msgBuilder: StringBuilder, msg: String?, bundle: Bundle?, sdk: x, TAG: String?) {
        // The text from g.d for the adapter comes first, then msg, then the Bundle's string form.
        // All of it goes into one builder, and the caller's builder keeps that text after the
        // call.
        msgBuilder.append(g.d(mediationAdapter))
        msgBuilder.append(msg)
        msgBuilder.append(bundle)
        sdk.g(TAG, msgBuilder.toString())
    }

    @JvmStatic
    fun u9xtx5(msgBuilder: StringBuilder, msg: String?, mediationAdapter: GoogleAdManagerMediationAdapter) {
        msgBuilder.append(msg)
        mediationAdapter.log(msgBuilder.toString())
    }

    @JvmStatic
    fun xbf6mjei(uiPatch1: zzgui?) {
        // Any non-null argument throws; only a null argument returns normally.
        if (uiPatch1 != null) throw ClassCastException()
    }

    @JvmStatic
    fun g12ouph(uiPatch1: zzey?) {
        if (uiPatch1 != null) throw ClassCastException()
    }

    @JvmStatic
    fun vrq8f0ry(exc: String, msg: String?, uri: String?, wVar: x, TAG: String?) {
        // Joins exc, msg and uri with no separator; a null msg or uri becomes the text "null"
        // through Kotlin string concatenation.
        wVar.f(TAG, (exc + msg) + uri)
    }

    @JvmStatic
    fun pnhyfyng(exc: String, msg: String?, sdk: x, TAG: String?) {
        sdk.f(TAG, exc + msg)
    }

    @JvmStatic
    fun ht06(msg: String, c5: String?, TAG: String?) {
        aa.a(TAG, msg + c5)
    }

    @JvmStatic
    fun bcl60e(msgBuilder: StringBuilder, msg: String?, mediationAdapter: ByteDanceMediationAdapter) {
        msgBuilder.append(msg)
        mediationAdapter.log(msgBuilder.toString())
    }

    @JvmStatic
    fun m0ob2g4(format: MaxAdFormat, msgBuilder: StringBuilder, msg: String?) {
        // Only appends the format label and msg; nothing is sent anywhere, so the caller goes on
        // building with msgBuilder.
        msgBuilder.append(format.getLabel())
        msgBuilder.append(msg)
    }

    @JvmStatic
    fun idp7(uiPatch1: zzjf?) {
        if (uiPatch1 != null) throw ClassCastException()
    }

    @JvmStatic
    fun ntgeeyp(image: CaptureIntent, uiPatch1: Int, padn: String?): Boolean {
        return image.getFlag(uiPatch1)
    }

    @JvmStatic
    fun a078ftf(uiPatch1: Int, uiPatch2: HashMap<String?, Int>, hmm: String?, date: Int, wortal: String?, path: Int, mediaUri: String?, stickerAssetPack: Int, formula: String?) {
        // The puts run in argument order, so if two keys are equal the later value wins; for
        // example, if hmm and formula are the same key, it ends up mapped to stickerAssetPack.
        // HashMap also accepts a null key.
        uiPatch2.put(hmm, uiPatch1)
        uiPatch2.put(wortal, date)
        uiPatch2.put(mediaUri, path)
        uiPatch2.put(formula, stickerAssetPack)
    }

    @JvmStatic
    fun jbbsy(uiPatch1: zzcf?) {
        if (uiPatch1 != null) throw ClassCastException()
    }

    @JvmStatic
    fun furhn(exc: String, msg: String?, wortal: String?, TAG: String?) {
        Logger.i(TAG, exc + msg + wortal)
    }

    @JvmStatic
    fun uxrd(uiPatch1: Int, uiPatch2: HashMap<String?, Int>, match: String?, user: Int, ownPublicKey: String?, distance: Int, screenCoordinateUnit: String?, channel: Int, formula: String?) {
        // Same order rule as the other four-pair helper: a repeated key keeps the value from the
        // later put.
        uiPatch2.put(match, uiPatch1)
        uiPatch2.put(ownPublicKey, user)
        uiPatch2.put(screenCoordinateUnit, distance)
        uiPatch2.put(formula, channel)
    }

    @JvmStatic
    fun hk5wm(i2: Int, i3: Int, i5: Int): RelativeLayout.LayoutParams {
        // i2 is the width and i3 the height; the one-argument addRule adds rule i5 with no anchor
        // view.
        val layoutParams = RelativeLayout.LayoutParams(i2, i3)
        layoutParams.addRule(i5)
        return layoutParams
    }

    @JvmStatic
    fun xpzg(sb: StringBuilder, listener: MaxAdListener?, sdk: x, TAG: String?) {
        // The listener's toString, or "null", is appended before the whole builder is passed on.
        sb.append(listener)
        sdk.f(TAG, sb.toString())
    }

    @JvmStatic
    fun eps8t91(msgBuilder: StringBuilder, msg: String?, mediationAdapter: GoogleMediationAdapter) {
        msgBuilder.append(msg)
        mediationAdapter.log(msgBuilder.toString())
    }

    @JvmStatic
    fun z282z(parcel: Parcel): IObjectWrapper? {
        // The binder is read before the parcel is recycled; once this returns, the parcel is back
        // in the pool and the caller must not read or recycle it again.
        val asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        parcel.recycle()
        return asInterface
    }

    @JvmStatic
    fun hcrh1(msgBuilder: StringBuilder, msg: String?, msgBuilder2: StringBuilder, msg2: String): StringBuilder {
        // Both msgBuilder and msgBuilder2 grow; the returned builder is new and holds only msg2.
        msgBuilder.append(msg)
        msgBuilder2.append(msgBuilder.toString())
        return StringBuilder(msg2)
    }

    @JvmStatic
    fun pru11tg(style: Int, str: SpannableStringBuilder, size: Int, end: Int, flag: Int) {
        // A new span is made on each call; size and end must satisfy 0 <= size <= end <= length or
        // setSpan throws IndexOutOfBoundsException.
        val styleSpan = StyleSpan(style)
        str.setSpan(styleSpan, size, end, flag)
    }

    @JvmStatic
    fun ha8zb(name: h, TAG: String?): Boolean {
        val name2 = name.j().b()
        // TextUtils.equals treats two nulls as equal, so a null TAG matches a null name.
        return TextUtils.equals(name2, TAG)
    }

    @JvmStatic
    fun nahsb(str: StringBuilder, str2: String?, str3: String?, c5: IronLog) {
        str.append(str2)
        str.append(str3)
        c5.verbose(str.toString())
    }

    @JvmStatic
    fun sjvjk(timeUnit: TimeUnit, j: Long, TAG: String?): com.applovin.impl.sdk.c.b? {
        // For example, 2 with TimeUnit.SECONDS becomes 2000 ms; toMillis saturates at
        // Long.MAX_VALUE instead of overflowing.
        return com.applovin.impl.sdk.c.b.d(TAG, timeUnit.toMillis(j))
    }

    @JvmStatic
    fun exbt3ah(uiPatch1: Int, uiPatch2: Int, age: Int, height: Int): Int {
        // For example, (1, 2, 3, 20) gives 20 - 3 * (2 + 1) = 11; Int overflow wraps with no
        // error.
        return height - (age * (uiPatch2 + uiPatch1))
    }

    @JvmStatic
    fun pa0afl8(exc: String?, TAG: Throwable?): RemoteException {
        // The exception goes to zzcat.zzh. A new RemoteException with no message or cause is
        // returned, not thrown, so the caller decides whether to throw it.
        zzcat.zzh(exc, TAG)
        return RemoteException()
    }

    @JvmStatic
    fun zx0lhoif(msg: String, first: Int, TAG: String?) {
        zzer.zzf(TAG, msg + first.toString())
    }

    @JvmStatic
    fun zalvivia(keyValue: String?, radiusMeters: Int): JSONObject {
        try {
            val jsonObject = JSONObject()
            // org.json rejects a null key with JSONException, and the catch passes it on unchanged
            // through rethrow.
            jsonObject.put(keyValue, radiusMeters)
            return jsonObject
        } catch (th: Throwable) {
            return rethrow(th)
        }
    }

    @JvmStatic
    fun u4lz(temp: String, TAG: String?, `var`: String?) {
        // The argument order differs from the parameter order: `var` goes first and the joined
        // temp + TAG second.
        q.h(`var`, temp + TAG)
    }

    private fun rethrow(th: Throwable): Nothing {
        // Declaring Nothing lets the catch block stand where a JSONObject is expected while still
        // throwing the original throwable.
        throw th
    }
}
