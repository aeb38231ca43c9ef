/*
 * Implements ServiceApi by queuing a task on the remote service's executor for every call except
 * forwardCommand. Setters and commands return as soon as the task is queued. Getters give each
 * task a fresh ResultHolder, block on it with a per-method wait bound, and replace a null result
 * with an empty collection or a default.
 */
package app.bridge;

import client.GetCounterTask;
import client.GetInfoTask;
import client.GetLabelTask;
import client.GetLimitTask;
import client.GetListTask;
import client.GetMapTask;
import client.GetStatusTask;
import client.RemoteService;
import client.ResultHolder;
import client.SendCommandTask;
import client.TokenTask;
import client.UpdateTask;

import android.os.Bundle;

import api.ServiceApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ServiceProxy implements ServiceApi {
    /**
     * Its executor runs every queued task, and its counter field also feeds getCounter's fallback.
     */
    public final RemoteService service;

    public ServiceProxy(RemoteService remoteService) {
        this.service = remoteService;
    }


    @Override
    public final void setToken(String token) {
        // TokenTask also serves getToken; the two calls differ in passing the token or a holder
        // and in the trailing 0 or 1.
        this.service.executor.execute(new TokenTask(this.service, token, 0));
    }

    @Override
    public final String getToken() {
        ResultHolder holder = new ResultHolder();
        this.service.executor.execute(new TokenTask(this.service, holder, 1));
        return holder.awaitString(500L);
    }


    @Override
    public final void setOptions(Bundle options) {
        this.service.executor.execute(new UpdateTask(this.service, options, 0));
    }
    @Override
    public final String getLabel() {
        ResultHolder holder = new ResultHolder();
        this.service.executor.execute(new GetLabelTask(this.service, holder));
        return holder.awaitString(500L);
    }

    @Override
    public final String getInfo() {
        ResultHolder holder = new ResultHolder();
        this.service.executor.execute(new GetInfoTask(this.service, holder));
        return holder.awaitString(500L);
    }

    @Override
    public final String getStatus() {
        ResultHolder holder = new ResultHolder();
        this.service.executor.execute(new GetStatusTask(this.service, holder));
        // Waits with a bound of 50, a tenth of what the other string getters use.
        return holder.awaitString(50L);
    }

    @Override
    public final void sendCommand(String command, String options, Bundle caller) {
        this.service.executor.execute(new SendCommandTask(this.service, command, options, caller));
    }

    @Override
    public final void forwardCommand(String command, String options, Bundle caller) {
        // Runs on the caller's thread, unlike sendCommand, which queues a task.
        this.service.sendCommand(command, options, caller);
    }

    @Override
    public final Map getMap(String pattern, String options, boolean replace) {
        ResultHolder holder = new ResultHolder();
        this.service.executor.execute(new GetMapTask(this.service, pattern, options, replace, holder));
        Bundle bundle = holder.awaitBundle(5000L);
        // A null or empty bundle yields the immutable empty map, never null.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap map = new HashMap(bundle.size());
        // Example: a=1.5 (Double), b=3 (Integer) and c="x" give a map of a and c only.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Double / Long / String の値だけを残す
            if (value instanceof Double || value instanceof Long || value instanceof String) {
                map.put(key, value);
            }
        }
        return map;
    }

    @Override
    public final List getList(String pattern, String options) {
        ResultHolder holder = new ResultHolder();
        this.service.executor.execute(new GetListTask(this.service, pattern, options, holder));
        List list = (List) ResultHolder.unwrap(holder.awaitBundle(5000L), List.class);
        // A null from unwrap becomes the immutable empty list.
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final void remove(String token) {
        // Reuses UpdateTask with a token and 1, where setOptions passes a Bundle and 0.
        this.service.executor.execute(new UpdateTask(this.service, token, 1));
    }

    @Override
    public final long getCounter() {
        ResultHolder holder = new ResultHolder();
        this.service.executor.execute(new GetCounterTask(this.service, holder));
        // The fallback seeds Random with nanoTime XOR currentTimeMillis and adds the
        // pre-incremented service.counter, so each fallback advances that shared counter; the long
        // sum wraps on overflow. Example: counter 4 becomes 5, and 5 is added to nextLong().
        Long counter = (Long) ResultHolder.unwrap(holder.awaitBundle(500L), Long.class);
        // 値が取れなかった場合は乱数とカウンタから生成する
        return counter == null
                ? new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++this.service.counter
                : counter.longValue();
    }

    @Override
    public final int getLimit(String token) {
        ResultHolder holder = new ResultHolder();
        this.service.executor.execute(new GetLimitTask(this.service, token, holder));
        Integer limit = (Integer) ResultHolder.unwrap(holder.awaitBundle(10000L), Integer.class);
        // If no Integer arrives within the longest wait bound here, 10000, the limit defaults to
        // 25.
        return limit == null ? 25 : limit.intValue();
    }
}
