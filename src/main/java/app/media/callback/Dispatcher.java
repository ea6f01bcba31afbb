package app.media.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dispatches a payload and reports the boolean result to the supplied callback.
 */
public interface Dispatcher {
    void dispatch(Payload payload, Function1<? super Boolean, Unit> callback);
}
