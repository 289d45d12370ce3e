/*
 * Bridges the platform and the app. start binds this instance to the activity and makes the static
 * main-looper handler. sendMessage queues a code there, and handleMessage offers it to the
 * activity's hook before onHandleMessage. getRetStringMessage answers on the caller's thread,
 * again hook first, and results go back through callbackPlatform. Fields are static, so the latest
 * start wins, and sendMessage, getRetStringMessage and getMetaData need start to have run.
 */
package com.wd.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Joins the platform to the app. The platform sends codes with sendMessage (handled on the main
 * looper) or getRetStringMessage (answered at once), and gets ad events back on the Handler it
 * registered with setPlatformHandler: what is the code, arg1 the type, "param" the bundle key.
 */
public abstract class WDUtils implements Handler.Callback
{
    private static final String     TAG = "WDUtils";
    // 已启动的实例
    private static WDUtils          singleInstance;
    // 主线程消息处理
    private static Handler          handler;
    // 平台回调
    private static Handler          platformHandler;
    // 主activity
    private WDUtilsInterface        mInterface;

    public void start(WDUtilsInterface wdUtilsInterface) {
        mInterface = wdUtilsInterface;
        singleInstance = this;
        // Bound to the main looper, so codes sent from any thread are handled on the main thread.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Short-circuit: when the hook returns true the subclass never sees the message, e.g.
        // AppTest's hook returning true makes code 999 count as handled.
        return mInterface.onBeforeHandleMessage(msg) || onHandleMessage(msg);
    }

    // 平台调用: 消息交给主线程处理
    public static void sendMessage(int what, String param) {
        Message msg = handler.obtainMessage(what);
        msg.getData().putString("param", param);
        handler.sendMessage(msg);
    }

    // 平台调用: 立即返回结果
    public static String getRetStringMessage(int what, String param) {
        String retStr = singleInstance.mInterface.onBeforeHandleRetStringMessage(what, param);
        // Only null falls through to the subclass; an empty string from the hook is returned as it
        // is.
        return retStr != null ? retStr : singleInstance.onHandleRetStringMessage(what, param);
    }

    // 平台注册回调
    public static void setPlatformHandler(Handler platform) {
        platformHandler = platform;
    }

    // 回调平台
    public static void callbackPlatform(int type, String param, int what) {
        // Callbacks made before the platform registers a handler are logged and lost, not queued.
        if (platformHandler == null) {
            Log.i(TAG, "no platform handler, dropped: " + what + " " + param);
            return;
        }
        // obtainMessage(what, arg1, arg2) puts type in arg1; arg2 is always 0.
        Message msg = platformHandler.obtainMessage(what, type, 0);
        msg.getData().putString("param", param);
        platformHandler.sendMessage(msg);
    }

    // 读取manifest的meta-data, 没有时为""
    public static String getMetaData(String key) {
        try {
            Context context = (Context) singleInstance.mInterface;
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup also gives "", so callers cannot tell it from a missing key.
            return "";
        }
    }

    protected abstract boolean onHandleMessage(Message msg);

    protected abstract String onHandleRetStringMessage(int what, String param);

    protected abstract void onActivityCreate();

    protected abstract void onActivityStart();

    protected abstract void onActivityStop();

    protected abstract void onActivityPause();

    protected abstract void onActivityResume();

    protected abstract void onActivityDestory();
}
