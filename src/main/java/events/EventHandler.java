package events;

/**
 * Receives the events of one type that an EventBus delivers.
 */
public interface EventHandler<T> {
    void handle(T event);
}
