/*
 * Wraps a DTBAdInterstitialListener together with a slot id that can be changed later. When a
 * video completes, it forwards the callback to the wrapped listener and then reports a
 * FunnelMetrics record for the slot through TextureLoader. The record's category is the slot id,
 * and its videoClick stage carries the completion time.
 */
package app.ads.listener;

import android.view.View;

import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdListener;

import app.metrics.VideoClickEvent;

import brirolio.FunnelMetrics;

import reporting.TextureLoader;

public final class InterstitialAdListener extends BaseAdListener implements DTBAdInterstitialListener {
    public final DTBAdInterstitialListener interstitialListener;
    public String slotId;

    public InterstitialAdListener(String slotId, DTBAdInterstitialListener listener) {
        super(listener);
        this.slotId = slotId;
        this.interstitialListener = listener;
    }

    @Override
    public final String getSlotId() {
        return this.slotId;
    }

    @Override
    public final void setSlotId(String str) {
        this.slotId = str;
    }

    @Override
    public final DTBAdListener getListener() {
        return this.interstitialListener;
    }

    @Override
    public final void onVideoCompleted(View view) {
        // The time is read before the wrapped listener runs, so the reported time does not include
        // how long that listener takes.
        long now = System.currentTimeMillis();
        // A null wrapped listener is skipped, but the metrics below are still reported.
        if (this.interstitialListener != null) {
            this.interstitialListener.onVideoCompleted(view);
        }
        String str = this.slotId;
        FunnelMetrics metrics = new FunnelMetrics();
        metrics.setCategory(this.slotId);
        VideoClickEvent event = new VideoClickEvent(now);
        metrics.stages.videoClick = event;
        // The slot id is passed both as the report key and as the record's category, so both carry
        // the same value.
        TextureLoader.report(str, metrics);
    }
}
