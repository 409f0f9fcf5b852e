/*
 * Shows one image full screen by starting a new thread that runs BitmapSource on the intent's data
 * uri; the CustomImageView itself serves as the BitmapSource.Callback that receives the decoded
 * bitmap.
 */
package com.garveza.sketchphoto.photo.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.garveza.sketchphoto.R;
import com.garveza.sketchphoto.utils.CustomImageView;

import unnamed.BitmapSource;

/**
 * Shows the image at the intent's data. It is decoded on a background thread, at most as large as
 * the screen's longer side, and handed to the CustomImageView.
 */
public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        CustomImageView imageView = (CustomImageView) findViewById(R.id.img_result);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The decode limit is the screen's longer side, so on a 1080x2340 screen the image is
        // sampled down until its longer side is at most 2340 pixels.
        int resolution = Math.max(metrics.widthPixels, metrics.heightPixels);
        new Thread(new BitmapSource(this, getIntent().getData(), resolution, imageView)).start();
    }
}
