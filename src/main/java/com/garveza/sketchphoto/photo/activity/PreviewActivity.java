/*
 * Sets the "name" extra as the title text and decodes the intent's data uri on the main thread,
 * limited to the screen's longer side in pixels, into the ImageView.
 */
package com.garveza.sketchphoto.photo.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garveza.sketchphoto.R;

import java.io.IOException;

import unnamed.BitmapUtils;

/**
 * Shows one image of My Library: the image at the intent's data and its "name" extra.
 */
public class PreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        TextView nameView = (TextView) findViewById(R.id.txt_name);
        nameView.setText(getIntent().getStringExtra("name"));
        ImageView imageView = (ImageView) findViewById(R.id.img_preview);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A read failure leaves the ImageView empty, and a uri whose data is no image gives a null
        // bitmap, which also shows nothing.
        try {
            imageView.setImageBitmap(BitmapUtils.decodeBitmap(this, getIntent().getData(),
                    Math.max(metrics.widthPixels, metrics.heightPixels)));
        } catch (IOException e) {
        }
    }
}
