/*
 * Both fields are volatile, so a reader or callback set on one thread is seen by later reads on
 * any thread; the two are set independently, with no ordering between them.
 */
package unnamed;

/**
 * The process-wide flag reader that ConfigFlag and FlagValue read through, and the callback run
 * when a flag is read before any reader is registered. Setting null resets either.
 */
public final class FlagReaders {
    private static volatile FlagValueReader reader;
    private static volatile MissingReaderCallback missingReaderCallback;

    private FlagReaders() {
    }

    public static FlagValueReader getReader() {
        return reader;
    }

    public static void setReader(FlagValueReader reader) {
        FlagReaders.reader = reader;
    }

    public static MissingReaderCallback getMissingReaderCallback() {
        return missingReaderCallback;
    }

    public static void setMissingReaderCallback(MissingReaderCallback callback) {
        missingReaderCallback = callback;
    }
}
