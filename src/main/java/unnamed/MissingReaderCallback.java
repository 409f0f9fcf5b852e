/*
 * Run when a flag is read before FlagReaders has a reader.
 */
package unnamed;

public interface MissingReaderCallback {
    void onMissingReader();
}
