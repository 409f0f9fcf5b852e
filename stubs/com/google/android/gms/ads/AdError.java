// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError: the error a full-screen ad fails with.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
