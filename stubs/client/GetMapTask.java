// Stand-in for the measurement SDK's task that answers the user properties (the app's proxy names
// it client.GetMapTask); it runs on the local RemoteService's executor.
package client;

import android.os.Bundle;

public final class GetMapTask implements Runnable {
    private final RemoteService service;
    private final ResultHolder holder;

    public GetMapTask(RemoteService service, String pattern, String options, boolean replace, ResultHolder holder) {
        this.service = service;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.answer(new Bundle(service.properties));
    }
}
