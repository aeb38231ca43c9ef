// Stand-in for mobile-ffmpeg's ExecuteCallback: told once, on the main thread, how an
// FFmpeg.executeAsync run ended (0 success, 255 cancelled, ffmpeg's own exit code otherwise).
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
