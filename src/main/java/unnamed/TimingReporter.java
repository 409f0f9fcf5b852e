/*
 * Reports an event's duration in microseconds against a threshold, with details and an error.
 */
package unnamed;

public interface TimingReporter {
    void report(int eventId, int threshold, long durationMicros, String details, Exception error);
}
