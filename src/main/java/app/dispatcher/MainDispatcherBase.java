package app.dispatcher;

import app.coroutine.DispatchContext;

/**
 * A dispatcher that runs work on the main thread, with an immediate form that runs it in place
 * when the caller is already there.
 */
public abstract class MainDispatcherBase {

    public abstract void dispatch(DispatchContext context, Runnable runnable);

    public abstract boolean isDispatchNeeded(DispatchContext context);

    public abstract MainDispatcherBase getImmediate();

    /** A name that replaces the dispatcher's own text, or null to keep it. */
    public String toStringInternal() {
        return null;
    }
}
