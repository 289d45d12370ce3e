/*
 * Drives MoPub through platform codes: 1000 starts it with "video,interstitial" unit ids, 104
 * plays the rewarded video, 111 shows the interstitial, and 106 and 112 ask whether each is ready.
 * The checks read the MoPub stub's log and the callbacks that the platform handler collected.
 */
package com.selvavio.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import com.wd.base.WDUtils;

import org.junit.Test;

/** MoPub's start, rewarded video, interstitial and readiness. */
public class MoPubTest extends PlatformTestBase {

    @Test
    public void startsWithTheGivenUnitsAndLoadsBoth() {
        send(1000, "vid,iid");
        assertTrue(logs("MoPub").contains("initializeSdk adUnitId=vid logLevel=INFO"));
        assertTrue(logs("MoPub").contains("loadRewardedVideo vid"));
        // The interstitial loads too, since 112 answers Y.
        assertEquals("Y", ask(112, ""));
    }

    @Test
    public void otherParamTakesTheMetaDataAndDebugBuildLogsDebug() {
        // The debuggable flag makes isDebugLog true, which picks DEBUG logging.
        controller.get().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // With one part, the SDK is configured with the video unit from the metadata, and the
        // interstitial unit comes from it too.
        send(1000, "vid");
        assertTrue(logs("MoPub").contains("initializeSdk adUnitId=YOUR_MOPUB_VIDEO_ID logLevel=DEBUG"));
        assertTrue(logs("WDMopubUtils").contains("-------插屏单元id-------YOUR_MOPUB_INTERSTITIAL_ID"));
    }

    @Test
    public void rewardedVideoReportsAndReloads() {
        send(1000, "vid,iid");
        send(104, "");
        assertEquals("[100:vid, 101:]", callbacks.toString());
        runFor(500);
        // 102 comes only after half a second, and its param is the impression JSON naming the
        // unit.
        assertEquals("102:{\n  \"adunit_id\": \"vid\"\n}", callbacks.get(2));
        assertEquals("Y", ask(106, ""));
    }

    @Test
    public void failedPlaybackIsRetriedAfterFiveSeconds() {
        // 104 comes before the first load, so its playback fails
        WDUtils.sendMessage(1000, "vid,iid");
        send(104, "");
        assertEquals(1, rewardedLoads());
        runFor(5000);
        // The retry adds one load after five seconds, giving two.
        assertEquals(2, rewardedLoads());
    }

    @Test
    public void destroyCancelsThePendingRetry() {
        WDUtils.sendMessage(1000, "vid,iid");
        send(104, "");
        controller.pause().stop().destroy();
        runFor(5000);
        // Destroy removes the pending retry, so the count stays at one.
        assertEquals(1, rewardedLoads());
    }

    private static long rewardedLoads() {
        return logs("MoPub").stream().filter(m -> m.startsWith("loadRewardedVideo")).count();
    }

    @Test
    public void interstitialReportsAndReloads() {
        send(1000, "vid,iid");
        send(111, "");
        // Only 113 comes at once; 114, carrying the impression JSON, arrives within runFor(100).
        assertEquals("[113:]", callbacks.toString());
        runFor(100);
        assertEquals("114:{\n  \"adunit_id\": \"iid\"\n}", callbacks.get(1));
        // Y again means the interstitial reloaded after being shown.
        assertEquals("Y", ask(112, ""));
    }

    @Test
    public void readinessQueriesAnswerNUntilLoaded() {
        // Before code 1000, both queries answer N rather than failing.
        assertEquals("N", ask(106, ""));
        assertEquals("N", ask(112, ""));
        send(1000, "vid,iid");
        assertEquals("Y", ask(106, ""));
        assertEquals("Y", ask(112, ""));
    }
}
