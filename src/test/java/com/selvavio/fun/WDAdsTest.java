/*
 * Mixes WD's rewarded ads with MoPub's. 103 plays WD's ad and 105 asks whether it is ready. 109
 * asks whether either is ready, and 110 plays one given a bidding flag and the MoPub unit, e.g.
 * "Y;vid". WDAds.addRewardedAd puts in an ad for a network id.
 */
package com.selvavio.fun;

import static org.junit.Assert.assertEquals;

import com.wd.ads.WDAds;

import org.junit.Test;

/** WD's rewarded ad, either one ready, and the higher-eCPM choice. */
public class WDAdsTest extends PlatformTestBase {

    @Test
    public void wdRewardedAdReportsAndIsUsedUp() {
        WDAds.addRewardedAd("net");
        assertEquals("Y", ask(105, ""));
        send(103, "");
        assertEquals("[100:net, 101:, 102:]", callbacks.toString());
        // Playing uses the ad up, so 105 turns to N.
        assertEquals("N", ask(105, ""));
    }

    @Test
    public void eitherReadyAdAnswersY() {
        assertEquals("N", ask(109, "Y;vid"));
        WDAds.addRewardedAd("net");
        assertEquals("Y", ask(109, "Y;vid"));
        send(103, "");
        send(1000, "vid,iid");
        assertEquals("Y", ask(109, "Y;vid"));
    }

    @Test
    public void biddingPlaysWdOnlyWithAnAdForMoPubsNetwork() {
        send(1000, "vid,iid");
        WDAds.addRewardedAd("other");
        send(110, "Y;vid");
        assertEquals("100:vid", callbacks.get(0));
        // With an ad only for "other", bidding plays MoPub and WD's ad stays ready.
        assertEquals("Y", ask(105, ""));
        // MoPub's stand-in loads each unit's ad from a network of the same id
        WDAds.addRewardedAd("vid");
        send(110, "Y;vid");
        assertEquals("[100:vid, 101:, 100:other, 101:, 102:]", callbacks.toString());
    }

    @Test
    public void withoutBiddingMoPubPlaysFirstThenWd() {
        send(110, "Y;vid");
        // Nothing is loaded on either side, so 110 sends no callback.
        assertEquals(0, callbacks.size());
        WDAds.addRewardedAd("net");
        send(110, "Y;vid");
        assertEquals("100:net", callbacks.get(0));
        WDAds.addRewardedAd("net");
        send(1000, "vid,iid");
        send(110, "N;vid");
        // Without bidding and with both ready, MoPub plays first; index 3 follows the WD
        // playback's three callbacks.
        assertEquals("100:vid", callbacks.get(3));
        assertEquals("Y", ask(105, ""));
    }
}
