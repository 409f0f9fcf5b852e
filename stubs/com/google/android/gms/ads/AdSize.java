// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize: a banner height in dp, including the
// anchored adaptive banner size for the current orientation.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int height;

    public AdSize(int height) {
        this.height = height;
    }

    /**
     * The full width, and a height of 15% of the screen height in the current orientation, kept
     * between 50 and 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int screenHeightDp = context.getResources().getConfiguration().screenHeightDp;
        int height = Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f)));
        // The width argument is dropped, and this AdSize has no width, unlike the SDK's.
        return new AdSize(height);
    }

    public int getHeight() {
        return this.height;
    }
}
