/*
 * Single mutable static int shared across the process.
 */
package unnamed;

public final class OptionsDefaults {
    public static int value;
}
