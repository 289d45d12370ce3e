package com.mopub.common.logging;

/** Stand-in for MoPub's logger: its log levels. */
public class MoPubLog {
    public enum LogLevel { DEBUG, INFO }
}
