// Stand-in for the measurement SDK's task that answers the service's status text (the app's proxy
// names it client.GetStatusTask); it runs on the local RemoteService's executor.
package client;

public final class GetStatusTask implements Runnable {
    private final RemoteService service;
    private final ResultHolder holder;

    public GetStatusTask(RemoteService service, ResultHolder holder) {
        this.service = service;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.answer(ResultHolder.of(service.status));
    }
}
