/*
 * Drives SelectActivity's two buttons against the provider from MediaStoreFake. The gallery button
 * must send a pick request, ignore a cancelled result and turn a picked uri into a crop request;
 * the library button must open MyLibraryActivity.
 */
package com.garveza.sketchphoto.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.garveza.sketchphoto.MediaStoreFake;
import com.garveza.sketchphoto.R;
import com.garveza.sketchphoto.photo.activity.MyLibraryActivity;
import com.garveza.sketchphoto.sketchphoto.pencil.ImageCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {
    @Test
    public void pickStartsCropWithPickedFileAndOtherButtonOpensLibrary() {
        MediaStoreFake.install();
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
        ContentValues first = new ContentValues();
        first.put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/dog.jpg");
        // Two rows are inserted so the picked one is row 2; the crop intent can only name the cat
        // file if the lookup uses the picked uri's row id, which the provider's query turns into
        // "_id = ?".
        activity.getContentResolver().insert(MediaStoreFake.IMAGES, first);
        ContentValues second = new ContentValues();
        second.put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/cat.jpg");
        Uri picked = activity.getContentResolver().insert(MediaStoreFake.IMAGES, second);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // A cancelled result carries no data and must start nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(ImageCrop.class.getName(), crop.getComponent().getClassName());
        // Both the data uri and the "path" extra carry the file path read from the row's _data
        // column, not the content uri that was picked.
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/cat.jpg")), crop.getData());
        assertEquals("/sdcard/DCIM/cat.jpg", crop.getStringExtra("path"));
        assertArrayEquals(new String[]{"CROP"}, crop.getStringArrayExtra("tool_title"));
        assertTrue(crop.getBooleanExtra("isGallery", false));

        activity.findViewById(R.id.btn_library).performClick();
        assertEquals(MyLibraryActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
