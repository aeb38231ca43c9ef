// Stand-in for mobile-ffmpeg's LogCallback (the type of Config.a): receives every line ffmpeg
// writes to its log while an FFmpeg.executeAsync run is going, on the worker thread.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
