/*
 * Starts the system picker for images in external storage, turns the chosen content uri into a
 * file path through the media store, and opens ImageCrop on that file; a second button opens
 * MyLibraryActivity. The request code ties the picker's result back to onActivityResult, which
 * drops any other request or a cancelled pick.
 */
package com.garveza.sketchphoto.photo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garveza.sketchphoto.R;
import com.garveza.sketchphoto.photo.activity.MyLibraryActivity;
import com.garveza.sketchphoto.sketchphoto.pencil.ImageCrop;

import java.io.File;

/**
 * Home screen: pick a photo from the device to crop, or open the library of saved images.
 */
public class SelectActivity extends AppCompatActivity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
        findViewById(R.id.btn_library).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SelectActivity.this, MyLibraryActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK) {
            return;
        }
        // The picker returns a content uri; getPath asks the media store for its file path, and a
        // null path (no matching row) ends here without opening the crop screen.
        String path = getPath(data.getData());
        if (path == null) {
            return;
        }
        File file = new File(path);
        // ImageCrop gets the file twice, as a file uri in the intent's data and as the "path"
        // extra, plus a one-entry "tool_title" array and "isGallery" set to true.
        Intent intent = new Intent(this, ImageCrop.class);
        intent.setData(Uri.fromFile(file));
        intent.putExtra("path", file.getPath());
        intent.putExtra("tool_title", new String[]{"CROP"});
        intent.putExtra("isGallery", true);
        startActivity(intent);
    }

    /**
     * Queries only the DATA column of the uri's row and returns the first row's value, or null
     * when the cursor has no row; the finally closes the cursor on both paths.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
