package com.google.firebase.remoteconfig;

/**
 * Stand-in for the Remote Config settings (see FirebaseRemoteConfig).
 */
public class FirebaseRemoteConfigSettings {

    public final long minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(long interval) {
        minimumFetchIntervalInSeconds = interval;
    }

    public static class Builder {
        /**
         * Defaults to 0 seconds, where Firebase defaults to 12 hours.
         */
        private long interval;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            interval = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(interval);
        }
    }
}
