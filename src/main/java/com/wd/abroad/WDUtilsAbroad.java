/*
 * Routes numeric messages from the base WDUtils to the ad and analytics helpers. onHandleMessage
 * runs actions such as tracking, revenue reports, showing ads and MoPub setup.
 * onHandleRetStringMessage answers queries with "Y"/"N" or an ID. The activity lifecycle hooks
 * forward to WDMopubUtils. Every MoPub call goes through WDMopubUtils.getInstance(), so
 * MainActivity.initSdk must have created that helper first; playHigherEcpmReward chooses between
 * the MoPub and WDAds rewarded sources.
 */
package com.wd.abroad;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.wd.base.WDUtils;
import com.wd.base.WDUtilsInterface;

public class WDUtilsAbroad  extends  WDUtils implements Handler.Callback
{
    private static final String     TAG = "WDUtilsJava";

    public void InitMopubSDK( String mopubData  ){

        String videoId = "";
        String interstitialId = "";
        // The expected input is "videoId,interstitialId", for example "v1,i1". Parts beyond the
        // second are ignored, and fewer than two parts leave both IDs "", so WDMopubUtils falls
        // back to manifest meta-data.
        String[] data = mopubData.split(",");
        if( data.length >= 2 ) {
            videoId         = data[0];
            interstitialId  = data[1];
        }

        WDMopubUtils.getInstance().InitMopubSDK(videoId,interstitialId );
    }

    @Override
    public void start(WDUtilsInterface wdUtilsInterface) {
        super.start(wdUtilsInterface);

    }


    @Override
    protected boolean onHandleMessage(Message msg) {

        // Codes not listed below set this to false, so the return reports the message as not
        // handled here.
        boolean isHandled   = true;

        int what    = msg.what;
        String param = msg.getData().getString("param");

        if (what == 108) {
            trackEvent(param);
        } else if( what == 107 ){
            worthEvent(param);
        }
        // 播放吾帝视频
        else if (what == 103 ) {
            playWuDiAds();
        }
        // 播放MoPub视频
        else if (what == 104) {
            playMoPubReward();
        }
        // 播放MoPub插屏
        else if (what == 111) {
            playMoPubInterstitial();
        }
        // 初始化MoPub广告
        else if (what == 1000) {
            InitMopubSDK(param );
        }

        // Mopub 数据请求最高价广告
        else if (what == 110) {
            playHigherEcpmReward(param);
        } else {
            isHandled = false;
        }
        return isHandled;
    }

    @Override
    protected String onHandleRetStringMessage(int what, String param) {

        String retStr = null;
        // Code 9 returns the AppsFlyer ID at once; codes not listed return null.
        if( what == 9 )
        {
            retStr = AppFlyerUtils.getInstance().getAppFlyerId();
        	return retStr;
        }
        // 视频是否已经准备好
        else if (what == 105) {
            retStr = isWuDiRewardVideoReady();
        }
        // MoPub视频是否准备好
        else if (what == 106) {
            retStr = isMoPubRewardVideoReady();
        }
        // MoPub插屏是否准备好
        else if (what == 112) {
            retStr = isMoPubInterstitialReady();
        }
        // 是否有一个以上的广告准备好了
        else if (what == 109) {
            retStr =  isLeastOneRewardVideoReady(param);
        }

        return retStr;
    }

     // 是否有一個以上的廣告準備好了
    public String isLeastOneRewardVideoReady(String param) {

        String[] data = param.split(";");
        // first 是否最高價回調
        boolean first = data[0].equals("Y");
        // second 當前播放激勵視頻的唯一標識
        String unitID = data[1];

        // The result is "Y" if either the MoPub or the WDAds rewarded video reports ready.
        boolean isReady = "Y".equals(isMoPubRewardVideoReady()) || "Y".equals(isWuDiRewardVideoReady());

        return isReady ? "Y":"N";
    }

    // 统计
    public void trackEvent(String eventName) {
        if( AppFlyerUtils.getInstance() != null ) {
            AppFlyerUtils.getInstance().postLogEvent(eventName);
        }
        if( FireBaseUtils.getInstance() != null ) {
            FireBaseUtils.getInstance().postLogEvent(eventName);
        }
        if( FaceBookUtils.getInstance() != null ) {
            FaceBookUtils.getInstance().postLogEvent(eventName);
        }
    }

