// Stand-in for mobile-ffmpeg's Statistics: the position ffmpeg has encoded up to, in ms
// (read from the "time=HH:MM:SS.xx" of its progress lines).
package com.arthenica.mobileffmpeg;

public class Statistics {
    public final int time;

    public Statistics(int time) {
        this.time = time;
    }
}
