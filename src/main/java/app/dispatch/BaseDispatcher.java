/*
 * Abstract dispatcher base whose marker-taking constructor ignores its argument and calls the
 * no-argument one.
 */
package app.dispatch;

import app.dispatcher.MainDispatcherBase;
import app.marker.ConstructorMarker;

public abstract class BaseDispatcher extends MainDispatcherBase {
    public BaseDispatcher() {
    }

    public BaseDispatcher(ConstructorMarker marker) {
        this();
    }
}
