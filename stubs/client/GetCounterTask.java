// Stand-in for the measurement SDK's task that asks the service for an event id (the app's proxy
// names it client.GetCounterTask); it runs on the local RemoteService's executor.
package client;

public final class GetCounterTask implements Runnable {
    private final ResultHolder holder;

    public GetCounterTask(RemoteService service, ResultHolder holder) {
        this.holder = holder;
    }

    /** The local service issues no event ids: answers nothing. */
    @Override
    public void run() {
        holder.answer(null);
    }
}
