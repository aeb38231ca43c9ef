package app.config;

import j0.l_2;

/**
 * All fields are final and set once in the constructor. The getters return the same references as
 * the public fields.
 */
public class ConfigHolderImpl implements ConfigHolder {
    // The two trailing int arguments are accepted but not stored.
    public ConfigHolderImpl(long timeMillis, ConfigSource source, l_2 layout, ConfigParams params, int ignoredFirst,
                            int ignoredSecond) {
        this.timeMillis = timeMillis;
        this.source = source;
        this.layout = layout;
        this.params = params;
    }

    @Override
    public l_2 getLayout() {
        return layout;
    }

    @Override
    public ConfigParams getParams() {
        return params;
    }

    public final long timeMillis;
    public final ConfigSource source;
    public final l_2 layout;
    public final ConfigParams params;
}
