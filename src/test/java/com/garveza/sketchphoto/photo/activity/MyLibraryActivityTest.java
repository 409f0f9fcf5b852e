/*
 * Checks MyLibraryActivity's photo grid and banner against images held by MediaStoreFake. setUp
 * empties both ad inventories, makes AsyncTask work run at once and installs a fresh media
 * provider. add stores a 40×20 PNG. start builds the activity and drains the main looper so
 * loading has finished before any assertion.
 */
package com.garveza.sketchphoto.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garveza.sketchphoto.MediaStoreFake;
import com.garveza.sketchphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MyLibraryActivityTest {
    private static final String ALBUM = "Demo Drawing Album";
    private ContentResolver cr;

    @Before
    public void setUp() {
        com.google.android.gms.ads.AdInventory.clear();
        com.facebook.ads.AdInventory.clear();
        // With Runnable::run as the executor, background work runs on the calling thread, so
        // loading completes inside setup or idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MediaStoreFake.install();
        cr = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private Uri add(String name, String bucket, long date) throws Exception {
        return MediaStoreFake.add(cr, name, bucket, date,
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
    }

    private MyLibraryActivity start() {
        MyLibraryActivity a = Robolectric.buildActivity(MyLibraryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void gridListsAlbumNewestFirstAndTapOpensPreview() throws Exception {
        // The Camera image is the newest overall, yet only the two album images may be listed,
        // recent (200) before old (100).
        Uri old = add("old.png", ALBUM, 100);
        add("other.png", "Camera", 300);
        Uri recent = add("new.png", ALBUM, 200);
        MyLibraryActivity a = start();
        RecyclerView rv = a.findViewById(R.id.rcv_your_photo);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Child 0 is the newest album image. Its width must be a third of the screen: on a
        // 320-pixel display that is 106 after integer division.
        View cell = rv.getChildAt(0);
        assertEquals(a.getResources().getDisplayMetrics().widthPixels / 3, cell.getWidth());
        assertNotNull(((ImageView) cell.findViewById(R.id.img_gallery)).getDrawable());

        // Child 1 is old, so its tap must carry old's uri; child 0 is then used to check the full
        // preview intent.
        rv.getChildAt(1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(old, i.getData());
        cell.performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(recent, i.getData());
        assertEquals("new.png", i.getStringExtra("name"));

        // The preview decodes the stored PNG, so the bitmap keeps the 40×20 size that add wrote.
        PreviewActivity p = Robolectric.buildActivity(PreviewActivity.class, i).setup().get();
        assertEquals("new.png", ((TextView) p.findViewById(R.id.txt_name)).getText().toString());
        Bitmap b = ((BitmapDrawable) ((ImageView) p.findViewById(R.id.img_preview)).getDrawable()).getBitmap();
        assertEquals(40, b.getWidth());
        assertEquals(20, b.getHeight());
    }

    @Test
    public void noAlbumImagesGivesEmptyGrid() throws Exception {
        add("other.png", "Camera", 300);
        RecyclerView rv = start().findViewById(R.id.rcv_your_photo);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void unfilledAdMobFallsBackToAudienceNetworkBanner() {
        // With both inventories empty, the banner container must hold the com.facebook.ads AdView.
        ViewGroup banner = start().findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
