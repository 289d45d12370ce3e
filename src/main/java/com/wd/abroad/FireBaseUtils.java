/*
 * Reports events and USD purchases to Firebase Analytics through the instance fetched in onCreate.
 * onCreate must run first, and it also sets the instance getInstance returns.
 */
package com.wd.abroad;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.wd.base.BaseActivity;

/**
 * Sends events and revenue to Firebase Analytics.
 */
public class FireBaseUtils {

    // Firebase统计
    private FirebaseAnalytics       mFirebaseAnalytics = null;
    // 单例, onCreate之前为null
    private static FireBaseUtils    singleInstance;

    // 单例
    public static FireBaseUtils getInstance() {
        return singleInstance;
    }

    // 创建
    public void onCreate(BaseActivity activity) {
        singleInstance = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    // 统计
    public void postLogEvent(String eventName) {
        // Plain events carry no parameters, so null goes in place of a bundle.
        mFirebaseAnalytics.logEvent(eventName, null);
    }

    // 分成: 收益以美元计
    public void purchaseTrackEvent(int worth, float revenue) {
        Bundle params = new Bundle();
        // The float widens to double here, so 0.99f is stored as 0.9900000095367432.
        params.putDouble("value", revenue);
        params.putString("currency", "USD");
        params.putInt("worth", worth);
        mFirebaseAnalytics.logEvent("purchase", params);
    }
}
