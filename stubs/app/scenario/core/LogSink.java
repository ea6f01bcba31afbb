package app.scenario.core;

/** Stand-in for the vendor push aggregator SDK's log listener: it hears the SDK's (tag, message) lines. */
public interface LogSink {
    void write(String tag, String message);
}
