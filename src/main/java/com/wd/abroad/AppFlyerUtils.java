/*
 * Reports events and USD revenue to AppsFlyer, and reads this install's AppsFlyer id. onCreate
 * must run first. It sets the instance that getInstance returns and the activity that every later
 * AppsFlyerLib call is given; before it, getInstance gives null.
 */
package com.wd.abroad;

import com.appsflyer.AppsFlyerLib;
import com.wd.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends events and revenue to AppsFlyer, and gives this install's AppsFlyer id.
 */
public class AppFlyerUtils {

    // 主activity
    private BaseActivity            mActivity = null;
    // 单例, onCreate之前为null
    private static AppFlyerUtils    singleInstance;

    // 单例
    public static AppFlyerUtils getInstance() {
        return singleInstance;
    }

    // 创建
    public void onCreate(BaseActivity activity, String devKey) {
        singleInstance = this;
        mActivity = activity;
        AppsFlyerLib.getInstance().start(activity, devKey);
    }

    // 统计
    public void postLogEvent(String eventName) {
        AppsFlyerLib.getInstance().logEvent(mActivity, eventName, new HashMap<String, Object>());
    }

    // 分成: 收益以美元计
    public void purchaseTrackEvent(int worth, float revenue) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_revenue", revenue);
        values.put("af_currency", "USD");
        // Worth travels beside the revenue, e.g. worth 3 and revenue 0.99 log af_revenue=0.99,
        // af_currency=USD, worth=3 under af_purchase.
        values.put("worth", worth);
        AppsFlyerLib.getInstance().logEvent(mActivity, "af_purchase", values);
    }

    public String getAppFlyerId() {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(mActivity);
    }
}
