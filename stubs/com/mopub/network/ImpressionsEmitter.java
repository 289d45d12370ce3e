package com.mopub.network;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for MoPub's impression emitter: hands each impression, naming its unit, to the listeners. */
public class ImpressionsEmitter {
    private static final List<ImpressionListener> sListeners = new ArrayList<>();

    public static void addListener(ImpressionListener listener) { sListeners.add(listener); }

    public static void removeListener(ImpressionListener listener) { sListeners.remove(listener); }

    public static void send(String adUnitId) {
        // Data holds only the ad unit id, unlike MoPub's server-filled impression data.
        ImpressionData data = new ImpressionData(new JSONObject(Collections.singletonMap("adunit_id", adUnitId)));
        for (ImpressionListener listener : new ArrayList<>(sListeners)) {
            listener.onImpression(adUnitId, data);
        }
    }
}
