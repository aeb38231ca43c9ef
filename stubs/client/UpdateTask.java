// Stand-in for the measurement SDK's task that updates the service's options (the app's proxy names
// it client.UpdateTask); it runs on the local RemoteService's executor.
package client;

import android.os.Bundle;

public final class UpdateTask implements Runnable {
    private final RemoteService service;
    private final Bundle options;
    private final String name;

    /** Mode 0: adds the options. */
    public UpdateTask(RemoteService service, Bundle options, int mode) {
        this.service = service;
        this.options = options;
        this.name = null;
    }

    /** Mode 1: removes the named option. */
    public UpdateTask(RemoteService service, String name, int mode) {
        this.service = service;
        this.options = null;
        this.name = name;
    }

    @Override
    public void run() {
        if (options != null) {
            service.options.putAll(options);
        } else {
            service.options.remove(name);
        }
    }
}
