package com.mopub.common;

/** Stand-in for MoPub's listener of the SDK's initialisation. */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
