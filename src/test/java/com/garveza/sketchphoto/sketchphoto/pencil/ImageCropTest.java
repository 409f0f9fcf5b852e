/*
 * Runs ImageCrop against a 200×100 red PNG stored through MediaStoreFake. It covers the crop
 * panel, the aspect buttons, saving to the media store, a failed save, reset to the original and
 * rejected inputs. setUp empties both ad inventories, makes AsyncTask work synchronous and
 * installs a fresh provider. start builds the intent from a "path" extra and the content uri,
 * reports a GL ES version before setup, then idles two seconds so posted work settles.
 */
package com.garveza.sketchphoto.sketchphoto.pencil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.garveza.sketchphoto.MediaStoreFake;
import com.garveza.sketchphoto.R;
import com.garveza.sketchphoto.photo.activity.ImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImageCropTest {
    private ContentResolver cr;
    private Uri src;

    @Before
    public void setUp() throws Exception {
        com.google.android.gms.ads.AdInventory.clear();
        com.facebook.ads.AdInventory.clear();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MediaStoreFake.install();
        cr = RuntimeEnvironment.getApplication().getContentResolver();
        // src is row 1 of a fresh table, so its PNG lives in cacheDir/1.
        src = MediaStoreFake.add(cr, "a.png", "Camera", 1, bitmap(200, 100));
    }

    private static Bitmap bitmap(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        return b;
    }

    private static void idle() {
        // Runs the main-looper tasks due within two seconds, which covers delayed posts after
        // setup or a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private ImageCrop start(String path, Uri data) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageCrop.class)
                .setData(data).putExtra("path", path).putExtra("tool_title", new String[]{"CROP"});
        ActivityController<ImageCrop> c = Robolectric.buildActivity(ImageCrop.class, i);
        ConfigurationInfo ci = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 reports 2.0. It
        // is set on the shadow before setup so the activity's creation already sees it.
        ci.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) c.get().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(ci);
        c.setup();
        idle();
        return c.get();
    }

    @Test
    public void imageOpensCropPanelWithRatiosAndFallbackBanner() {
        ImageCrop a = start("/x/a.png", src);
        // 13 ratio choices are expected in the crop gallery.
        assertEquals(13, a.cropGallery.getChildCount());
        assertEquals(View.VISIBLE, a.cropGallery.getVisibility());
        assertEquals(View.VISIBLE, a.cropView.getVisibility());
        assertEquals("Crop Image", a.editorTitle.getText().toString());
        ViewGroup banner = a.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void upperCaseExtensionOpensCropPanel() {
        ImageCrop a = start("/x/A.PNG", src);
        assertFalse(a.isFinishing());
        assertEquals(13, a.cropGallery.getChildCount());
    }

    @Test
    public void ratioFixesCropAspect() {
        ImageCrop a = start("/x/a.png", src);
        // Each gallery child wraps its button; child 11 must be the 9:16 choice.
        Button b = (Button) ((ViewGroup) a.cropGallery.getChildAt(11)).getChildAt(0);
        assertEquals("9:16", b.getText().toString());
        b.performClick();
        idle();
        Bitmap c = a.cropView.getCroppedImage();
        // 9/16 is 0.5625; the crop may differ by up to 0.05 because its sides are whole pixels.
        assertEquals(9 / 16f, c.getWidth() / (float) c.getHeight(), 0.05f);
    }

    @Test
    public void applySavesJpegAndShowsIt() throws Exception {
        ImageCrop a = start("/x/a.png", src);
        Bitmap crop = a.cropView.getCroppedImage();
        // Apply must finish the crop screen and start ImageActivity with the saved image's item
        // uri.
        a.applyLayout.performClick();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
        try (Cursor q = cr.query(MediaStoreFake.IMAGES, new String[]{"_id", "is_pending"},
                "mime_type = ?", new String[]{"image/jpg"}, null)) {
            assertEquals(1, q.getCount());
            q.moveToFirst();
            assertEquals(next.getData().getLastPathSegment(), q.getString(0));
            assertEquals(0, q.getInt(1));
        }
        try (InputStream in = cr.openInputStream(next.getData())) {
            // 0xFF 0xD8 are the JPEG start-of-image bytes, so the stored file must be JPEG rather
            // than the PNG source.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        ImageActivity img = Robolectric.buildActivity(ImageActivity.class, next).setup().get();
        ImageView v = img.findViewById(R.id.img_result);
        // The drawable may arrive from other work, so the loop polls up to 300 times at 10 ms,
        // about 3 s, idling the main looper each round.
        for (int i = 0; i < 300 && v.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) v.getDrawable()).getBitmap();
        assertEquals(crop.getWidth(), shown.getWidth());
        assertEquals(crop.getHeight(), shown.getHeight());
    }

    /** A media store that takes no new image: insert returns null. */
    public static class FullMediaStore extends MediaStoreFake {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    @Test
    public void failedSaveTellsUserAndOpensNoImage() {
        ImageCrop a = start("/x/a.png", src);
        // Registering FullMediaStore for "media" after the activity started replaces the provider,
        // so only the save triggered by apply sees the null insert.
        Robolectric.setupContentProvider(FullMediaStore.class, "media");
        a.applyLayout.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Could not save the image.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetYesRestoresOriginal() {
        ImageCrop a = start("/x/a.png", src);
        Bitmap edited = bitmap(10, 10);
        // editedBitmap is static, so the bitmap set here is the one that reset must replace and
        // recycle.
        ImageCrop.editedBitmap = edited;
        View tool = new View(a);
        // A bare view with id 6 is passed straight to onClick, which must open the confirmation
        // dialog.
        tool.setId(6);
        a.onClick(tool);
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_dialog_yes).performClick();
        // Yes must bring back the original at src's 200×100 size and recycle the replaced bitmap.
        assertEquals(200, ImageCrop.editedBitmap.getWidth());
        assertEquals(100, ImageCrop.editedBitmap.getHeight());
        assertTrue(edited.isRecycled());
        assertEquals("Your original image is back !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsupportedPathAndTinyImageEndWithToasts() throws Exception {
        // The extension of the "path" extra decides support: ".txt" is refused while ".PNG" in
        // another test passes, so the check ignores case.
        ImageCrop a = start("/x/a.txt", src);
        assertEquals("Unsupported media file.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        Uri tiny = MediaStoreFake.add(cr, "t.png", "Camera", 2, bitmap(3, 3));
        // A 3×3 image has a supported extension but must still be rejected with its own toast.
        a = start("/x/t.png", tiny);
        assertEquals("Image Format not supported .", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
