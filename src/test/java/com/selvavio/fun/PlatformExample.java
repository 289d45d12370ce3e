package com.selvavio.fun;

import com.wd.ads.WDAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app and plays the platform: sends a few codes and prints each callback and answer.
 * Run it with: mvn -q test -Dtest=PlatformExample
 */
public class PlatformExample extends PlatformTestBase {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        send(1000, "videoUnit,interstitialUnit");
        System.out.println("9 -> " + ask(9, ""));
        System.out.println("106 -> " + ask(106, ""));
        send(104, "");
        runFor(1000);
        send(111, "");
        runFor(1000);
        send(108, "level_up");
        send(107, "3;0.99");
        // the WD ad SDK's ads come from its server; here the platform's side puts one in
        WDAds.addRewardedAd("videoUnit");
        System.out.println("109 -> " + ask(109, "Y;videoUnit"));
        runFor(1000);
        send(110, "Y;videoUnit");
        runFor(1000);
        for (String callback : callbacks) {
            System.out.println("callback " + callback.replace("\n", ""));
        }
    }
}
