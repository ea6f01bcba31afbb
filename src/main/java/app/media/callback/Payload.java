/*
 * Declares no methods; it is the payload type that Dispatcher.dispatch accepts.
 */
package app.media.callback;

public interface Payload {
}
