// Stand-in for mobile-ffmpeg's FFmpeg (renamed in the app as m2.c_2, ffmpeg.FFmpegCallbacks,
// executor.FFmpegCallbacks, app.ffmpeg.FFmpegCallbacks, ffmpeg.FfmpegExecutor). Each run is the
// system's `ffmpeg -nostdin <the app's arguments>` as a process, one after the other on a
// background thread. Its log lines go to Config.a, its "time=" positions to Config.c, and the
// ExecuteCallback is told once, on the main thread: 0 success, 255 cancelled, else ffmpeg's code.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpeg {
    /** Source of execution ids (never 0: 0 means "all" to Config.nativeFFmpegCancel). */
    public static final AtomicLong executionIdCounter = new AtomicLong(0);

    private static final Pattern TIME = Pattern.compile("time=(-?)(\\d+):(\\d{1,2}):(\\d{1,2}(?:\\.\\d+)?)");
    private static final ArrayList<Execution> executions = new ArrayList<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ffmpeg-executions");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpeg() {
    }

    /** One submitted run: its id, its arguments, and the process while it runs. */
    public static final class Execution {
        public final long executionId;
        public final String[] arguments;
        private Process process;
        private boolean cancelled;

        Execution(long executionId, String[] arguments) {
            this.executionId = executionId;
            this.arguments = arguments;
        }
    }

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        Execution execution = new Execution(executionIdCounter.incrementAndGet(), arguments.clone());
        synchronized (executions) {
            executions.add(execution);
        }
        worker.execute(() -> run(execution, callback));
        return execution.executionId;
    }

    /** The executions submitted and not yet finished. */
    public static List<Execution> listExecutions() {
        synchronized (executions) {
            return new ArrayList<>(executions);
        }
    }

    static void cancel(long executionId) {
        for (Execution execution : listExecutions()) {
            if (executionId == 0 || execution.executionId == executionId) {
                synchronized (execution) {
                    execution.cancelled = true;
                    if (execution.process != null) {
                        execution.process.destroyForcibly();
                    }
                }
            }
        }
    }

    private static void run(Execution execution, ExecuteCallback callback) {
        StringBuilder output = new StringBuilder();
        int returnCode;
        try {
            Process process;
            synchronized (execution) {
                if (execution.cancelled) {
                    throw new InterruptedException("cancelled before start");
                }
                List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
                command.addAll(Arrays.asList(execution.arguments));
                process = new ProcessBuilder(command).redirectErrorStream(true).start();
                execution.process = process;
            }
            process.getOutputStream().close();
            readLines(execution, process, output);
            returnCode = process.waitFor();
        } catch (IOException e) {
            output.append(e).append('\n');
            returnCode = 1;
        } catch (InterruptedException e) {
            returnCode = Config.RETURN_CODE_CANCEL;
        }
        synchronized (execution) {
            if (execution.cancelled) {
                returnCode = Config.RETURN_CODE_CANCEL;
            }
        }
        synchronized (executions) {
            executions.remove(execution);
        }
        Config.setLastOutput(output.toString());
        if (callback != null) {
            final int code = returnCode;
            new Handler(Looper.getMainLooper()).post(() -> callback.apply(execution.executionId, code));
        }
    }

    /** ffmpeg ends its progress lines with '\r', the others with '\n': both end a line here. */
    private static void readLines(Execution execution, Process process, StringBuilder output) throws IOException {
        Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder();
        char[] buffer = new char[4096];
        for (int n; (n = reader.read(buffer)) != -1; ) {
            for (int i = 0; i < n; i++) {
                char ch = buffer[i];
                if (ch == '\r' || ch == '\n') {
                    if (line.length() > 0) {
                        onLine(execution, line.toString(), output);
                        line.setLength(0);
                    }
                } else {
                    line.append(ch);
                }
            }
        }
        if (line.length() > 0) {
            onLine(execution, line.toString(), output);
        }
    }

    private static void onLine(Execution execution, String line, StringBuilder output) {
        output.append(line).append('\n');
        try {
            LogCallback log = Config.a;
            if (log != null) {
                log.apply(new LogMessage(execution.executionId, line));
            }
            StatisticsCallback statistics = Config.c;
            Matcher m = TIME.matcher(line);
            if (statistics != null && m.find()) {
                double seconds = Long.parseLong(m.group(2)) * 3600.0 + Long.parseLong(m.group(3)) * 60.0
                        + Double.parseDouble(m.group(4));
                int ms = (int) Math.round(seconds * 1000.0);
                statistics.apply(new Statistics(m.group(1).isEmpty() ? ms : -ms));
            }
        } catch (RuntimeException e) {
            // a failing callback must not stop the run or lose its completion
            e.printStackTrace();
        }
    }
}
