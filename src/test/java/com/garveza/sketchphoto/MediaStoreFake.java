/*
 * Serves content-resolver calls for the "media" authority in Robolectric tests. install()
 * registers a new provider instance, and its onCreate makes an empty in-memory SQLite table, so
 * each install starts with no rows. insert adds a row and links the returned item uri to a cache
 * file through ShadowContentResolver stream suppliers. add() uses that link: it inserts metadata,
 * then writes PNG bytes through the resolver. query and update read and change that table, and an
 * item uri narrows them to its own row.
 */
package com.garveza.sketchphoto;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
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
    /**
     * Created in onCreate; the single table "m" holds every row for this provider instance.
     */
    private SQLiteDatabase database;

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreFake.class, "media");
    }

    /**
     * The row exists before the file does; the file is only created when openOutputStream reaches
     * the supplier registered in insert. The returned item uri names both.
     */
    public static Uri add(ContentResolver resolver, String name, String bucket, long date, Bitmap bitmap)
            throws IOException {
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("bucket_display_name", bucket);
        values.put("date_modified", date);
        Uri uri = resolver.insert(IMAGES, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        // Only _id is typed, and as INTEGER PRIMARY KEY it is the rowid, so database.insert
        // returns it and it becomes the item uri's last segment.
        database.execSQL("CREATE TABLE m(_id INTEGER PRIMARY KEY, _data, _display_name, datetaken,"
                + " bucket_display_name, date_modified, mime_type, relative_path, is_pending)");
        return true;
    }

    /** An item uri (ending in a row id) answers that row only. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String rowId = uri.getLastPathSegment();
        String where = selection;
        String[] whereArgs = selectionArgs;
        // For IMAGES itself the last segment is "media", which is not all digits, so the whole
        // table is searched. For a uri ending in "/7", "_id = ?" is added to the caller's clause
        // and "7" goes after the caller's arguments.
        if (rowId.matches("\\d+")) {
            where = DatabaseUtils.concatenateWhere(selection, "_id = ?");
            whereArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{rowId});
        }
        return database.query("m", projection, where, whereArgs, null, null, sortOrder);
    }

    /** The new row's file is read and written through streams (a ParcelFileDescriptor needs java.io opened). */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri rowUri = ContentUris.withAppendedId(uri, database.insert("m", null, values));
        // The file is named after the row id: row 3 maps to cacheDir/3. Reading before anything
        // was written throws FileNotFoundException, which is rethrown unchecked because the
        // suppliers cannot throw checked exceptions.
        File file = new File(getContext().getCacheDir(), rowUri.getLastPathSegment());
        ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
        resolver.registerInputStreamSupplier(rowUri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerOutputStreamSupplier(rowUri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return rowUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The selection and its arguments are ignored; only the row named by the uri's last
        // segment changes, and the result is the number of rows updated.
        return database.update("m", values, "_id = ?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
