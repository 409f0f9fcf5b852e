/*
 * Runnable that carries everything one decode needs, so a thread can be started with it directly,
 * as ImageActivity does.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

/**
 * Decodes the image at a uri with BitmapUtils when run (meant for a background thread) and hands
 * the bitmap to its callback on that thread.
 */
public class BitmapSource implements Runnable {

    public interface Callback {
        void onBitmapReady(Bitmap image);
    }

    public final Context context;
    public final Uri uri;
    public final int resolution;
    public final Callback callback;

    public BitmapSource(Context context, Uri uri, int resolution, Callback callback) {
        this.context = context;
        this.uri = uri;
        this.resolution = resolution;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The callback runs on the thread that runs this task; an IOException skips it, while
            // data that is no image reaches it as a null bitmap.
            callback.onBitmapReady(BitmapUtils.decodeBitmap(context, uri, resolution));
        } catch (IOException e) {
        }
    }
}
