/*
 * Static, process-wide holder without locking: each setData replaces the text, and getData returns
 * whatever was set last.
 */
package unnamed;

/**
 * Holds the cross-promotion list as JSON text: an array of objects with "title", "description",
 * "image" and "icon" (drawable names) and "package". Null until it is set.
 */
public final class AdsDataStore {
    private static String data;

    private AdsDataStore() {
    }

    public static String getData() {
        return data;
    }

    public static void setData(String json) {
        data = json;
    }
}
