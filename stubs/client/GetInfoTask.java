// Stand-in for the measurement SDK's task that answers the service's info text (the app's proxy
// names it client.GetInfoTask); it runs on the local RemoteService's executor.
package client;

public final class GetInfoTask implements Runnable {
    private final RemoteService service;
    private final ResultHolder holder;

    public GetInfoTask(RemoteService service, ResultHolder holder) {
        this.service = service;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.answer(ResultHolder.of(service.info));
    }
}
