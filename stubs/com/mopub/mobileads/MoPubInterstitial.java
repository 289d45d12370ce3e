/*
 * Here load never fails and show always reports shown then dismissed; MoPub's interstitial can
 * report onInterstitialFailed after a failed load.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mopub.network.ImpressionsEmitter;

/**
 * Stand-in for MoPub's interstitial: it loads, is then ready, and shows once (shown, an
 * impression, dismissed). Results come to the listener on the main looper.
 */
public class MoPubInterstitial {
    private final String mAdUnitId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener mListener;
    private boolean mReady;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) { mAdUnitId = adUnitId; }

    public void setInterstitialAdListener(InterstitialAdListener listener) { mListener = listener; }

    public void load() {
        mHandler.post(() -> {
            mReady = true;
            mListener.onInterstitialLoaded(this);
        });
    }

    public boolean isReady() { return mReady; }

    public void show() {
        mReady = false;
        mHandler.post(() -> {
            mListener.onInterstitialShown(this);
            ImpressionsEmitter.send(mAdUnitId);
            mListener.onInterstitialDismissed(this);
        });
    }

    public void destroy() { mHandler.removeCallbacksAndMessages(null); }
}
