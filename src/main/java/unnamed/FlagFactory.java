/*
 * derive gives a new factory over the same source; the created flags carry a type code, 1 for
 * boolean and 2 for long, but not the source itself.
 */
package unnamed;

/**
 * Makes the FlagValues of one FlagSource.
 */
public final class FlagFactory {
    public final FlagSource source;

    public FlagFactory(FlagSource source) {
        this.source = source;
    }

    public FlagFactory derive() {
        return new FlagFactory(this.source);
    }

    public FlagValue createLong(String name, long defaultValue) {
        return new FlagValue(name, Long.valueOf(defaultValue), 2);
    }

    public FlagValue createBoolean(String name, boolean defaultValue) {
        return new FlagValue(name, Boolean.valueOf(defaultValue), 1);
    }
}
