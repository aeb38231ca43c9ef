package filters;

import effects.EffectCommandBuilder;

/**
 * The image effect preview's name for the effect command builder: the same commands, with the
 * swap effect spelled swapUv.
 */
public class FilterCommands extends EffectCommandBuilder {

    public static String[] swapUvCommand(String input, String output) {
        return swapuvCommand(input, output);
    }
}
