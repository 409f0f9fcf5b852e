// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings and its Builder): the minimum
// fetch interval in seconds.
package unnamed;

public class RemoteConfigSettings {
    /** Firebase's default minimum fetch interval: 12 hours. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS = 43200L;

    private final long minimumFetchIntervalSeconds;

    RemoteConfigSettings(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return this.minimumFetchIntervalSeconds;
    }

    public static class RemoteConfigSettingsBuilder {
        private long minimumFetchIntervalSeconds = DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS;

        public RemoteConfigSettingsBuilder setMinimumFetchInterval(long seconds) {
            // Negative values are kept here; Firebase's builder throws IllegalArgumentException
            // for a negative interval.
            this.minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(this.minimumFetchIntervalSeconds);
        }
    }
}
