/*
 * Each test launches MainActivity through Robolectric's setup, which runs the lifecycle up to
 * resume, then registers a main-looper handler that records each platform callback as what:param.
 * send queues a code and runs the looper, ask answers at once, runFor advances the looper's clock,
 * and logs reads the lines ShadowLog captured under a tag.
 */
package com.selvavio.fun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.wd.base.WDUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The platform's side: launches MainActivity, sends it codes and keeps each callback as "what:param". */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestBase {
    protected final List<String> callbacks = new ArrayList<>();
    protected ActivityController<MainActivity> controller;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Registered after launch, so callbacks sent during startup are dropped by
        // callbackPlatform rather than recorded.
        WDUtils.setPlatformHandler(new Handler(Looper.getMainLooper(),
                msg -> callbacks.add(msg.what + ":" + msg.getData().getString("param"))));
    }

    protected static void send(int what, String param) {
        WDUtils.sendMessage(what, param);
        // Zero milliseconds runs everything already due, including tasks posted while running, but
        // nothing delayed.
        runFor(0);
    }

    protected static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String ask(int what, String param) {
        return WDUtils.getRetStringMessage(what, param);
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
