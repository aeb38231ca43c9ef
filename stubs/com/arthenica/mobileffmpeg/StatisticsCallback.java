// Stand-in for mobile-ffmpeg's StatisticsCallback (the type of Config.c): called repeatedly on the
// worker thread while ffmpeg encodes, each time ffmpeg reports a new position.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
