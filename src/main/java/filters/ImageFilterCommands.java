package filters;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.u.securekeys.SecureEnvironment;

import jp.gartenia.android.video_editor_pro.Activity.EffectProgressActivity;

/**
 * Commands for the stored-graph effects, the blur and noise effects whose strength is appended to
 * a stored prefix, and the vignette effect whose filter the caller formats. Input and output are
 * JPEG files; an existing output is overwritten.
 *
 * Used by EffectProgressActivity for the saved image.
 */
public class ImageFilterCommands implements LogCallback {
    public final EffectProgressActivity activity;

    public ImageFilterCommands(EffectProgressActivity activity) {
        this.activity = activity;
    }

    /** Set as the ffmpeg log callback while an image effect runs; the log lines are not used. */
    @Override
    public void apply(LogMessage message) {
    }

    /** Applies one filter chain to the single frame of input and writes it to output. */
    private static String[] command(String input, String filter, String output) {
        return new String[]{"-y", "-i", input, "-vf", filter, output};
    }

    public static String[] vintageImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("vintage_image_filter_complex"), output);
    }

    public static String[] paintImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("paint_image_filter_complex"), output);
    }

    public static String[] pinkyImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("pinky_image_filter_complex"), output);
    }

    public static String[] ragingImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("raging_image_filter_complex"), output);
    }

    public static String[] sharpenImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("sharpen_image_filter_complex"), output);
    }

    public static String[] shinyImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("shiny_image_filter_complex"), output);
    }

    public static String[] softImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("soft_image_filter_complex"), output);
    }

    public static String[] swapImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("swap_image_filter_complex"), output);
    }

    public static String[] thermoImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("thermo_image_filter_complex"), output);
    }

    public static String[] warmImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("warm_image_filter_complex"), output);
    }

    public static String[] coffeeImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("cofee_image_filter_complex"), output);
    }

    public static String[] coldImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("cold_image_filter_complex"), output);
    }

    public static String[] diamondImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("diamond_image_filter_complex"), output);
    }

    public static String[] foggyImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("foggy_image_filter_complex"), output);
    }

    public static String[] goldImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("gold_image_filter_complex"), output);
    }

    public static String[] grayImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("gray_image_filter_complex"), output);
    }

    public static String[] lumaImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("luma_image_filter_complex"), output);
    }

    public static String[] negateImageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("negate_image_filter_complex"), output);
    }

    /** The strength is appended twice, colon-separated, to the stored prefix, as for the video blur. */
    public static String[] blurImageCommand(String input, String output, int amount) {
        return command(input, SecureEnvironment.getString("blur_image_filter_complex") + amount + ":" + amount, output);
    }

    /** The vignette filter comes complete from the caller. */
    public static String[] vignetteImageCommand(String input, String filter, String output) {
        return command(input, filter, output);
    }

    public static String[] noiseImageCommand(String input, int amount, String output) {
        return command(input, SecureEnvironment.getString("noise_filter_complex") + amount + ":allf=u", output);
    }
}
