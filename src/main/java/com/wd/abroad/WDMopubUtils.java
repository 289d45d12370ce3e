/*
 * Wraps MoPub rewarded video and interstitial ads for the activity and reports ad events to the
 * platform through WDUtils.callbackPlatform with numeric codes. onCreate makes the instance the
 * static singleton, and InitMopubSDK then resolves the unit IDs, starts the SDK and registers the
 * rewarded, impression and interstitial listeners. The first loads happen only in
 * onInitializationFinished. Failed loads are retried after 5 seconds on the shared static handler,
 * and closing an ad reloads it and posts a delayed callback carrying the last impression data.
 * Activity lifecycle calls are forwarded to MoPub, and onDestroy cancels pending posts and
 * unregisters the listeners.
 */
package com.wd.abroad;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.CustomEventRewardedAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;
import com.mopub.network.ImpressionsEmitter;
import com.wd.base.BaseActivity;
import com.wd.base.WDUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public  class WDMopubUtils implements 
    MoPubInterstitial.InterstitialAdListener, 
    SdkInitializationListener{

    // 日志标签
    private static final String     TAG = "WDMopubUtils";
    // 延迟执行器
    protected static Handler        handler;
    // 主activity
    private  BaseActivity           mActivity = null;
    /**
     * Set by onCreate; getInstance returns null until an instance has been created, and a later
     * onCreate replaces it.
     */
    private static WDMopubUtils     singleInstance;
    // 回调监听器
    private MoPubRewardedVideoListener mRewardedVideoListener = null;
    // 插屏
    private MoPubInterstitial mInterstitial = null;
    // 广告回调监听器
    private ImpressionListener  mImpressionListener = null;
    // 激励视频唯一标示
    private String              MOPUB_REWARDED_VIDEO_ID = "";
    // 插屏唯一标示
    private String              MOPUB_INTERSTITIAL_ID   = "";
    // 广告回调信息
    private String              mImpressionData = "";
    // 是否已收到广告展示数据
    private boolean             mIsImpressioned = false;

    // 单例
    public static WDMopubUtils getInstance() {
        return singleInstance;
    }

    // 创建
    public void onCreate(BaseActivity activity) {
        singleInstance = this;
        // 存储mainActivity
        mActivity = activity;
    }

    // 初始化
    public void InitMopubSDK(String videoId,String interstitialId) {

        // An empty argument falls back to the manifest meta-data key "MOPUB_VIDEO_ID"; for example
        // WDUtilsAbroad passes "" for both IDs when its input has fewer than two comma-separated
        // parts.
        if( "".equals(videoId) ){
           MOPUB_REWARDED_VIDEO_ID = WDUtils.getMetaData("MOPUB_VIDEO_ID");
        }else{
            MOPUB_REWARDED_VIDEO_ID = videoId;
        }

        if( "".equals(interstitialId) ){
           MOPUB_INTERSTITIAL_ID = WDUtils.getMetaData("MOPUB_INTERSTITIAL_ID");
        }else{
           MOPUB_INTERSTITIAL_ID = interstitialId;
        }

        Log.e(TAG, "-------激励视频单元id-------" + MOPUB_REWARDED_VIDEO_ID );
        Log.e(TAG, "-------插屏单元id-------"    + MOPUB_INTERSTITIAL_ID );

        // 初始化handler
        if( handler == null ) {
            // The handler is static and created once, bound to the looper of the thread that first
            // calls this method; every retry and delayed callback below posts to it.
            handler = new Handler();
        }

        // 初始化sdk
        MoPub.onCreate(mActivity);
        // The rewarded ID also becomes the SdkConfiguration ad unit in initSDK; the listeners are
        // registered right after, while the loads wait for the onInitializationFinished callback.
        initSDK();
        InitRewardedVideoListener();
        InitMImpressionListener();

        // Without an interstitial ID, mInterstitial stays null, and loadInterstitial,
        // showInterstitial and isInterstitialReady all treat the interstitial as absent.
        if( !MOPUB_INTERSTITIAL_ID.equals("") ) {
            InitMoPubInterstitial();
        }
    }

    // 初始化广告回调
    private void InitMImpressionListener() {
        // The listener keeps only the latest impression as JSON indented by 2 spaces; that string
        // is sent with callback codes 102 and 114.
        mImpressionListener = new ImpressionListener() {
            @Override
            public void onImpression(@NonNull String s, @Nullable ImpressionData impressionData) {
                Log.i(TAG, "impression for adUnitId= " + s);
                // Null data leaves the earlier stored values untouched.
                if (impressionData == null) {
                    Log.w(TAG, "impression data not available for adUnitId= " + s);
                } else {
                    try {
                        mIsImpressioned = true;
                        mImpressionData = impressionData.getJsonRepresentation().toString(2);

                        Log.i(TAG, "impression data adUnitId= " + s + "data=\n" + impressionData.getJsonRepresentation().toString(2));
                    } catch (JSONException ex) {
                        Log.e(TAG, "Can't format impression data. e=" + ex.toString());
                    }
                }
            }
        };
        // The listener is registered with the static emitter and removed again in onDestroy.
        ImpressionsEmitter.addListener(mImpressionListener);
    }

    private void initSDK() {
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder(MOPUB_REWARDED_VIDEO_ID);
        // Debug logging follows the activity's isDebugLog flag; otherwise the SDK logs at INFO.
        builder.withLogLevel(mActivity.isDebugLog() ? MoPubLog.LogLevel.DEBUG : MoPubLog.LogLevel.INFO);
        // Passing this as the SdkInitializationListener makes onInitializationFinished start the
        // first rewarded and interstitial loads.
        MoPub.initializeSdk(mActivity,builder.build(),this);
    }

    // 初始化插屏广告
    protected void InitMoPubInterstitial() {
         mInterstitial = new MoPubInterstitial(mActivity, MOPUB_INTERSTITIAL_ID);
         // This object receives the interstitial events, which drive the retries, reloads and
         // callbacks 113 and 114.
         mInterstitial.setInterstitialAdListener(this);
    }

    // 初始化视频广告监听器
    protected void InitRewardedVideoListener() {
        Log.e("test", "-------InitRewardedVideoListener-----------" );

        mRewardedVideoListener = new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(String adUnitId) {
                Log.i(TAG, "-------onRewardedVideoLoadSuccess-----------");
            }

            @Override
            public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
                Log.i(TAG, "-------onRewardedVideoLoadFailure-----------" + adUnitId + errorCode);
                // The retry reloads the configured rewarded ID after 5000 ms, not the adUnitId
                // passed to this callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MoPubRewardedVideos.loadRewardedVideo(MOPUB_REWARDED_VIDEO_ID);
                    }
                }, 5 * 1000);
            }

            @Override
            public void onRewardedVideoStarted(String adUnitId) {
                // Clearing here means a close callback only carries impression data recorded after
                // this ad started; if none arrives, code 102 is sent with "".
                mIsImpressioned = false;
                mImpressionData = "";

                Log.i(TAG, "-------onRewardedVideoStarted-----------");
                // Code 100 is sent with the ad unit ID as its payload.
                WDUtils.callbackPlatform(1,adUnitId,100);
            }

            @Override
            public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
                // A playback error triggers the same 5-second reload as a load failure but sends
                // no callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MoPubRewardedVideos.loadRewardedVideo(MOPUB_REWARDED_VIDEO_ID);
                    }
                }, 5 * 1000);
            }

            @Override
            public void onRewardedVideoClicked(@NonNull String adUnitId) {
                Log.i(TAG, "-------onRewardedVideoClicked-----------");
            }

            @Override
            public void onRewardedVideoClosed(String adUnitId) {
                Log.i(TAG, "-------onRewardedVideoClosed-----------");
                // 重新加载激励视频
                MoPubRewardedVideos.loadRewardedVideo(MOPUB_REWARDED_VIDEO_ID);

                // 延迟发送视频关闭回调
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            // mImpressionData is read when the runnable runs, 500 ms after close,
                            // so an impression recorded in that window is still included.
                            WDUtils.callbackPlatform(1, mImpressionData, 102);
                    }
                }, 500);
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                Log.i(TAG, "-------onRewardedVideoCompleted-----------");
                // 发送视频播放成功回调
                WDUtils.callbackPlatform(1,"",101);
            }
        };

        // 添加视频回调
        MoPubRewardedVideos.setRewardedVideoListener(mRewardedVideoListener);


    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.i(TAG, "-------onInterstitialLoaded-----------");
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, com.mopub.mobileads.MoPubErrorCode errorCode) {
        Log.i(TAG,"==onInterstitialFailed==errorCode="+errorCode);
        // The retry goes through loadInterstitial, which does nothing if the interstitial was
        // never created.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInterstitial();
            }
        }, 5 * 1000);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        Log.i(TAG, "-------onInterstitialShown-----------");
        // Code 113 is sent with an empty payload.
        WDUtils.callbackPlatform(1,"",113);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        Log.i(TAG, "-------onInterstitialClicked-----------");
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        Log.i(TAG, "-------onInterstitialDismissed-----------");
        // The next interstitial is requested at once, and code 114 follows 100 ms later with
        // whatever impression JSON is stored at that moment.
        loadInterstitial();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    WDUtils.callbackPlatform(1, mImpressionData, 114);
            }
        }, 100);
    }

    // 更新插屏广告
    private void loadInterstitial(){
        // The check is needed because no interstitial exists when no interstitial ID was resolved.
        if( mInterstitial != null ) {
            mInterstitial.load();
        }
    }

    // Activity 回调
    public void onResume() {
        // WDUtilsAbroad calls these lifecycle methods from its onActivity hooks.
        MoPub.onResume(mActivity);

    }

    public void onPause() {
        MoPub.onPause(mActivity);
    }

    public void onStart() {
        MoPub.onStart(mActivity);
    }

    public void onStop() {
        MoPub.onStop(mActivity);
    }

    public void onDestroy() {
        try
        {
            // 取消待执行的重试和回调
            if (handler != null) {
                // A null token removes every pending runnable on the shared handler, including
                // 5-second retries and delayed close callbacks, so none runs after teardown.
                handler.removeCallbacksAndMessages(null);
            }

            if (mRewardedVideoListener != null) {
                // Clearing the static listener stops later rewarded events from reaching this
                // object.
                MoPubRewardedVideos.setRewardedVideoListener(null);
                mRewardedVideoListener = null;
            }

            if (mImpressionListener != null) {
                ImpressionsEmitter.removeListener(mImpressionListener);
                mImpressionListener = null;
            }

            // 插屏
            if (mInterstitial != null) {
                mInterstitial.destroy();
                mInterstitial = null;
            }

            // MoPub is destroyed after this object's own cleanup; any exception in the sequence is
            // caught and printed, so teardown never throws to the caller.
            MoPub.onDestroy(mActivity);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRewardVideoReady() {
        // This reports readiness only for the configured rewarded ID.
        return MoPubRewardedVideos.hasRewardedVideo(MOPUB_REWARDED_VIDEO_ID);
    }

    public void playRewardVideo() {
        Log.i(TAG, "-------开始播放视频-----------");
        // Unlike showInterstitial, this does not check readiness itself; playHigherEcpmReward
        // checks it before calling.
        MoPubRewardedVideos.showRewardedVideo(MOPUB_REWARDED_VIDEO_ID);
    }

    public void showInterstitial() {
        if (mInterstitial != null && mInterstitial.isReady()) {
            Log.i(TAG, "-------开始播放插屏-----------");
            mInterstitial.show();
        }
    }

    public boolean isInterstitialReady() { return mInterstitial != null && mInterstitial.isReady(); }

    // SDK回调
    @Override
    public void onInitializationFinished() {
        // 初始化完成后加载激励视频
        MoPubRewardedVideos.loadRewardedVideo(MOPUB_REWARDED_VIDEO_ID);

        // 更新插屏广告
        loadInterstitial();
    }


    // 辅助方法：获取当前已经加载的network id
    public String getAdLoadedNetworkId(String adUnitId) {

        // The method reads MoPubRewardedVideoManager's static sInstance field by reflection, then
        // its mRewardedAdData field, then the mAdUnitToCustomEventMap map, to find the adapter
        // loaded for this unit. It returns null when adUnitId is null, when no adapter is mapped,
        // or when any reflective step throws.
        String networkId = null;
        if( adUnitId != null ) {
            try {
                Field field_mRewardedAdData = null;
                Field field_mAdUnitToCustomEventMap = null;
                Field sInstance = MoPubRewardedVideoManager.class.getDeclaredField("sInstance");
                sInstance.setAccessible(true);
                Object manager = sInstance.get(null);
                field_mRewardedAdData = MoPubRewardedVideoManager.class.getDeclaredField("mRewardedAdData");
                field_mRewardedAdData.setAccessible(true);
                Object rewardAdsData = field_mRewardedAdData.get(manager);
                field_mAdUnitToCustomEventMap = rewardAdsData.getClass().getDeclaredField("mAdUnitToCustomEventMap");
                field_mAdUnitToCustomEventMap.setAccessible(true);
                Map mAdUnitToCustomEventMap = (Map)field_mAdUnitToCustomEventMap.get(rewardAdsData);
                Object customAdapter = mAdUnitToCustomEventMap.get(adUnitId);

                if (customAdapter!=null) {
                    // HyprMX 取 distributorId
                    Class customEventHyprMX = getCustomEventRewardedVideoClass("HyprMXRewardedVideo");
                    // The match needs the exact HyprMXRewardedVideo class, not a subclass; its
                    // distributorId field is read as the network ID.
                    if (customEventHyprMX != null && customAdapter.getClass() == customEventHyprMX) {
                        Field distributor = customEventHyprMX.getDeclaredField("distributorId");
                        distributor.setAccessible(true);
                        networkId = (String) distributor.get(customAdapter);
                    }
                    else
                    {
                        // For any other adapter, the non-public getAdNetworkId method declared on
                        // CustomEventRewardedAd is invoked on it.
                        Method method = CustomEventRewardedAd.class.getDeclaredMethod("getAdNetworkId");
                        method.setAccessible(true);
                        networkId = (String) method.invoke(customAdapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return networkId;
    }

    Class getCustomEventRewardedVideoClass(String className) {
        // For example, "HyprMXRewardedVideo" becomes "com.mopub.mobileads.HyprMXRewardedVideo"; if
        // that class is not present, null is returned and the HyprMX branch is skipped.
        className = String.format("com.mopub.mobileads.%s",className);
        Class c = null;
        try {
            c = Class.forName(className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }
}
