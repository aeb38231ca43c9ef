// Stand-in for mobile-ffmpeg's MediaInformation: the parsed ffprobe JSON of one file. The field
// keeps the name `b` that its only reader (AudioBitrateActivity) uses.
package com.arthenica.mobileffmpeg;

import java.util.ArrayList;
import org.json.JSONObject;

public class MediaInformation {
    /** The whole ffprobe JSON object ("format", "streams"). */
    public final JSONObject b;
    public final ArrayList<StreamInformation> streams;

    public MediaInformation(JSONObject properties, ArrayList<StreamInformation> streams) {
        this.b = properties;
        this.streams = streams;
    }
}
