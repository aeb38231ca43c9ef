// Stand-in for the measurement SDK's task that answers the conditional properties (the app's proxy
// names it client.GetListTask); it runs on the local RemoteService's executor.
package client;

import android.os.Bundle;

import java.util.ArrayList;

public final class GetListTask implements Runnable {
    private final RemoteService service;
    private final ResultHolder holder;

    public GetListTask(RemoteService service, String pattern, String options, ResultHolder holder) {
        this.service = service;
        this.holder = holder;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        answer.putParcelableArrayList("r", new ArrayList<>(service.conditionalProperties));
        holder.answer(answer);
    }
}
