// Stand-in for the measurement SDK's task that sets or reads the app instance token (the app's
// proxy names it client.TokenTask); it runs on the local RemoteService's executor.
package client;

public final class TokenTask implements Runnable {
    private final RemoteService service;
    private final String token;
    private final ResultHolder holder;
    private final int mode;

    /** Mode 0: sets the token. */
    public TokenTask(RemoteService service, String token, int mode) {
        this(service, token, null, mode);
    }

    /** Mode 1: answers the token. */
    public TokenTask(RemoteService service, ResultHolder holder, int mode) {
        this(service, null, holder, mode);
    }

    private TokenTask(RemoteService service, String token, ResultHolder holder, int mode) {
        this.service = service;
        this.token = token;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            service.token = token;
        } else {
            holder.answer(ResultHolder.of(service.token));
        }
    }
}
