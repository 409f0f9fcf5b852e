/*
 * Loads one image named by the launching intent into a shared static bitmap, lets the user crop it
 * to a chosen aspect ratio, and saves the result as a JPEG in MediaStore before opening
 * ImageActivity on it. onCreate records the screen width, shows a banner ad with a fallback, and
 * starts ImageLoadTask. That task's onPreExecute reads the intent extras, doInBackground decodes
 * the image, and onPostExecute either closes the screen or builds the tool buttons. Building the
 * "CROP" tool also shows the crop view and its ratio buttons, and the apply button crops, saves
 * and hands off the image. Animation objects and their listeners are shared across calls, so each
 * new listener replaces the previous one.
 */
package com.garveza.sketchphoto.sketchphoto.pencil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.garveza.sketchphoto.R;
import com.garveza.sketchphoto.photo.activity.ImageActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

import unnamed.BitmapUtils;

public class ImageCrop extends Activity
        implements OnClickListener, AnimationListener {

    /**
     * Static, so it is shared by every ImageCrop instance; the constructor resets it and onDestroy
     * recycles it.
     */
    public static Bitmap editedBitmap = null;
    /**
     * Only ever set to -1 in this class.
     */
    public static int activeTool = -1;
    public String savedImagePath;

    public CropImageView cropView;
    public FrameLayout viewContainer;
    public LinearLayout cropGallery;
    public LinearLayout btnGallery;
    public LinearLayout doneLayout;
    public LinearLayout applyLayout;
    public RelativeLayout galleryLayout;
    public int screenWidth;
    public int screenHeight;
    public Uri sourceUri;
    public Uri outputUri;
    public ImageView backButton;
    public TextView editorTitle;
    /**
     * Passed to BitmapUtils.decodeBitmap; it starts as the screen width and can be overridden by
     * the "picresolution" extra.
     */
    public int resolution;
    public SharedPreferences setting;

    public Animation galleryHideAnim;
    public Animation showUpAnim;
    public Animation hideButtonAnim;
    public Animation gallerySlideAnim;
    /**
     * Tool names from the "tool_title" extra; addToolButtons iterates over them.
     */
    public String[] toolTitles = null;
    public int sdkVersion;
    /**
     * Used only for its extension check and as a non-null guard; the image is actually decoded
     * from sourceUri.
     */
    public String imagePath = null;
    public Animation showDownAnim;
    public Animation toolSwitchAnim;
    public LinearLayout admobContainer;

    /**
     * Clears the static bitmap left by any earlier instance before this one loads its own.
     */
    public ImageCrop() {
        // Every new editor instance starts without a shared bitmap
        editedBitmap = null;
    }

    /**
     * Decodes the image off the main thread and decides in onPostExecute whether the editor can
     * continue.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog;
        /**
         * Stays FALSE unless the path has an accepted extension.
         */
        public Boolean loadSucceeded = Boolean.FALSE;

        @Override
        public Void doInBackground(Void... params) {

            // With no path, loadSucceeded remains FALSE, so onPostExecute shows "Unsupported media
            // file." and finishes.
            if (imagePath == null) {
                try {
                    loadSucceeded = Boolean.FALSE;
                } catch (OutOfMemoryError | Exception outOfMemoryError) {

                    loadSucceeded = Boolean.FALSE;
                }
                loadSucceeded = Boolean.FALSE;
            }

            // Only these extensions are accepted, in any case, so ".JPG" is accepted too.
            if (imagePath != null
                    && (imagePath.toLowerCase(Locale.ROOT).endsWith(".png")
                    || imagePath.toLowerCase(Locale.ROOT).endsWith(".jpg")
                    || imagePath.toLowerCase(Locale.ROOT).endsWith(".jpeg")
                    || imagePath.toLowerCase(Locale.ROOT).endsWith(".bmp"))) {

                //decode image
                try {
                    // Decodes from sourceUri at the chosen resolution.
                    editedBitmap = BitmapUtils.decodeBitmap(ImageCrop.this, sourceUri, resolution);
                    // For gallery picks, the bitmap is passed through adjustForFile together with
                    // the file at sourceUri's path.
                    if (getIntent().getBooleanExtra("isGallery", false)) {
                        editedBitmap = BitmapUtils.adjustForFile(new File(sourceUri.getPath()), editedBitmap);
                    }
                } catch (IOException e) {

                }
                // Set even when decoding threw IOException; in that case the bitmap null or size
                // check in onPostExecute rejects the image instead.
                loadSucceeded = Boolean.TRUE;

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            galleryLayout.setVisibility(View.VISIBLE);
            if (!this.loadSucceeded) {
                Toast.makeText(getApplicationContext(), "Unsupported media file.", Toast.LENGTH_SHORT).show();
                ImageCrop.this.finish();

            } else {
                // Both sides must exceed 5 pixels; for example, a 5x400 bitmap fails and the
                // screen closes.
                if (editedBitmap != null && editedBitmap.getHeight() > 5
                        && editedBitmap.getWidth() > 5) {
                    // Runs on the main thread, after onCreate has loaded the animations that the
                    // crop setup uses.
                    addToolButtons();
                } else {
                    Toast.makeText(getApplicationContext(), "Image Format not supported .", Toast.LENGTH_SHORT)
                            .show();
                    ImageCrop.this.finish();
                }
            }
            // finish() does not end the activity immediately, so the dialog is still dismissed on
            // every branch.
            progressDialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {

            // onPreExecute runs synchronously on the main thread inside execute(), so the extras
            // are parsed before doInBackground reads imagePath.
            progressDialog = ProgressDialog.show(ImageCrop.this, "", "Loading...");
            progressDialog.setCancelable(false);
            parseIntentExtras();
            super.onPreExecute();
        }

    }

    /**
     * Plays hideButtonAnim on v1; when it ends, v1 is removed from the layout and v2 slides in
     * with gallerySlideAnim.
     */
    public void transitionViews(final View v1, final View v2) {
        v1.startAnimation(hideButtonAnim);
        // The listener is attached after the animation starts and replaces any listener left by an
        // earlier call.
        hideButtonAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                v1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                v1.setVisibility(View.GONE);
                v2.startAnimation(gallerySlideAnim);
                v2.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Animates v2 and the title out with toolSwitchAnim, then shows v1 and sets the title from id;
     * 2 uses a literal string, and 9 or any unknown id falls back to the editor title.
     */
    public void switchToolWithTitle(final View v1, final View v2, final int id) {
        v2.startAnimation(toolSwitchAnim);
        editorTitle.startAnimation(toolSwitchAnim);

        toolSwitchAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                editorTitle.startAnimation(showDownAnim);
                v2.setVisibility(View.GONE);
                v1.setVisibility(View.VISIBLE);
                v1.startAnimation(showDownAnim);
                switch (id) {
                    case 1:
                        editorTitle.setText(getString(R.string.edt_effect));
                        break;
                    case 2:
                        editorTitle.setText("Crop Image");
                        break;
                    case 3:
                        editorTitle.setText(getString(R.string.edt_vintage));
                        break;
                    case 4:
                        editorTitle.setText(getString(R.string.edt_frame));
                        break;
                    case 5:
                        editorTitle.setText(getString(R.string.edt_overlay));
                        break;
                    case 6:
                        editorTitle.setText(getString(R.string.edt_reset));
                        break;
                    case 7:
                        editorTitle.setText(getString(R.string.edt_border));
                        break;
                    case 8:
                        editorTitle.setText(getString(R.string.edt_orientation));
                        break;
                    case 9:
                        editorTitle.setText(getString(R.string.edt_editor));
                        break;
                    default:
                        editorTitle.setText(getString(R.string.edt_editor));
                }
            }
        });
    }

    /**
     * Asks the user to confirm a reset; confirming decodes the original image again in place of
     * the edited one, and continuing just closes the dialog.
     */
    public void showResetDialog(String string) {

        final Dialog dialog = new Dialog(this);
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.pic_reset_dialog);
        TextView yesButton = (TextView) dialog.findViewById(R.id.pic_dialog_yes);
        TextView noButton = (TextView) dialog.findViewById(R.id.pic_dialog_no);

        yesButton.setText(getString(R.string.reset_edt));
        noButton.setText(getString(R.string.continue_edt));

        yesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the old bitmap so it is recycled only after the field points to the
                // freshly decoded one.
                Bitmap prev = editedBitmap;
                if (ImageCrop.this.imagePath != null) {
                    dialog.dismiss();
                    try {
                        editedBitmap = BitmapUtils.decodeBitmap(ImageCrop.this, sourceUri, resolution);
                        if (getIntent().getBooleanExtra("isGallery", false)) {
                            editedBitmap = BitmapUtils.adjustForFile(new File(sourceUri.getPath()), editedBitmap);
                        }
                    } catch (IOException e) {

                    }
                    Toast.makeText(getApplicationContext(), "Your original image is back !!!",
                            Toast.LENGTH_SHORT).show();
                    if (prev != null && !prev.isRecycled()) {
                        prev.recycle();
                        System.gc();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid image path.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        noButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Hides the crop view and the ratio button strip if either one is showing.
     */
    public final void hideCropPanels() {

        if (cropView.getVisibility() == View.VISIBLE) {
            cropView.setVisibility(View.GONE);
        }
        if (cropGallery.getVisibility() == View.VISIBLE) {
            cropGallery.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the screen width to density-independent pixels for the adaptive banner; for
     * example, 1080 px at density 3.0 gives 360.
     */
    public final AdSize getAdaptiveBannerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_cropper);

        // Ad unit ids come from these preferences; an id that is missing defaults to an empty
        // string.
        setting = getSharedPreferences("gameSetting", 0);
        admobContainer = (LinearLayout) findViewById(R.id.layoutAdmob);
        com.google.android.gms.ads.AdView adView =
                new com.google.android.gms.ads.AdView(ImageCrop.this);
        adView.setAdUnitId(setting.getString("banner_crop_admob", ""));
        adView.setAdSize(getAdaptiveBannerSize());
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // If the AdMob banner fails to load, the FAN banner is loaded into its own container
        // instead.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                loadFanBanner();
            }
        });
        adView.loadAd(adRequest);

        admobContainer.addView(adView);

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion stores the major version in the upper 16 bits, so 0x20000 means OpenGL ES
        // 2.0.
        boolean deviceSuport = info.reqGlEsVersion >= 0x20000;

        if (!deviceSuport) {
            Toast.makeText(getApplicationContext(), "Editor is not supported in this device.",
                    Toast.LENGTH_SHORT).show();
            // finish() does not return from onCreate, so the rest of the setup still runs.
            finish();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // This default must be set before the load task starts, because parseIntentExtras falls
        // back to screenWidth.
        this.resolution = screenWidth;

        viewContainer = (FrameLayout) findViewById(R.id.viewContainer);
        btnGallery = (LinearLayout) findViewById(R.id.btn_gallery);
        btnGallery.setVisibility(View.VISIBLE);
        doneLayout = (LinearLayout) findViewById(R.id.pic_done_layout);
        applyLayout = (LinearLayout) findViewById(R.id.pic_apply_layout);

        galleryLayout = (RelativeLayout) findViewById(R.id.gallery_layout);
        galleryLayout.setVisibility(View.GONE);

        doneLayout.setVisibility(View.VISIBLE);
        applyLayout.setVisibility(View.GONE);

        cropGallery = (LinearLayout) findViewById(R.id.crop_gallery);
        cropView = (CropImageView) findViewById(R.id.pic_CropImageView);
        cropView.setGuidelines(1);
        cropView.setImageResource(0);
        cropView.setVisibility(View.GONE);
        cropGallery.setVisibility(View.GONE);
        editorTitle = (TextView) findViewById(R.id.pic_txteditor);

        doneLayout.setOnClickListener(this);
        applyLayout.setOnClickListener(this);

        sdkVersion = Build.VERSION.SDK_INT;
        // onPostExecute runs only after onCreate returns, so the animations loaded below are ready
        // when the tool buttons are built.
        new ImageLoadTask().execute();

        hideButtonAnim = AnimationUtils.loadAnimation(this, R.anim.hide_button_anims);
        gallerySlideAnim = AnimationUtils.loadAnimation(this, R.anim.rightleft_gallery_anims);
        // Uses the same resource as showUpAnim but is a separate instance, so the listener on it
        // does not affect showUpAnim.
        toolSwitchAnim = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
        showUpAnim = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
        showDownAnim = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_down);
        galleryHideAnim = AnimationUtils.loadAnimation(this, R.anim.hide_button_anims_up);

        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * Compares view ids with the literal tool numbers 1 to 8 and with the apply layout's id.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == 8) {
            hideCropPanels();
            switchToolWithTitle(applyLayout, doneLayout, 8);
        }

        if (id == 1) {
            hideCropPanels();
            activeTool = -1;
            switchToolWithTitle(applyLayout, doneLayout, 1);
        }

        if (id == 3) {
            hideCropPanels();
            activeTool = -1;
            switchToolWithTitle(applyLayout, doneLayout, 3);
        }

        if (id == 4) {
            hideCropPanels();
            activeTool = -1;
            switchToolWithTitle(applyLayout, doneLayout, 4);
        }

        if (id == 5) {
            hideCropPanels();
            activeTool = -1;
            switchToolWithTitle(applyLayout, doneLayout, 5);
            // Returning here skips the remaining checks for tool 5.
            return;
        }

        if (id == 7)
            hideCropPanels();


        if (id == 6) {
            hideCropPanels();
            showResetDialog("You are loosing your edited image." + "Do you want to reset?");
        }


        // If the crop strip is showing, this crops, saves, opens ImageActivity and finishes.
        // Because finish() does not return, the UI reset below still runs on both paths.
        if (id == R.id.pic_apply_layout) {
            if (cropGallery.getVisibility() == View.VISIBLE) {
                // Copies the crop into a mutable ARGB_8888 bitmap, which replaces the shared one.
                editedBitmap = cropView.getCroppedImage().copy(Config.ARGB_8888, true);

                if (editedBitmap != null) {
                    // A random UUID serves as a unique file name, and 100 is the JPEG quality.
                    saveBitmapToGallery(UUID.randomUUID().toString(), 100, editedBitmap);
                }

                // A failed save leaves outputUri null, and no image screen is opened.
                if (outputUri != null) {
                    Intent intent = new Intent(this, ImageActivity.class);
                    intent.setData(outputUri);
                    startActivity(intent);
                }
                this.finish();
            }

            // Both calls share toolSwitchAnim, so the second call's listener replaces the first,
            // and the title ends as the one for id 1.
            switchToolWithTitle(doneLayout, applyLayout, 9);
            btnGallery.startAnimation(galleryHideAnim);
            btnGallery.setVisibility(View.VISIBLE);

            hideCropPanels();
            activeTool = -1;
            switchToolWithTitle(doneLayout, applyLayout, 1);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Reads "path", the data Uri, "tool_title" and "picresolution" from the launching intent.
     */
    public final void parseIntentExtras() {
        Intent intent = getIntent();
        this.imagePath = intent.getStringExtra("path");
        this.sourceUri = intent.getData();
        this.toolTitles = intent.getStringArrayExtra("tool_title");
        this.resolution = intent.getIntExtra("picresolution", this.screenWidth);

    }


    /**
     * Saves the bitmap as a JPEG in the device's media store.
     *
     * @param selfiePath file name without extension
     * @param quality    JPEG quality
     * @param bmp        bitmap to save
     */

    public void saveBitmapToGallery(String selfiePath, int quality, Bitmap bmp) {
        // Both branches of the version check fill the same ContentValues before the row is
        // inserted and written.
        try {
            String stringURL = Environment.getExternalStorageDirectory().toString()
                    + File.separator;
            File file = new File(stringURL);
            file.mkdirs();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 5;
            // For example, "/storage/emulated/0/" + "/" + "abc.jpg" gives the path stored in DATA
            // on versions before Q.
            savedImagePath = stringURL + File.separator + selfiePath + ".jpg";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, selfiePath + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            // From Q on, the file goes under DCIM/ and stays pending, hidden from other apps,
            // until it is fully written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
            } else {
                values.put(MediaStore.Images.Media.DATA,
                        new File(savedImagePath).getAbsolutePath());
            }
            // The new row's Uri is kept in outputUri, which onClick then hands to ImageActivity.
            this.outputUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // try-with-resources closes the stream before IS_PENDING is cleared below. Any failure
            // in this method clears outputUri and tells the user.
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    throw new IOException("JPEG compression failed");
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Make the finished image visible to other apps
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                getContentResolver().update(outputUri, values, null, null);
            }

        } catch (Exception e) {
            this.outputUri = null;
            Toast.makeText(getApplicationContext(), "Could not save the image.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the crop view and adds the aspect ratio buttons.
     */

    public final void setupCropRatios() {

        // Puts the shared bitmap into the crop view, shows it, swaps the tool strip for the ratio
        // strip, and titles the screen "Crop Image".
        this.cropView.setImageBitmap(editedBitmap);
        this.cropView.setVisibility(View.VISIBLE);

        transitionViews(btnGallery, cropGallery);

        switchToolWithTitle(applyLayout, doneLayout, 2);

        String[] cropTitles = {"custom", "1:1", "2:1", "1:2", "3:2", "2:3", "4:3",
                "4:6", "4:5", "5:6", "5:7", "9:16", "16:9"};

        // Creates one button per entry in cropTitles, 13 in all.
        for (int crtIndex = 0; crtIndex < 13; crtIndex++) {

            View view = getLayoutInflater().inflate(R.layout.pic_crop_layout, null);
            final Button cropButton = (Button) view.findViewById(R.id.crop_btn);
            // The button's id equals its index, and the click switch maps that id back to a ratio;
            // for example, id 6 is "4:3".
            cropButton.setId(crtIndex);
            cropButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            cropButton.setText(cropTitles[crtIndex]);
            cropGallery.addView(view);
            cropButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    switch (cropButton.getId()) {
                        case 0:
                            // Only "custom" frees the aspect ratio. Every other case fixes it
                            // before calling setAspectRatio.
                            cropView.setFixedAspectRatio(false);
                            break;
                        case 1:
                            cropView.setFixedAspectRatio(true);
                            cropView.setAspectRatio(1, 1);
                            break;
                        case 2:
                            cropView.setFixedAspectRatio(true);
                            cropView.setAspectRatio(2, 1);
                            break;
                        case 3:
                            cropView.setFixedAspectRatio(true);
                            cropView.setAspectRatio(1, 2);
                            break;
                        case 4:
                            cropView.setFixedAspectRatio(true);
                            cropView.setAspectRatio(3, 2);
                            break;
                        case 5:
                            cropView.setFixedAspectRatio(true);
                            cropView.setAspectRatio(2, 3);
                            break;
                        case 6:
                            cropView.setFixedAspectRatio(true);
                            cropView.setAspectRatio(4, 3);
                            break;
                        case 7:
                            cropView.setFixedAspectRatio(true);
                            // 4:6 gives the same shape as 2:3.
                            cropView.setAspectRatio(4, 6);
                            break;
                        case 8:
                            cropView.setFixedAspectRatio(true);
                            cropView.setAspectRatio(4, 5);
                            break;
                        case 9:
                            cropView.setFixedAspectRatio(true);
                            cropView.setAspectRatio(5, 6);
                            break;
                        case 10:
                            cropView.setFixedAspectRatio(true);
                            cropView.setAspectRatio(5, 7);
                            break;
                        case 11:
                            cropView.setFixedAspectRatio(true);
                            cropView.setAspectRatio(9, 16);
                            break;
                        case 12:
                            cropView.setFixedAspectRatio(true);
                            cropView.setAspectRatio(16, 9);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Fallback banner, 50 dp high, using the "banner_crop_fan" id from preferences and shown in
     * banner_container.
     */
    public final void loadFanBanner() {

        AdView adView = new AdView(this, setting.getString("banner_crop_fan", ""),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout banner =
                (LinearLayout) findViewById(R.id.banner_container);
        banner.setVisibility(View.VISIBLE);
        banner.addView(adView);
        adView.loadAd();
    }

    /**
     * Adds one inflated button layout to btnGallery for each tool title. Only "CROP", matched in
     * any case, gets text, an icon and id 2, and other titles add layouts left as inflated.
     */
    @SuppressLint("ResourceType")
    public final void addToolButtons() {

        //inflate  button layout

        for (String toolTitle : toolTitles) {

            View toolButtonLayout = getLayoutInflater().inflate(R.layout.pic_btn_layout, null);
            ImageButton toolIconButton = (ImageButton) toolButtonLayout.findViewById(R.id.btn_image);
            TextView toolTextView = (TextView) toolButtonLayout.findViewById(R.id.btn_txt);
            toolIconButton.setOnClickListener(this);
            toolTextView.setOnClickListener(this);

            //set data in button

            if ("CROP".equalsIgnoreCase(toolTitle)) {
                toolTextView.setText(getString(R.string.edt_crop));
                toolIconButton.setImageResource(R.drawable.pic_crop);
                toolIconButton.setId(2);
                toolTextView.setId(2);
                // The crop view and its ratio buttons are set up as soon as the CROP title is
                // found, so the screen opens directly in crop mode.
                setupCropRatios();
            }

            btnGallery.addView(toolButtonLayout);
        }
    }

    /**
     * Recycles the shared bitmap and clears the field, so a later instance does not reuse a
     * recycled bitmap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (editedBitmap != null && !editedBitmap.isRecycled()) {
            editedBitmap.recycle();
            editedBitmap = null;
            System.gc();
        }
    }
}
