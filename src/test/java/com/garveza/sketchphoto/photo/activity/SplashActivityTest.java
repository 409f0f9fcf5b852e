/*
 * Exercises SplashActivity's start-up: remote values copied into the "gameSetting" preferences,
 * the 5-second timer that opens SelectActivity, the choice between a loaded interstitial and a
 * native ad, and what happens when the user leaves early. reset runs before and after every test,
 * so ad fills and remote values never carry from one test to the next. prefs points at the same
 * file the activity writes.
 */
package com.garveza.sketchphoto.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.AdInventory;
import com.garveza.sketchphoto.R;
import com.garveza.sketchphoto.photo.SelectActivity;
import com.garveza.sketchphoto.utils.ShiningButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Context ctx;
    private SharedPreferences prefs;

    @Before
    @After
    public void reset() {
        AdInventory.clear();
        com.google.android.gms.ads.AdInventory.clear();
        RemoteConfig.reset();
        ctx = RuntimeEnvironment.getApplication();
        prefs = ctx.getSharedPreferences("gameSetting", Context.MODE_PRIVATE);
    }

    private SplashActivity launchFor5s() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The timer is posted with a delay, so idleFor(5 s) is what lets it fire; without this no
        // next activity would be seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return a;
    }

    private void assertOpensSelect(SplashActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void copiesRemoteValuesAndOpensSelectOnlineWithoutFillAndOffline() {
        // The server key "navite_main_fan" must land under the preference key "native_main_fan".
        // The string "false" must be stored as a boolean, which is why the check reads it with
        // default true.
        RemoteConfig.setServerValue("navite_main_fan", "fan-main");
        RemoteConfig.setServerValue("banner_crop_admob", "crop-id");
        RemoteConfig.setServerValue("check_ads", "false");
        SplashActivity a = launchFor5s();
        assertEquals("fan-main", prefs.getString("native_main_fan", null));
        assertEquals("crop-id", prefs.getString("banner_crop_admob", null));
        assertFalse(prefs.getBoolean("check_ads", true));
        assertOpensSelect(a);

        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is the offline case, and Select must still open after the timer.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertOpensSelect(launchFor5s());
    }

    @Test
    public void nativeAdShowsWithoutInterstitialAndSkipOpensSelect() {
        // check_ads is false, a native ad is filled and no interstitial id is set. After the timer
        // no activity starts, and the native panel stays on screen until skip is tapped.
        prefs.edit().putBoolean("check_ads", false).apply();
        RemoteConfig.setServerValue("fullscreen_splash_fan", "fan-splash");
        AdInventory.fillNative("fan-splash", "Adv", "Social", "Body", "Install", "Sponsored");
        SplashActivity a = launchFor5s();
        // The extra idle drains whatever ran out of time in the 5-second window or was posted by
        // the timer itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(View.VISIBLE, a.findViewById(R.id.native_ad_container).getVisibility());
        int[] ids = {R.id.native_ad_title, R.id.native_ad_social_context, R.id.native_ad_body,
                R.id.native_ad_shining_cta, R.id.native_ad_sponsored_label};
        String[] texts = {"Adv", "Social", "Body", "Install", "Sponsored"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) a.findViewById(ids[i])).getText().toString());
        }
        // The call-to-action button must already have built its shine drawable.
        assertNotNull(((ShiningButton) a.findViewById(R.id.native_ad_shining_cta)).shineDrawable);
        a.findViewById(R.id.skip_ad).performClick();
        assertOpensSelect(a);
    }

    @Test
    public void loadedInterstitialOpensSelectAndNativeAdNeverShows() {
        // The interstitial id is read from prefs, not from remote config. With both ads filled,
        // the interstitial wins and the native container stays GONE.
        prefs.edit().putBoolean("check_ads", false).putString("fullscreen_splash_admob", "admob-splash").apply();
        com.google.android.gms.ads.AdInventory.fill("admob-splash");
        RemoteConfig.setServerValue("fullscreen_splash_fan", "fan-splash");
        AdInventory.fillNative("fan-splash", "Adv", "Social", "Body", "Install", "Sponsored");
        SplashActivity a = launchFor5s();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensSelect(a);
        assertEquals(View.GONE, a.findViewById(R.id.native_ad_container).getVisibility());
    }

    @Test
    public void leavingBeforeTheTimerOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back and a full teardown happen before the timer fires, so idling past 5 s must start
        // nothing.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
