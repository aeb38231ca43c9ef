// Stand-in for the measurement SDK's task that logs an event (the app's proxy names it
// client.SendCommandTask); it runs on the local RemoteService's executor.
package client;

import android.os.Bundle;

public final class SendCommandTask implements Runnable {
    private final RemoteService service;
    private final String command;
    private final String options;
    private final Bundle caller;

    public SendCommandTask(RemoteService service, String command, String options, Bundle caller) {
        this.service = service;
        this.command = command;
        this.options = options;
        this.caller = caller;
    }

    @Override
    public void run() {
        service.sendCommand(command, options, caller);
    }
}
