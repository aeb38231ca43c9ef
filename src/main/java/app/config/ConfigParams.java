package app.config;

/**
 * The parameters a ConfigHolder carries with its layout (no members are called).
 */
public class ConfigParams {
}
