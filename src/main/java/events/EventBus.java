/*
 * Declares one operation that registers a handler for events of a given class, together with an
 * executor.
 */
package events;

import java.util.concurrent.Executor;

public interface EventBus {
    <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
