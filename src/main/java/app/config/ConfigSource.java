package app.config;

/**
 * Where a ConfigHolderImpl's values came from (no members are called).
 */
public class ConfigSource {
}
