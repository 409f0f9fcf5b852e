// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView: a banner view whose loads are
// answered by AdInventory on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId = "";
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** A filled load shows the ad (a child view of the ad size) and reports onAdLoaded. */
    public void loadAd(AdRequest adRequest) {
        final String unitId = this.adUnitId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AdInventory.hasAd(unitId)) {
                    removeAllViews();
                    float density = getResources().getDisplayMetrics().density;
                    // A missing ad size gives a wrap-content child here; the SDK's AdView throws
                    // IllegalStateException when the size or unit id is unset before loadAd.
                    int height = adSize == null ? LayoutParams.WRAP_CONTENT : Math.round(adSize.getHeight() * density);
                    addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, height));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(AdInventory.noFill());
                }
            }
        });
    }
}
