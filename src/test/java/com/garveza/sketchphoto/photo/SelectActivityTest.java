package com.garveza.sketchphoto.photo;

import static org.junit.Assert.*;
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
    public void pickStartsCropAndOtherButtonOpensLibrary() {
        MediaStoreFake.install();
        SelectActivity a = Robolectric.buildActivity(SelectActivity.class).setup().get();
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/cat.jpg");
        Uri img = a.getContentResolver().insert(MediaStoreFake.IMAGES, v);
        ShadowActivity s = shadowOf(a);

        a.findViewById(R.id.btn_gallery).performClick();
        Intent pick = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        s.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(s.getNextStartedActivity());
        s.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(img));
        Intent crop = s.getNextStartedActivity();
        assertEquals(ImageCrop.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/cat.jpg")), crop.getData());
        assertEquals("/sdcard/DCIM/cat.jpg", crop.getStringExtra("path"));
        assertArrayEquals(new String[]{"CROP"}, crop.getStringArrayExtra("tool_title"));
        assertTrue(crop.getBooleanExtra("isGallery", false));

        a.findViewById(R.id.btn_library).performClick();
        assertEquals(MyLibraryActivity.class.getName(),
                s.getNextStartedActivity().getComponent().getClassName());
    }
}
