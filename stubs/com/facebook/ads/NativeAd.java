// Stand-in for Audience Network's com.facebook.ads.NativeAd: loads are answered by AdInventory on the main
// looper; clicking a registered clickable view reports onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private String advertiserName;
    private String adSocialContext;
    private String adBodyText;
    private String adCallToAction;
    private String sponsoredTranslation;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        this.listener = config.listener;
        // Answered from AdInventory on a later main-looper turn rather than from a server, so a
        // test must run the looper before onAdLoaded or onError arrives.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String[] texts = AdInventory.nativeAd(placementId);
                if (texts == null) {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                    return;
                }
                advertiserName = texts[0];
                adSocialContext = texts[1];
                adBodyText = texts[2];
                adCallToAction = texts[3];
                sponsoredTranslation = texts[4];
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdvertiserName() {
        return this.advertiserName;
    }

    public String getAdSocialContext() {
        return this.adSocialContext;
    }

    public String getAdBodyText() {
        return this.adBodyText;
    }

    public boolean hasCallToAction() {
        return this.adCallToAction != null && !this.adCallToAction.isEmpty();
    }

    public String getAdCallToAction() {
        return this.adCallToAction;
    }

    public String getSponsoredTranslation() {
        return this.sponsoredTranslation;
    }

    /**
     * Ignores view, mediaView and adIconView and only wires clicks to onAdClicked; the SDK's
     * version also tracks impressions of the registered view.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(this.listener);
        }
    }
}
