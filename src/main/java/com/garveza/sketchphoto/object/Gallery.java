/*
 * Immutable value holding one image's four fields, all set once in the constructor; GalleryAdapter
 * reads its uri to decode a thumbnail and passes the whole object to the tap callback.
 */
package com.garveza.sketchphoto.object;

import android.net.Uri;

/**
 * One image of the media store: its display name, uri, date taken and bucket name.
 */
public class Gallery {

    private final String name;
    private final Uri uri;
    private final String dateTaken;
    private final String bucket;

    public Gallery(String name, Uri uri, String dateTaken, String bucket) {
        this.name = name;
        this.uri = uri;
        this.dateTaken = dateTaken;
        this.bucket = bucket;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }
}
