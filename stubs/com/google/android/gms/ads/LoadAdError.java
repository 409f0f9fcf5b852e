// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError: the error an ad load fails with.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
