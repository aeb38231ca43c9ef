/*
 * Gives read access to a configuration's layout and its parameters.
 */
package app.config;

public interface ConfigHolder {
    ConfigLayout getLayout();

    ConfigParams getParams();
}
