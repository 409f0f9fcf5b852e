/*
 * Shows a splash screen for five seconds, then moves to SelectActivity, possibly after a
 * full-screen AdMob ad or an Audience Network native ad. onCreate starts three things side by
 * side: a remote-config fetch whose listener copies ad unit ids and the check_ads flag into the
 * "gameSetting" preferences, an interstitial load using the id stored there, and a delayed
 * runnable. The fetch listener runs later, so this launch's interstitial id and checkAds come from
 * values saved by an earlier run, or from defaults on first run. The runnable chooses its path
 * from checkAds, network state and whether an interstitial loaded. openSelectScreen closes the
 * splash, and onDestroy cancels a pending runnable.
 */
package com.garveza.sketchphoto.photo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.garveza.sketchphoto.R;
import com.garveza.sketchphoto.photo.SelectActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RemoteConfig;
import unnamed.RemoteConfigSettings;
import unnamed.AdsInitializer;

public class SplashActivity extends AppCompatActivity {



    /**
     * Set only when the AdMob load succeeds, and cleared on load failure, on dismissal and on show
     * failure, so a non-null value means a loaded ad that has not yet been shown.
     */
    private InterstitialAd interstitialAd;

    //////////fan
    private NativeAd fanNativeAd;
    private View nativeAdView;
    private NativeAdLayout nativeAdLayout;



    /**
     * Copied from preferences in onCreate; true selects the path that never falls back to the
     * native ad.
     */
    private boolean checkAds;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the delayed runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();


    RemoteConfig remoteConfig;
    SharedPreferences prefs ;



