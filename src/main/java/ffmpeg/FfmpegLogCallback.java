package ffmpeg;

import com.u.securekeys.SecureEnvironment;

/**
 * Commands for the effects whose filter text is one stored graph, and for the canny and frame
 * effects whose filter the caller formats. Input and output are JPEG files; an existing output is
 * overwritten.
 *
 * Used by the image effect preview.
 */
public class FfmpegLogCallback {
    /** Applies one filter chain to the single frame of input and writes it to output. */
    private static String[] command(String input, String filter, String output) {
        return new String[]{"-y", "-i", input, "-vf", filter, output};
    }

    public static String[] sepiaCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("sepia_image_filter_complex"), output);
    }

    public static String[] purpleCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("purple_image_filter_complex"), output);
    }

    public static String[] rainyCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("rain_image_filter_complex"), output);
    }

    public static String[] skyCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("sky_image_filter_complex"), output);
    }

    public static String[] underwaterCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("under_water_image_filter_complex"), output);
    }

    public static String[] blueishCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("bluish_image_filter_complex"), output);
    }

    public static String[] fallCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("fall_image_filter_complex"), output);
    }

    public static String[] blueNatureCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("blue_nature_image_filter_complex"), output);
    }

    public static String[] greeneryCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("greenery_image_filter_complex"), output);
    }

    /** The edge detection filter comes complete from the caller. */
    public static String[] cannyCommand(String input, String filter, String output) {
        return command(input, filter, output);
    }

    /** The frame filter comes complete from the caller. */
    public static String[] frameCommand(String input, String filter, String output) {
        return command(input, filter, output);
    }
}
