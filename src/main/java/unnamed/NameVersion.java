/*
 * Immutable name and version pair; only create checks that both strings are non-empty.
 */
package unnamed;

public final class NameVersion {
    public final String name;
    public final String version;

    /**
     * Performs no checks, so direct calls can store null or empty values that create would reject.
     */
    public NameVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }
    public static NameVersion create(String name, String version) {
        StringChecks.checkNotEmpty(name, "Name is null or empty");
        StringChecks.checkNotEmpty(version, "Version is null or empty");
        return new NameVersion(name, version);
    }

    public final String getName() {
        return this.name;
    }

    public final String getVersion() {
        return this.version;
    }
}
