/*
 * Describes a named config flag with a typed default and resolves its value through whatever
 * reader FlagReaders currently supplies. Each factory method pairs a type code (1 boolean, 2 long,
 * 3 double, 4 string) with a matching boxed default. getValue switches on that code to call the
 * reader's typed method.
 */
package unnamed;

public class ConfigFlag {
    public final String name;
    public final Object defaultValue;
    public final int valueType;

    public ConfigFlag(String name, Object defaultValue, int type) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.valueType = type;
    }
    public static ConfigFlag ofDouble(String name, double defaultValue) {
        return new ConfigFlag(name, Double.valueOf(defaultValue), 3);
    }

    public static ConfigFlag ofLong(String name, long defaultValue) {
        return new ConfigFlag(name, Long.valueOf(defaultValue), 2);
    }

    public static ConfigFlag ofString(String name, String defaultValue) {
        return new ConfigFlag(name, defaultValue, 4);
    }

    public static ConfigFlag ofBoolean(String name, boolean defaultValue) {
        return new ConfigFlag(name, Boolean.valueOf(defaultValue), 1);
    }
    /**
     * When there is no reader, the optional missing-reader callback fires and the stored default
     * is returned without any lookup by name.
     */
    public final Object getValue() {
        FlagValueReader provider = FlagReaders.getReader();
        if (provider == null) {
            if (FlagReaders.getMissingReaderCallback() != null) {
                FlagReaders.getMissingReaderCallback().onMissingReader();
            }
            return this.defaultValue;
        }

        // Any code other than 1 to 3 falls through to the string read.
        switch (this.valueType) {
            // The casts rely on defaultValue's class matching valueType, which the factories
            // ensure; a mismatched direct constructor call fails here with ClassCastException.
            case 1:
                return provider.readBoolean(this.name, (Boolean) this.defaultValue);
            case 2:
                return provider.readLong(this.name, (Long) this.defaultValue);
            case 3:
                return provider.readDouble(this.name, (Double) this.defaultValue);
        }


        return provider.readString(this.name, (String)this.defaultValue);
    }
}
