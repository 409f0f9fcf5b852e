/*
 * checkNotEmpty throws IllegalArgumentException carrying message for a null or empty string and
 * otherwise returns the value, so it can be used inline.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

public final class StringChecks {
    private StringChecks() {
    }

    public static String checkNotEmpty(String value, Object message) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(value), message);
        return value;
    }
}
