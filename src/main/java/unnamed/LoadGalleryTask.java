/*
 * Loads the images in one fixed album from the device media store on a background thread, most
 * recently modified first. Each row becomes a Gallery of display name, Uri, date taken and bucket
 * name. onPreExecute shows a progress dialog on the UI thread, doInBackground builds the list, and
 * onPostExecute dismisses that dialog and hands the list to the callback. The dialog field is set
 * in onPreExecute and read in onPostExecute, so it depends on AsyncTask running them in that
 * order.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import com.garveza.sketchphoto.object.Gallery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoadGalleryTask extends AsyncTask<Void, Void, List<Gallery>> {
    public ProgressDialog progressDialog;
    public GalleryCallback listener;
    public Context context;

    public LoadGalleryTask(Context context, GalleryCallback listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public List<Gallery> doInBackground(Void... voids) {
        List<Gallery> list = new ArrayList<>();
        String[] STORE_IMAGES;
        Uri MEDIA_EXTERNAL_CONTENT_URI;

        // From Android 10 the projection reads the _ID column to build a content Uri; earlier
        // versions read the DATA column, which holds a file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Images.Media.getContentUri("external");
            STORE_IMAGES = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            };
        } else {
            MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            STORE_IMAGES = new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            };
        }

        Cursor cursor = this.context.getContentResolver()
                .query(
                        MEDIA_EXTERNAL_CONTENT_URI,
                        STORE_IMAGES,
                        "bucket_display_name = ?",
                        new String[]{"Demo Drawing Album"},
                        "date_modified DESC"
                );
        // A null cursor skips all reading, so the task returns an empty list rather than failing.
        if (cursor != null) {
            // An empty result makes moveToFirst return false; the loop is skipped but the cursor
            // is still closed.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
                    } else {
                        // Index 0 is the DATA column in the pre-Android-10 projection.
                        File file = new File(cursor.getString(0));
                        // A path with no file behind it leaves uri null, and the entry is still
                        // added with that null Uri.
                        if (file.exists()) {
                            uri = Uri.fromFile(file);
                        }
                    }
                    // Indices 1 to 3 mean display name, date taken and bucket name in both
                    // projections, because only index 0 differs between them.
                    Gallery gallery = new Gallery(
                            cursor.getString(1),
                            uri,
                            cursor.getString(2),
                            cursor.getString(3)
                    );
                    list.add(gallery);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return list;
    }

    @Override
    public void onPostExecute(List<Gallery> list) {
        progressDialog.dismiss();
        // With a null listener the loaded list is dropped once the dialog is dismissed.
        if (listener != null) {
            listener.onGalleriesLoaded(list);
        }
    }

    @Override
    public void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }
}
