/*
 * Two static helpers: decodeBitmap reads the stream twice, once for size and once for pixels, and
 * adjustForFile maps the EXIF orientation tag to a rotation applied through a Matrix.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images through the content resolver and turns them upright.
 */
public class BitmapUtils {

    /**
     * Decodes the image at uri, sampled down by powers of two until its longer side fits
     * resolution. Gives null when the data is no image.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, int resolution) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: decodeStream fills outWidth and outHeight without allocating pixels,
        // and the stream is closed before the second pass.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles until the sampled side fits: a 4000-pixel side with resolution 1080 goes 4000,
        // 2000, 1000, giving sampleSize 4.
        while (longer / sampleSize > resolution) {
            sampleSize *= 2;
        }
        // Fresh options so inJustDecodeBounds is false again; a new stream is opened since the
        // first one was read and closed.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * Returns the bitmap turned as the file's EXIF orientation says, or the bitmap itself when the
     * file asks for no turn or its EXIF can't be read.
     */
    public static Bitmap adjustForFile(File file, Bitmap bitmap) {
        int degrees;
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // A missing tag counts as normal; mirrored and other values fall to default and return
            // the input unchanged.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 and 270 the new bitmap has width and height swapped; filter true smooths the
        // rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
