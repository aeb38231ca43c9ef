// Stand-in for mobile-ffmpeg's LogMessage: one line of ffmpeg's log output and the run it came from.
package com.arthenica.mobileffmpeg;

public class LogMessage {
    public final long executionId;
    public final String text;

    public LogMessage(long executionId, String text) {
        this.executionId = executionId;
        this.text = text;
    }
}
