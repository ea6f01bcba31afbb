package app.push.registry;

/** Stand-in for the push aggregator SDK's channel names (only the one the app's channel plugins name). */
public enum PushChannels {
    HEYTAP
}
