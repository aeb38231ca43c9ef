/*
 * Runs tasks on an Android Handler's thread by posting them, and pairs each instance with an
 * immediate variant that can skip posting. The constructor builds that pairing, and
 * isDispatchNeeded decides whether posting is needed at all. Equality and hashing both depend only
 * on the handler's identity.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import app.coroutine.DispatchContext;
import app.dispatcher.MainDispatcherBase;
import app.util.FfmpegLogCallback;

public final class MainHandlerDispatcher extends BaseDispatcher {

    public final MainHandlerDispatcher immediate;

    public final String name;

    private volatile MainHandlerDispatcher _immediate;

    public final boolean invokeImmediately;

    public final Handler handler;

    public MainHandlerDispatcher(Handler handler, String name, boolean invokeImmediately) {
        super(null);
        this.handler = handler;
        this.name = name;
        this.invokeImmediately = invokeImmediately;
        // An immediate dispatcher is its own immediate form; otherwise create one
        MainHandlerDispatcher immediately = this._immediate;
        // A newly built object always has _immediate null, so this branch always runs here.
        if (immediately == null) {
            immediately = invokeImmediately ? this : null;
            this._immediate = immediately;
        }
        if (immediately == null) {
            // The nested instance passes true, so its own constructor sets immediate to itself and
            // the recursion stops after one level; e.g. a non-immediate dispatcher on handler H
            // creates exactly one extra instance on H.
            immediately = new MainHandlerDispatcher(handler, name, true);
            this._immediate = immediately;
        }
        this.immediate = immediately;
    }

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        // The context is not used, and the boolean result of post is ignored, so a rejected post
        // is not reported.
        this.handler.post(runnable);
    }

    @Override
    public final boolean isDispatchNeeded(DispatchContext context) {
        // Dispatch is skipped only for the immediate variant when the current thread's Looper is
        // reported equal to the handler's; a non-immediate dispatcher always posts, even when
        // called from the handler's own thread.
        return !this.invokeImmediately || !FfmpegLogCallback.areEqual(Looper.myLooper(), this.handler.getLooper());
    }

    @Override
    public final MainDispatcherBase getImmediate() {
        return this.immediate;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares handlers by reference, so a dispatcher and its immediate twin are equal even
        // though invokeImmediately differs; hashCode uses the handler's identity hash to match.
        return obj instanceof MainHandlerDispatcher && ((MainHandlerDispatcher) obj).handler == this.handler;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.handler);
    }

    @Override
    public final String toString() {
        String custom = toStringInternal();
        if (custom != null) {
            return custom;
        }
        String label = this.name;
        if (label == null) {
            label = this.handler.toString();
        }
        // Uses the handler's own text when no name was given; e.g. the name "Main" on the
        // immediate variant yields "Main.immediate".
        return this.invokeImmediately ? FfmpegLogCallback.concat(label, ".immediate") : label;
    }
}
