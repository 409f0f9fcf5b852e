// Stand-in for the Google Mobile Ads server's ad inventory (stub only): a test's own fill(id) makes the
// loads of that ad unit id fill; every other load answers "no fill".
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdInventory {
    private static final Set<String> filledUnitIds = new HashSet<>();

    private AdInventory() {
    }

    /** The next loads of this ad unit id fill (an empty id never fills). */
    public static synchronized void fill(String adUnitId) {
        filledUnitIds.add(adUnitId);
    }

    /** Back to "no fill" for every id. */
    public static synchronized void clear() {
        filledUnitIds.clear();
    }

    /** Whether a load of this ad unit id fills. */
    public static synchronized boolean hasAd(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty() && filledUnitIds.contains(adUnitId);
    }

    /** The error a load gets when the inventory has no ad for its id. */
    public static LoadAdError noFill() {
        return new LoadAdError();
    }
}
