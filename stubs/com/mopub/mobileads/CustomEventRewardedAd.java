package com.mopub.mobileads;

/**
 * Stand-in for MoPub's adapter of a loaded rewarded ad. The stand-in has no ad networks: each
 * unit's ad comes from a network whose id is the unit id.
 */
public class CustomEventRewardedAd {
    private final String mAdNetworkId;

    CustomEventRewardedAd(String adNetworkId) { mAdNetworkId = adNetworkId; }

    String getAdNetworkId() { return mAdNetworkId; }
}
