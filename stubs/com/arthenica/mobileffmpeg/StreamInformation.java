// Stand-in for mobile-ffmpeg's StreamInformation: one entry of the "streams" array of ffprobe's JSON.
package com.arthenica.mobileffmpeg;

import org.json.JSONObject;

public class StreamInformation {
    public final JSONObject properties;

    public StreamInformation(JSONObject properties) {
        this.properties = properties;
    }
}
