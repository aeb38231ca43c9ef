package app.config;

import j0.l_2;

/**
 * Gives access to a layout together with the parameters that go with it.
 */
public interface ConfigHolder {
    l_2 getLayout();

    ConfigParams getParams();
}
