/*
 * Reports events and USD purchases to Facebook through one AppEventsLogger made in onCreate.
 * onCreate must run before postLogEvent or purchaseTrackEvent, since both use that logger, and it
 * also sets the instance getInstance returns.
 */
package com.wd.abroad;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.wd.base.BaseActivity;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Sends events and revenue to Facebook app events.
 */
public class FaceBookUtils {

    // Facebook统计
    private AppEventsLogger         mLogger = null;
    // 单例, onCreate之前为null
    private static FaceBookUtils    singleInstance;

    // 单例
    public static FaceBookUtils getInstance() {
        return singleInstance;
    }

    // 创建
    public void onCreate(BaseActivity activity) {
        singleInstance = this;
        mLogger = AppEventsLogger.newLogger(activity);
    }

    // 统计
    public void postLogEvent(String eventName) {
        mLogger.logEvent(eventName);
    }

    // 分成: 收益以美元计
    public void purchaseTrackEvent(int worth, float revenue) {
        Bundle params = new Bundle();
        params.putInt("worth", worth);
        // Float.toString keeps the short decimal text, so 0.99f becomes BigDecimal 0.99 rather
        // than the float's long exact binary value.
        mLogger.logPurchase(new BigDecimal(Float.toString(revenue)), Currency.getInstance("USD"), params);
    }
}
