package com.wd.base;

import android.os.Message;

/**
 * Hooks that get the first say on each platform message, before WDUtils handles it.
 */
public interface WDUtilsInterface
{
    // 返回true时message不再交给WDUtils处理
    boolean onBeforeHandleMessage(Message msg);

    // 返回非null时直接作为结果返回
    String onBeforeHandleRetStringMessage(int what, String param);
}
