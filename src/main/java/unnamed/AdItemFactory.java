/*
 * Static helper with one entry point: createItems first collects installed package names into a
 * set for constant-time lookups, then walks the array in order, so the result keeps the JSON order
 * minus the skipped entries.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds AdItems from the JSON text that AdsDataStore holds, leaving out the apps that are
 * installed already.
 */
public final class AdItemFactory {
    private AdItemFactory() {
    }

    public static ArrayList<AdItem> createItems(String data, Context context, List<ApplicationInfo> installedApps) {
        Set<String> installed = new HashSet<>();
        for (ApplicationInfo info : installedApps) {
            installed.add(info.packageName);
        }
        ArrayList<AdItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String packageName = o.getString("package");
                // Example: entries for packages "a" and "b" with "a" among installedApps give a
                // one-item list holding b.
                if (installed.contains(packageName)) {
                    continue;
                }
                items.add(new AdItem(o.getString("title"), o.getString("description"),
                        drawable(context, o.getString("image")), drawable(context, o.getString("icon")),
                        packageName));
            }
        } catch (JSONException e) {
            // Any malformed array, non-object entry or missing key ends the whole parse; no
            // partial list is returned.
            throw new IllegalArgumentException("Bad ads data", e);
        }
        return items;
    }

    /**
     * getIdentifier looks the name up among this app's drawables and returns 0 when none matches.
     */
    private static int drawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
