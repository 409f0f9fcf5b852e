/*
 * Checks house ads built from AdsDataStore JSON. MyAdsFullScreen and MyAdsNative must show only
 * entries whose package is not installed, open that app's store page on download, and hide their
 * item area when there is no data. fill loads two entries and installs the first one's package in
 * the shadow package manager, which leaves "B" as the only entry to show. The last test checks the
 * frames of ShiningButton's shine animation.
 */
package com.garveza.sketchphoto.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garveza.sketchphoto.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdsDataStore;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    /**
     * Single quotes keep the JSON readable as a Java literal; fill swaps them for double quotes
     * before storing.
     */
    static final String DATA = "[{'title':'A','description':'Ad','image':'house_ad_image_1',"
            + "'icon':'house_ad_icon_1','package':'a.inst'},{'title':'B','description':'Bd',"
            + "'image':'house_ad_image_2','icon':'house_ad_icon_2','package':'b.app'}]";
    Activity act;

    @Before
    public void setUp() {
        // Null data set here is what the no-data test relies on.
        AdsDataStore.setData(null);
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    void fill() {
        AdsDataStore.setData(DATA.replace('\'', '"'));
        PackageInfo pi = new PackageInfo();
        pi.packageName = "a.inst";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = "a.inst";
        shadowOf(act.getPackageManager()).installPackage(pi);
    }

    static int res(ImageView v) {
        // Reports which drawable resource created the view's drawable, so images can be compared
        // with R.drawable ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    void clickOpensStore(View b) {
        b.performClick();
        // A download tap must send an ACTION_VIEW intent for b.app's store page.
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=b.app", i.getDataString());
    }

    @Test
    public void fullScreenShowsOnlyAppNotInstalledAndOpensItsStorePage() {
        fill();
        MyAdsFullScreen v = new MyAdsFullScreen(act, null);
        assertEquals(1, v.items.size());
        assertEquals("B", v.titleView.getText().toString());
        assertEquals("Bd", v.descView.getText().toString());
        assertEquals(R.drawable.house_ad_image_2, res(v.adImage));
        assertEquals(R.drawable.house_ad_icon_2, res(v.descImage));
        clickOpensStore(v.downloadButton);
        // After a download tap, the fullscreen view must hide its item layout.
        assertEquals(View.GONE, v.itemLayout.getVisibility());
    }

    @Test
    public void nativeShowsAppNotInstalledAndLogsDownload() {
        fill();
        MyAdsNative v = new MyAdsNative(act, null);
        assertEquals(1, v.items.size());
        assertEquals("B", v.titleView.getText().toString());
        assertEquals(R.drawable.house_ad_icon_2, res(v.adImage));
        clickOpensStore(v.downloadButton);
        assertEquals(Arrays.asList("NativeScreen_ItemDownload_Clicked"), v.logger.getLoggedEvents());
    }

    @Test
    public void nativeWithNothingToOpenStoreShowsToast() {
        fill();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity resolves the intent, and the view must turn that into the toast.
        shadowOf(act.getApplication()).checkActivities(true);
        new MyAdsNative(act, null).downloadButton.performClick();
        assertEquals("No activity found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noDataHidesItemPart() {
        assertEquals(View.GONE, new MyAdsNative(act, null).adsLayout.getVisibility());
        assertEquals(View.GONE, new MyAdsFullScreen(act, null).itemLayout.getVisibility());
    }

    @Test
    public void shiningButtonSweepsShineOnFirstLayout() {
        View root = LayoutInflater.from(act).inflate(R.layout.my_native_ads, null);
        ShiningButton b = root.findViewById(R.id.btnDownload);
        // The shine width is 40 dp in pixels: 40 at density 1.0, 80 at 2.0.
        int sw = Math.round(40 * act.getResources().getDisplayMetrics().density);
        // Laying the button out at 300×50 is its first layout, which builds the animation
        // background.
        b.layout(0, 0, 300, 50);
        AnimationDrawable a = (AnimationDrawable) b.getBackground();
        // Frame 0 is a plain colour and each of the other 20 frames has the shine as layer 1.
        assertEquals(21, a.getNumberOfFrames());
        assertEquals(0xFF2E7D32, ((ColorDrawable) a.getFrame(0)).getColor());
        // f takes only the values 1 and 20. At density 1.0 the first shine frame starts at -40,
        // one shine-width left of the button, and the last starts at 300, its right edge, so the
        // sweep crosses the whole width.
        for (int f = 1; f <= 20; f += 19) {
            LayerDrawable l = (LayerDrawable) a.getFrame(f);
            l.setBounds(0, 0, 300, 50);
            Rect r = l.getDrawable(1).getBounds();
            assertEquals(sw, r.width());
            assertEquals(f == 1 ? -sw : 300, r.left);
            assertEquals(R.drawable.house_ad_shine, shadowOf(l.getDrawable(1)).getCreatedFromResId());
        }
    }
}
