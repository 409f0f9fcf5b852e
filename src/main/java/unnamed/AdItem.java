/*
 * Immutable record built by AdItemFactory; imageResource and iconResource are drawable ids
 * resolved from names, and they are 0 when a name matched no drawable.
 */
package unnamed;

/**
 * One entry of the app's own cross-promotion list: texts, the drawables to show and the package
 * whose store page the download button opens.
 */
public class AdItem {
    public final String title;
    public final String description;
    public final int imageResource;
    public final int iconResource;
    public final String packageName;

    /**
     * Fields are public and final, so the getters below return exactly what direct field reads
     * give.
     */
    public AdItem(String title, String description, int imageResource, int iconResource, String packageName) {
        this.title = title;
        this.description = description;
        this.imageResource = imageResource;
        this.iconResource = iconResource;
        this.packageName = packageName;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public int getImageResource() {
        return this.imageResource;
    }

    public int getIconResource() {
        return this.iconResource;
    }

    public String getPackageName() {
        return this.packageName;
    }
}
