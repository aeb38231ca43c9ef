package app.coroutine;

/**
 * The context a piece of work is dispatched in (no members are called).
 */
public interface DispatchContext {
}
