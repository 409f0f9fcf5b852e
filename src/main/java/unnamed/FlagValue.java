/*
 * ConfigFlag subclass whose final get returns the same result as getValue.
 */
package unnamed;

/**
 * A flag made by a FlagFactory; get reads it through FlagReaders like any ConfigFlag.
 */
public class FlagValue extends ConfigFlag {
    public FlagValue(String name, Object defaultValue, int type) {
        super(name, defaultValue, type);
    }

    public final Object get() {
        return getValue();
    }
}
