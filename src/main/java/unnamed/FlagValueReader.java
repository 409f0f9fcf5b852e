/*
 * One method per value type, each taking a boxed default that is returned when the flag has no
 * value.
 */
package unnamed;

/**
 * Reads a named flag's value, answering def when the flag has no value.
 */
public interface FlagValueReader {
    Boolean readBoolean(String name, Boolean def);

    Long readLong(String name, Long def);

    Double readDouble(String name, Double def);

    String readString(String name, String def);
}
