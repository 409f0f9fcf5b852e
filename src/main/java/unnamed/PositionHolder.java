/*
 * Mutable public field starting at 0, written directly by whoever holds it.
 */
package unnamed;

/**
 * Holds a byte position that an extractor may set.
 */
public final class PositionHolder {
    public long position;
}
