package com.mopub.network;

import org.json.JSONObject;

/** Stand-in for MoPub's impression data: the JSON of one impression. */
public class ImpressionData {
    private final JSONObject mJson;

    ImpressionData(JSONObject json) { mJson = json; }

    public JSONObject getJsonRepresentation() { return mJson; }
}
