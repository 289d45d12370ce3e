/*
 * Main activity that plugs WDUtilsAbroad into the base activity and sets up the ad and analytics
 * helpers that WDUtilsAbroad later reaches through their static getInstance() methods. initSdk
 * creates the MoPub, WDAds, AppsFlyer, Firebase and Facebook helpers and calls their onCreate with
 * this activity.
 */
package com.selvavio.fun;

import android.os.Bundle;
import android.os.Message;

import com.wd.abroad.AppFlyerUtils;
import com.wd.abroad.FaceBookUtils;
import com.wd.abroad.FireBaseUtils;
import com.wd.abroad.WDAdsUtils;
import com.wd.abroad.WDMopubUtils;
import com.wd.abroad.WDUtilsAbroad;
import com.wd.base.BaseActivity;

public class MainActivity extends BaseActivity<WDUtilsAbroad>
{
    // ----------------------------------------------------------------------------------------------
    //	系统实现
    // ----------------------------------------------------------------------------------------------

    @Override
    public boolean onBeforeHandleMessage(Message msg) {
        // 在处理message之前可加自己额外需要的处理

        return false;
    }

    @Override
    public String onBeforeHandleRetStringMessage(int what, String param) {
        // 在处理message之前可加自己额外需要的处理

        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    protected WDUtilsAbroad getWDUtilsInstance() {
        // A new WDUtilsAbroad is returned on each call; its message handling routes numeric codes
        // to the helpers created in initSdk.
        return new WDUtilsAbroad();
    }

    // SDK初始化
    @Override
    protected void initSdk(WDUtilsAbroad mUtils) {
        //MoPub
        WDMopubUtils mopubUtils = new WDMopubUtils();
        // This only stores the activity and makes this object the WDMopubUtils singleton; the
        // MoPub SDK itself starts later, when WDUtilsAbroad handles message 1000.
        mopubUtils.onCreate(this);

        // 吾帝
        WDAdsUtils  wdAdsUtils = new WDAdsUtils();
            wdAdsUtils.onCreate(this, "YOUR_WDADS_APP_ID","YOUR_WDADS_APP_KEY");

        // 统计
        AppFlyerUtils appFlyerUtils = new AppFlyerUtils();
            appFlyerUtils.onCreate(this, "YOUR_APPSFLYER_DEV_KEY");
        FireBaseUtils fireBaseUtils  = new FireBaseUtils();
            fireBaseUtils.onCreate(this);
        FaceBookUtils faceBookUtils  = new FaceBookUtils();
            faceBookUtils.onCreate(this);

    }


}
