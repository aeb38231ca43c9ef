/*
 * Holds one configuration: the constructor stores a time value, a source, a layout and parameters
 * in public final fields, and the two interface getters return the stored layout and params.
 */
package app.config;

public class ConfigHolderImpl implements ConfigHolder {
    // The two trailing int arguments are accepted but not stored.
    public ConfigHolderImpl(long timeMillis, ConfigSource source, ConfigLayout layout, ConfigParams params, int ignoredFirst,
                            int ignoredSecond) {
        this.timeMillis = timeMillis;
        this.source = source;
        this.layout = layout;
        this.params = params;
    }

    @Override
    public ConfigLayout getLayout() {
        return layout;
    }

    @Override
    public ConfigParams getParams() {
        return params;
    }

    public final long timeMillis;
    public final ConfigSource source;
    public final ConfigLayout layout;
    public final ConfigParams params;
}
