/*
 * The builder's log level stays INFO unless withLogLevel sets it before build.
 */
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

/** Stand-in for MoPub's SDK configuration: an ad unit id and a log level. */
public class SdkConfiguration {
    final String mAdUnitId;
    final MoPubLog.LogLevel mLogLevel;

    SdkConfiguration(String adUnitId, MoPubLog.LogLevel logLevel) {
        mAdUnitId = adUnitId;
        mLogLevel = logLevel;
    }

    public static class Builder {
        private final String mAdUnitId;
        private MoPubLog.LogLevel mLogLevel = MoPubLog.LogLevel.INFO;

        public Builder(String adUnitId) { mAdUnitId = adUnitId; }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            mLogLevel = logLevel;
            return this;
        }

        public SdkConfiguration build() { return new SdkConfiguration(mAdUnitId, mLogLevel); }
    }
}
