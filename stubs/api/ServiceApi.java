// Stand-in for the analytics measurement service's interface (play-services-measurement-sdk-api;
// the app's proxy app/bridge/ServiceProxy names it api.ServiceApi): the calls the proxy implements.
package api;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface ServiceApi {
    void setToken(String token);

    String getToken();

    void setOptions(Bundle options);

    String getLabel();

    String getInfo();

    String getStatus();

    void sendCommand(String command, String options, Bundle caller);

    void forwardCommand(String command, String options, Bundle caller);

    Map getMap(String pattern, String options, boolean replace);

    List getList(String pattern, String options);

    void remove(String token);

    long getCounter();

    int getLimit(String token);
}
