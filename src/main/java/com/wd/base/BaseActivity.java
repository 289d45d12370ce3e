/*
 * Base of the app's activity. onCreate gets the WDUtils from getWDUtilsInstance, binds it with
 * start, lets initSdk set up SDKs, then calls onActivityCreate. Later lifecycle steps go to that
 * same WDUtils, after super on the way up and before super on the way down.
 */
package com.wd.base;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

/**
 * Creates the WDUtils of the app, starts it with this activity and forwards the lifecycle to it.
 */
public abstract class BaseActivity<T extends WDUtils> extends Activity implements WDUtilsInterface
{
    // 消息处理
    protected T mUtils;

    protected abstract T getWDUtilsInstance();

    // SDK初始化
    protected abstract void initSdk(T mUtils);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mUtils = getWDUtilsInstance();
        // start must precede initSdk, because it sets the static handler and activity that
        // sendMessage and getMetaData use.
        mUtils.start(this);
        initSdk(mUtils);
        mUtils.onActivityCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUtils.onActivityStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUtils.onActivityResume();
    }

    @Override
    protected void onPause() {
        mUtils.onActivityPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mUtils.onActivityStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mUtils.onActivityDestory();
        super.onDestroy();
    }

    // 是否为debug包
    public boolean isDebugLog() {
        // MoPubTest sets this flag to get DEBUG MoPub logging.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
