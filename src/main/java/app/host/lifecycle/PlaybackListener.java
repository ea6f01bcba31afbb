/*
 * Declares no methods; it is the listener type that startPlayback accepts.
 */
package app.host.lifecycle;

public interface PlaybackListener {
}
