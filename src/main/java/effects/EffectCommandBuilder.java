package effects;

import com.u.securekeys.SecureEnvironment;

/**
 * Commands for the stored-graph effects, the blur and noise effects whose strength is appended to
 * a stored prefix, and the vignette effect whose filter the caller formats. Input and output are
 * JPEG files; an existing output is overwritten.
 *
 * Used by the video effect preview on the video's thumbnail.
 */
public class EffectCommandBuilder {
    /** Applies one filter chain to the single frame of input and writes it to output. */
    private static String[] command(String input, String filter, String output) {
        return new String[]{"-y", "-i", input, "-vf", filter, output};
    }

    public static String[] vintageCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("vintage_image_filter_complex"), output);
    }

    public static String[] paintCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("paint_image_filter_complex"), output);
    }

    public static String[] pinkyCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("pinky_image_filter_complex"), output);
    }

    public static String[] ragingMistCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("raging_image_filter_complex"), output);
    }

    public static String[] sharpenCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("sharpen_image_filter_complex"), output);
    }

    public static String[] shinyCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("shiny_image_filter_complex"), output);
    }

    public static String[] softCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("soft_image_filter_complex"), output);
    }

    public static String[] swapuvCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("swap_image_filter_complex"), output);
    }

    public static String[] thermoCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("thermo_image_filter_complex"), output);
    }

    public static String[] warmCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("warm_image_filter_complex"), output);
    }

    public static String[] coffeeCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("cofee_image_filter_complex"), output);
    }

    public static String[] coldCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("cold_image_filter_complex"), output);
    }

    public static String[] diamondCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("diamond_image_filter_complex"), output);
    }

    public static String[] foggyCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("foggy_image_filter_complex"), output);
    }

    public static String[] goldCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("gold_image_filter_complex"), output);
    }

    public static String[] grayCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("gray_image_filter_complex"), output);
    }

    public static String[] lumaCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("luma_image_filter_complex"), output);
    }

    public static String[] negateCommand(String input, String output) {
        return command(input, SecureEnvironment.getString("negate_image_filter_complex"), output);
    }

    /** The strength is appended twice, colon-separated, to the stored prefix, as for the video blur. */
    public static String[] blurCommand(String input, String output, int amount) {
        return command(input, SecureEnvironment.getString("blur_image_filter_complex") + amount + ":" + amount, output);
    }

    /** The vignette filter comes complete from the caller. */
    public static String[] vignetteCommand(String input, String filter, String output) {
        return command(input, filter, output);
    }

    public static String[] noiseCommand(String input, int amount, String output) {
        return command(input, SecureEnvironment.getString("noise_filter_complex") + amount + ":allf=u", output);
    }
}
