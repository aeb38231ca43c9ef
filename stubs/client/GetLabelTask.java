// Stand-in for the measurement SDK's task that answers the service's label (the app's proxy names
// it client.GetLabelTask); it runs on the local RemoteService's executor.
package client;

public final class GetLabelTask implements Runnable {
    private final RemoteService service;
    private final ResultHolder holder;

    public GetLabelTask(RemoteService service, ResultHolder holder) {
        this.service = service;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.answer(ResultHolder.of(service.label));
    }
}
