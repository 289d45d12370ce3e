package com.mopub.network;

/** Stand-in for MoPub's listener of ad impressions. */
public interface ImpressionListener {
    void onImpression(String adUnitId, ImpressionData impressionData);
}
