// Stand-in for mobile-ffmpeg's Config (the one class whose name R8 kept). Here ffmpeg and ffprobe
// are the system's binaries run as processes (see FFmpeg); this class holds the callbacks, the
// last command's output, cancelling and the synchronous ffprobe run.
package com.arthenica.mobileffmpeg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    /** Log callback: gets each line of ffmpeg's log. */
    public static volatile LogCallback a;
    /** Statistics callback: gets the encoded position while ffmpeg runs. */
    public static volatile StatisticsCallback c;

    private static volatile String lastOutput = "";

    private Config() {
    }

    /** Output of the last command that finished: ffprobe's stdout, or ffmpeg's log. */
    public static String b() {
        return lastOutput;
    }

    static void setLastOutput(String output) {
        lastOutput = output;
    }

    /** Ends the running (and queued) ffmpeg executions; 0 means all of them. Their callbacks get 255. */
    public static void nativeFFmpegCancel(long executionId) {
        FFmpeg.cancel(executionId);
    }

    /** Runs ffprobe with these arguments and waits; returns its exit code, its stdout is then b(). */
    public static int nativeFFprobeExecute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffprobe");
        for (String argument : arguments) {
            command.add(argument);
        }
        try {
            Process process = new ProcessBuilder(command).start();
            process.getOutputStream().close();
            ByteArrayOutputStream err = new ByteArrayOutputStream();
            Thread errReader = new Thread(() -> copy(process.getErrorStream(), err), "ffprobe-stderr");
            errReader.setDaemon(true);
            errReader.start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(process.getInputStream(), out);
            int returnCode = process.waitFor();
            errReader.join();
            String stdout = out.toString(StandardCharsets.UTF_8.name());
            lastOutput = returnCode == 0 ? stdout : stdout + err.toString(StandardCharsets.UTF_8.name());
            return returnCode;
        } catch (IOException e) {
            lastOutput = String.valueOf(e);
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            lastOutput = String.valueOf(e);
            return RETURN_CODE_CANCEL;
        }
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
            // the process ended; what was read is kept
        }
    }
}