    /**
     * Any exception yields false; when there is no active network, getActiveNetworkInfo returns
     * null and the resulting NullPointerException is caught here.
     */
    private boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }



    //////load native fan
    private void loadNativeAd()
    {
        // The placement id is read from preferences and is empty if a fetch never stored one.
        fanNativeAd = new NativeAd(this, prefs.getString("fullscreen_splash_fan",""));
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the ad view to your activity layout
        nativeAdView = inflater.inflate(R.layout.view_native_ads, nativeAdLayout, false);
        // Clearing the container before adding the inflated template leaves only one copy if this
        // runs again.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(nativeAdView);

        // Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            // A failed native load moves on to the select screen at once rather than leaving the
            // splash showing.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                openSelectScreen();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load callback for any ad other than the one this activity currently
                // holds.
                if (fanNativeAd == null || fanNativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                nativeAdLayout.setVisibility(View.VISIBLE);
                com.facebook.ads.MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_shining_cta);
                TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);

                // Set the Text.
                nativeAdTitle.setText(fanNativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(fanNativeAd.getAdSocialContext());
                nativeAdBody.setText(fanNativeAd.getAdBodyText());
                // INVISIBLE rather than GONE, so the button still keeps its space in the layout
                // when there is no call to action.
                nativeAdCallToAction.setVisibility(fanNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fanNativeAd.getAdCallToAction());
                sponsoredLabel.setText(fanNativeAd.getSponsoredTranslation());

                // Create a AdOptionsView
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The options view is built against nativeAdLayout and placed first in the ad
                // choices container after any earlier one is removed.
                AdOptionsView adOptionsView = new AdOptionsView(SplashActivity.this, fanNativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Register the CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                // Only the call-to-action button is registered as clickable; the media and icon
                // views are passed separately.
                clickableViews.add(nativeAdCallToAction);
                fanNativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
                // Once the native ad shows, the splash stays until the user presses skip, since no
                // timer is set on this path.
                Button btSkip = findViewById(R.id.skip_ad);
                btSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSelectScreen();
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Initiate a request to load an ad.
        fanNativeAd.loadAd(
                fanNativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


    }
    //////////////admob interstitial
    private void showInterstitialAndContinue() {
        // Moves to the select screen and then shows the interstitial if one loaded; with no loaded
        // ad it simply continues.
        openSelectScreen();
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    /**
     * Unlike showInterstitialAndContinue, a missing interstitial loads the native ad instead of
     * moving on, so the splash stays open while that ad loads.
     */
    private void showInterstitialOrLoadNative() {
        if (interstitialAd != null) {
            openSelectScreen();
            interstitialAd.show(this);
        }
        else
            loadNativeAd();

    }


    /**
     * finish removes the splash, so pressing back from SelectActivity does not return to it.
     */
    private void openSelectScreen() {
        Intent intent = new Intent(SplashActivity.this, SelectActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsInitializer.getInstance().setEnabled(true);
        setContentView(R.layout.activity_splash);

        // Initializes the Audience Network SDK before loadNativeAd can create a NativeAd.
        AudienceNetworkAds.initialize(this);


        prefs = getSharedPreferences("gameSetting", MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        remoteConfig = RemoteConfig.getInstance();
        // 3600 is passed as the minimum fetch interval, which limits how often fetchAndActivate
        // goes back to the server.
        RemoteConfigSettings configSettings = new RemoteConfigSettings.RemoteConfigSettingsBuilder()
                .setMinimumFetchInterval(3600)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        String fanSplash = remoteConfig.getString("fullscreen_splash_fan");
                        String adSplash = remoteConfig.getString("fullscreen_splash_admob");
                        String adSplashshare = remoteConfig.getString("fullscreen_share_admob");
                        String fanSplashshare = remoteConfig.getString("fullscreen_share_fan");
                        ////////////native
                        String fanNativemain = remoteConfig.getString("navite_main_fan");
                        String adNativemain = remoteConfig.getString("native_main_admob");
                        String fanNativeshare = remoteConfig.getString("navite_share_fan");
                        String adNativeshare = remoteConfig.getString("native_share_admob");
                        String fanNativeExit = remoteConfig.getString("native_quit_fan");
                        String adnativeExit = remoteConfig.getString("native_quit_admob");
                        /////banner
                        String fanBannerCrop = remoteConfig.getString("banner_crop_fan");
                        String adBannerCrop = remoteConfig.getString("banner_crop_admob");
                        String fanBannerImage = remoteConfig.getString("banner_image_fan");
                        String adBannerImage = remoteConfig.getString("banner_image_admob");
                        String fanBannerSelect = remoteConfig.getString("banner_select_image_fan");
                        String adBannerSelect = remoteConfig.getString("banner_select_image_admob");
                        ///fullscreen
                        String fanFullscreenCrop = remoteConfig.getString("fullscreen_crop_fan");
                        String adFullscreenCrop = remoteConfig.getString("fullscreen_crop_admob");
                        ///native
                        String fanNativePreview = remoteConfig.getString("native_preview_fan");
                        String adNativePreview = remoteConfig.getString("native_preview_admob");
                        ///banner
                        String fanBannerLib = remoteConfig.getString("banner_my_lib_fan");
                        String adBannerLib = remoteConfig.getString("banner_my_lib_admob");

                        // This local shadows the field and only feeds the stored preference, not
                        // the decision for this launch.
                        boolean checkAds = remoteConfig.getBoolean("check_ads");
                        String rewardedInterstitial = remoteConfig.getString("rewarded_interstitial_admob");

                        // Each value is written under its own key so other screens can read ad ids
                        // straight from "gameSetting" without touching remote config.
                        editor.putString("fullscreen_splash_fan", fanSplash);
                        editor.putString("fullscreen_splash_admob", adSplash);
                        editor.putString("fullscreen_share_admob", adSplashshare);
                        editor.putString("fullscreen_share_fan", fanSplashshare);
                        editor.putString("native_main_fan", fanNativemain);
                        editor.putString("native_main_admob", adNativemain);

                        editor.putString("native_share_fan", fanNativeshare);
                        editor.putString("native_share_admob", adNativeshare);

                        editor.putString("native_quit_fan", fanNativeExit);
                        editor.putString("native_quit_admob", adnativeExit);


                        editor.putString("banner_crop_fan", fanBannerCrop);
                        editor.putString("banner_crop_admob", adBannerCrop);

                        editor.putString("banner_image_fan", fanBannerImage);

                        editor.putString("banner_image_admob", adBannerImage);

                        editor.putString("banner_select_image_fan", fanBannerSelect);
                        editor.putString("banner_select_image_admob", adBannerSelect);

                        editor.putString("fullscreen_crop_fan", fanFullscreenCrop);
                        editor.putString("fullscreen_crop_admob", adFullscreenCrop);

                        editor.putString("native_preview_fan", fanNativePreview);
                        editor.putString("native_preview_admob", adNativePreview);

                        editor.putString("banner_my_lib_fan", fanBannerLib);
                        editor.putString("banner_my_lib_admob", adBannerLib);
                        // Stored for the next launch; the field read below has already happened by
                        // the time this listener runs.
                        editor.putBoolean("check_ads", checkAds);
                        editor.putString("rewarded_interstitial_admob", rewardedInterstitial);

                        // apply writes in the background; MyLibraryActivity, for example, reads
                        // its banner ids from this same file.
                        editor.apply();
                    }
                });

        // Defaults to true on a first launch, before any fetch has stored a value.
        checkAds = prefs.getBoolean("check_ads",true);
        //load ads admobs
        AdRequest adInte = new AdRequest.Builder().build();
        // Uses the unit id stored by an earlier launch's fetch, or the empty-string default on
        // first launch.
        InterstitialAd.load(this,prefs.getString("fullscreen_splash_admob",""), adInte,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback(){
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        interstitialAd = null;

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        interstitialAd = null;

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.

                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Leaving the field null makes the timed runnable take its no-interstitial
                        // branch.
                        interstitialAd = null;
                    }
                });


        Runnable runnable;
        // The choice of runnable is fixed here, and the runnable never reads checkAds again.
        if(checkAds)
        {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Offline launches skip every ad and go straight to the select screen.
                    if (isNetworkConnected()) {
                        showInterstitialAndContinue();
                    }
                    else
                    {
                        openSelectScreen();
                    }

                }
            };
        }
        else {
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (isNetworkConnected()) {
                        showInterstitialOrLoadNative();
                    }
                    else
                    {
                        openSelectScreen();
                    }

                }
            };
        }

        // Runs the chosen runnable after 5000 ms; whether interstitialAd is set by then decides
        // which ad, if any, is shown.
        handler.postDelayed(runnable, 5000);

    }

    @Override
    protected void onDestroy() {
        // A splash left before the timer fires opens no select screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
