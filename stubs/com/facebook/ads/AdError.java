// Stand-in for Audience Network's com.facebook.ads.AdError: the error a load fails with (no fill).
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
