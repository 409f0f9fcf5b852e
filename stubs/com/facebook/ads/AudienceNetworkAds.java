// Stand-in for Audience Network's com.facebook.ads.AudienceNetworkAds: SDK initialisation, which has
// nothing to set up here.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing, unlike the SDK, which starts its initialisation here.
     */
    public static void initialize(Context context) {
    }
}
