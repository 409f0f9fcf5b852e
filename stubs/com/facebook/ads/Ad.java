// Stand-in for Audience Network's com.facebook.ads.Ad: the ad a listener callback is about.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad.
 */
public interface Ad {
}
