// Stand-in for the Audience Network server's ad inventory (stub only): a test's own fillNative / fillBanner
// puts an ad for a placement id; every other load answers "no fill".
package com.facebook.ads;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AdInventory {
    private static final Map<String, String[]> nativeAds = new HashMap<>();
    private static final Set<String> bannerPlacements = new HashSet<>();

    private AdInventory() {
    }

    /** The next native loads of this placement fill with these texts (an empty id never fills). */
    public static synchronized void fillNative(String placementId, String advertiserName, String socialContext,
                                               String bodyText, String callToAction, String sponsoredTranslation) {
        nativeAds.put(placementId, new String[]{advertiserName, socialContext, bodyText, callToAction,
                sponsoredTranslation});
    }

    /** The next banner loads of this placement fill. */
    public static synchronized void fillBanner(String placementId) {
        bannerPlacements.add(placementId);
    }

    /** Back to "no fill" for every placement. */
    public static synchronized void clear() {
        nativeAds.clear();
        bannerPlacements.clear();
    }

    /** The native ad's texts for this placement, or null for no fill. */
    static synchronized String[] nativeAd(String placementId) {
        return placementId == null || placementId.isEmpty() ? null : nativeAds.get(placementId);
    }

    static synchronized boolean hasBanner(String placementId) {
        return placementId != null && !placementId.isEmpty() && bannerPlacements.contains(placementId);
    }
}