    // 分成
    public void worthEvent(String params) {

        // The input is "worth;revenue": for example, "3;0.25" gives worth 3 and revenue 0.25f.
        // With "3;abc", worth 3 and revenue 0.0 are still sent. Input without exactly two parts
        // sends nothing.
        int worth = 0;
        float revenue = 0.0f;
        String[] data = params.split(";");
        if( data.length == 2 ){
            try {
                worth = Integer.parseInt( data[0] );
                revenue = Float.valueOf( data[1] );
            }catch (Exception e){
                e.printStackTrace();
            }

            Log.i(TAG, "-------回传收益到第三方-----------" +  worth + " " + revenue );
            // Each analytics helper is null-checked, so a helper that was never set up is skipped.
            if( AppFlyerUtils.getInstance() != null ) {
                AppFlyerUtils.getInstance().purchaseTrackEvent(worth,revenue);
            }

            if( FireBaseUtils.getInstance() != null ) {
                FireBaseUtils.getInstance().purchaseTrackEvent(worth,revenue);
            }

            if( FaceBookUtils.getInstance() != null ) {
                FaceBookUtils.getInstance().purchaseTrackEvent(worth,revenue);
            }
        }
    }

    // 激励视频
    public void playWuDiAds(){
        WDAdsUtils.getInstance().playRewardedAds();
    }

    // 播放mopub广告
    public void playMoPubReward(){
        WDMopubUtils.getInstance().playRewardVideo();
    }

    // 播放mopub插屏广告
    public void playMoPubInterstitial(){
        WDMopubUtils.getInstance().showInterstitial();
    }

    // Mopub视屏是否准备好
    public String isMoPubRewardVideoReady() {
        return WDMopubUtils.getInstance().isRewardVideoReady() ? "Y":"N";
    }


    // Mopub插屏是否准备好
    public String isMoPubInterstitialReady() {
        return WDMopubUtils.getInstance().isInterstitialReady()? "Y":"N";
    }

    // 吾帝广告是否准备好
    public String isWuDiRewardVideoReady(){
        return WDAdsUtils.getInstance().hasRewardedAds() ? "Y":"N";
    }

    // 最高价广告
    public void playHigherEcpmReward( String params ) {

        // The input is "flag;unitId". Only when the flag is "Y" and both sources are ready does
        // the MoPub unit's loaded network ID decide the winner. Otherwise MoPub is preferred, then
        // WDAds, and nothing plays if neither is ready.
        String[] data = params.split(";");
        // first 是否最高价回调
        boolean first = data[0].equals("Y");
        // second 当前播放激励视频的唯一标识
        String unitID = data[1];

        if ("Y".equals(isMoPubRewardVideoReady()) && "Y".equals(isWuDiRewardVideoReady()) && first) {
            Log.i(TAG, "-------mopub 和 wudi 开始竞价-----------");

            String networkId = WDMopubUtils.getInstance().getAdLoadedNetworkId(unitID);

            // networkId is passed on even when it is null, which happens when
            // getAdLoadedNetworkId's reflection finds no adapter.
            if (WDAdsUtils.getInstance().hasRewardedAds(networkId) ) {
                Log.i(TAG, "-------wudi竞价成功-----------");
                playWuDiAds();
            } else {
                Log.i(TAG, "-------mopub竞价成功-----------");
                playMoPubReward();
            }
        } else if ("Y".equals(isMoPubRewardVideoReady())) {
            playMoPubReward();
        } else if ("Y".equals(isWuDiRewardVideoReady())) {
            playWuDiAds();
        }
    }


    @Override
    protected void onActivityCreate() {

    }

    /**
     * Start, stop, pause, resume and destroy are each forwarded to the MoPub helper singleton.
     */
    @Override
    protected void onActivityStart() {
        WDMopubUtils.getInstance().onStart();
    }

    @Override
    protected void onActivityStop() {
        WDMopubUtils.getInstance().onStop();
    }

    @Override
    protected void onActivityPause() {
        WDMopubUtils.getInstance().onPause();
    }

    @Override
    protected void onActivityResume() {
        WDMopubUtils.getInstance().onResume();
    }

    @Override
    protected void onActivityDestory() {
        WDMopubUtils.getInstance().onDestroy();
    }


}
