package com.garveza.sketchphoto;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/** The host's media store (authority "media"): rows in memory, files in the cache dir. */
public class MediaStoreFake extends ContentProvider {
    public static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private SQLiteDatabase db;

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreFake.class, "media");
    }

    public static Uri add(ContentResolver cr, String name, String bucket, long date, Bitmap bmp)
            throws IOException {
        ContentValues v = new ContentValues();
        v.put("_display_name", name);
        v.put("bucket_display_name", bucket);
        v.put("date_modified", date);
        Uri u = cr.insert(IMAGES, v);
        try (OutputStream o = cr.openOutputStream(u)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return u;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE m(_id INTEGER PRIMARY KEY, _data, _display_name, datetaken,"
                + " bucket_display_name, date_modified, mime_type, relative_path, is_pending)");
        return true;
    }

    @Override
    public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
        return db.query("m", p, s, a, null, null, o);
    }

    /** The new row's file is read and written through streams (a ParcelFileDescriptor needs java.io opened). */
    @Override
    public Uri insert(Uri u, ContentValues v) {
        Uri r = ContentUris.withAppendedId(u, db.insert("m", null, v));
        File f = new File(getContext().getCacheDir(), r.getLastPathSegment());
        ShadowContentResolver s = shadowOf(getContext().getContentResolver());
        s.registerInputStreamSupplier(r, () -> {
            try {
                return new FileInputStream(f);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        s.registerOutputStreamSupplier(r, () -> {
            try {
                return new FileOutputStream(f);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return r;
    }

    @Override
    public int update(Uri u, ContentValues v, String s, String[] a) {
        return db.update("m", v, "_id = ?", new String[]{u.getLastPathSegment()});
    }

    @Override
    public int delete(Uri u, String s, String[] a) {
        return 0;
    }

    @Override
    public String getType(Uri u) {
        return null;
    }
}
