// Stand-in for Audience Network's com.facebook.ads.AdView: a banner view whose loads are answered by
// AdInventory on the main looper; a filled load shows the ad as a child view of the banner's height.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /**
     * Reports no load result to any listener, unlike the SDK's AdView; a filled load only adds a
     * plain, empty child view.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AdInventory.hasBanner(placementId)) {
                    removeAllViews();
                    int height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
                    addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, height));
                }
            }
        });
    }
}
