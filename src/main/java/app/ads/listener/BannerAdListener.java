/*
 * Wraps a DTBAdBannerListener together with a slot id that can be changed later. The same listener
 * goes to BaseAdListener's constructor and is also kept as a banner-typed field, which getListener
 * returns.
 */
package app.ads.listener;

import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdListener;

public final class BannerAdListener extends BaseAdListener implements DTBAdBannerListener {
    public final DTBAdBannerListener bannerListener;
    public String slotId;

    public BannerAdListener(String str, DTBAdBannerListener bannerListener) {
        super(bannerListener);
        this.slotId = str;
        this.bannerListener = bannerListener;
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
        return this.bannerListener;
    }
}
