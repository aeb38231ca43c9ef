package filters;

/**
 * The video effect preview's name for the command builder of ffmpeg.FfmpegLogCallback: the same
 * commands, with the greenery effect spelled grenery.
 */
public class FfmpegLogCallback extends ffmpeg.FfmpegLogCallback {

    public static String[] greneryCommand(String input, String output) {
        return greeneryCommand(input, output);
    }
}
