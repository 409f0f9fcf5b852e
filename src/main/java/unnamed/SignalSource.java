/*
 * Gives an int type and a PendingValue for a custom value.
 */
package unnamed;

public interface SignalSource {
    int getType();

    PendingValue toCustomValue();
}
