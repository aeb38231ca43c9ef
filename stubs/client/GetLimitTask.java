// Stand-in for the measurement SDK's task that asks the service for a limit (the app's proxy names
// it client.GetLimitTask); it runs on the local RemoteService's executor.
package client;

public final class GetLimitTask implements Runnable {
    private final ResultHolder holder;

    public GetLimitTask(RemoteService service, String token, ResultHolder holder) {
        this.holder = holder;
    }

    /** The local service sets no limits: answers nothing. */
    @Override
    public void run() {
        holder.answer(null);
    }
}
