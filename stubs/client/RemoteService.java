// Stand-in for the remote analytics measurement service that app/bridge/ServiceProxy talks to
// (not rebuilt here): a local object on whose executor the proxy's tasks run. It keeps what the
// tasks set and answers what they ask; it sends nothing, issues no event ids and sets no limits.
package client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class RemoteService {
    public final Executor executor;
    /** Raised by the proxy each time it makes an event id itself. */
    public long counter;
    public String token;
    public final Bundle options = new Bundle();
    public String label;
    public String info;
    public String status;
    /** The user properties getMap answers, values of any type. */
    public final Bundle properties = new Bundle();
    /** The conditional properties getList answers. */
    public final ArrayList<Bundle> conditionalProperties = new ArrayList<>();

    public RemoteService(Executor executor) {
        this.executor = executor;
    }

    /** Logs an event: nothing is sent. */
    public void sendCommand(String command, String options, Bundle caller) {
    }
}
