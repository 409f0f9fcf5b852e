// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback: a full-screen
// ad's show and dismiss callbacks.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's impression and click callbacks.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
