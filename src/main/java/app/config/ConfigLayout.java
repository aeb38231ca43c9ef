package app.config;

/**
 * The layout a ConfigHolder carries (a type whose members nothing calls).
 */
public class ConfigLayout {
}
