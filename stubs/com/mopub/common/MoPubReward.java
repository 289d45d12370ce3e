package com.mopub.common;

/** Stand-in for MoPub's reward of a completed rewarded video. */
public class MoPubReward {
}
