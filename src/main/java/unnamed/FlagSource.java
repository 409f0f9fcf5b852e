/*
 * Instances come only from forPackage, since the constructor is private; the package name is
 * stored as given.
 */
package unnamed;

/**
 * Where a FlagFactory's flags come from: the package that owns them.
 */
public final class FlagSource {
    public final String packageName;

    private FlagSource(String packageName) {
        this.packageName = packageName;
    }

    public static FlagSource forPackage(String packageName) {
        return new FlagSource(packageName);
    }
}
