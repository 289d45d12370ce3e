/*
 * Checks, through PlatformTestBase, that launching MainActivity makes every helper and forwards
 * the lifecycle to MoPub, that the hooks go before the utils' own dispatch, and that event code
 * 108 and revenue code 107 reach AppsFlyer, Firebase and Facebook. Results are read from the log
 * lines the stub SDKs write under their tags.
 */
package com.selvavio.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.wd.abroad.AppFlyerUtils;
import com.wd.abroad.FaceBookUtils;
import com.wd.abroad.FireBaseUtils;
import com.wd.abroad.WDAdsUtils;
import com.wd.abroad.WDMopubUtils;
import com.wd.abroad.WDUtilsAbroad;
import com.wd.base.WDUtilsInterface;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Start, lifecycle, dispatch and analytics. */
public class AppTest extends PlatformTestBase {
    /**
     * Log tags of the three analytics stubs.
     */
    private static final List<String> SDKS = Arrays.asList("AppsFlyer", "FirebaseAnalytics", "AppEventsLogger");

    @Test
    public void startMakesTheHelpersAndForwardsTheLifecycleToMoPub() {
        assertNotNull(WDMopubUtils.getInstance());
        assertNotNull(WDAdsUtils.getInstance());
        assertNotNull(AppFlyerUtils.getInstance());
        assertEquals("[start devKey=YOUR_APPSFLYER_DEV_KEY]", logs("AppsFlyer").toString());
        assertNotNull(FireBaseUtils.getInstance());
        assertNotNull(FaceBookUtils.getInstance());
        // Finishing the lifecycle after setup lets the MoPub log show every forwarded step.
        controller.pause().stop().destroy();
        assertEquals("[onStart, onResume, onPause, onStop, onDestroy]", logs("MoPub").toString());
    }

    @Test
    public void hooksGoFirstAndUnlistedCodesAreUnhandled() {
        WDUtilsAbroad utils = new WDUtilsAbroad();
        utils.start(controller.get());
        // 111 counts as handled and 999 does not, and the query for 999 gives null.
        assertTrue(utils.handleMessage(Message.obtain(null, 111)));
        assertFalse(utils.handleMessage(Message.obtain(null, 999)));
        assertNull(ask(999, ""));
        // Restarting swaps the hooks on the same instance; these claim every message and answer
        // every query.
        utils.start(new WDUtilsInterface() {
            public boolean onBeforeHandleMessage(Message msg) { return true; }
            public String onBeforeHandleRetStringMessage(int what, String param) { return "hook"; }
        });
        assertTrue(utils.handleMessage(Message.obtain(null, 999)));
        assertEquals("hook", ask(9, ""));
    }

    @Test
    public void eventReachesAllThreeSdks() {
        send(108, "level_up");
        for (String sdk : SDKS) {
            // Only each SDK's last line is checked, so earlier start lines do not matter.
            assertTrue(sdk, logs(sdk).get(logs(sdk).size() - 1).contains("level_up"));
        }
    }

    @Test
    public void revenueReachesAllThreeSdksOnlyFromTwoParts() {
        send(107, "3");
        // Neither one part nor three parts logs a purchase; AppsFlyer keeps only its start line,
        // hence size 1.
        send(107, "3;0.99;1");
        assertEquals(1, logs("AppsFlyer").size());
        send(107, "3;0.99");
        // Index 1, since index 0 is the start line.
        assertTrue(logs("AppsFlyer").get(1).contains("af_revenue=0.99"));
        assertTrue(logs("AppsFlyer").get(1).contains("worth=3"));
        assertTrue(logs("FirebaseAnalytics").get(0).contains("value=0.99"));
        assertTrue(logs("AppEventsLogger").get(0).startsWith("logPurchase 0.99 USD"));
    }

    @Test
    public void appsFlyerIdIsKeptForTheInstall() {
        String id = ask(9, "");
        assertFalse(id.isEmpty());
        // A null param gives the same id, so code 9 ignores its param and the id stays fixed for
        // the install.
        assertEquals(id, ask(9, null));
    }
}
