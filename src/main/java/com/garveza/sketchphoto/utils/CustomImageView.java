/*
 * Shows a bitmap delivered through the BitmapSource callback, moving the update onto the UI thread
 * of the hosting Activity before the view is changed.
 */
package com.garveza.sketchphoto.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.BitmapSource;

public class CustomImageView extends ImageView
        implements BitmapSource.Callback  {

    public Activity activity;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view must be built with an Activity context, or this cast throws; the Activity is
        // kept so its UI thread can be reached.
        activity = (Activity) context;
    }

    @Override
    public void onBitmapReady(Bitmap image) {
        // Posting lets the callback arrive on any thread, since views may only be changed on the
        // UI thread.
        activity.runOnUiThread(new SetBitmapTask(image));
    }

    public class SetBitmapTask implements Runnable {

        public final Bitmap bitmap;

        public SetBitmapTask(Bitmap bmp) {
            bitmap = bmp;
        }

        @Override
        public void run() {
            CustomImageView.this.setImageBitmap(bitmap);
            CustomImageView.this.setAdjustViewBounds(true);
            CustomImageView.this.setScaleType(ScaleType.FIT_CENTER);
        }
    }
}
