package app.scenario.core;

import android.content.Context;

/**
 * Stand-in for the vendor push aggregator SDK (phone makers' push channels; outside code, not on Maven Central).
 * It keeps the enabled switch and the listener; init and attach register nothing (no vendor push channel
 * here) and say so through the listener.
 */
public final class Sdk {
    public static final Sdk companion = new Sdk();

    private final Impl impl = new Impl();

    private Sdk() {
    }

    public Impl getImpl() {
        return impl;
    }

    public static final class Impl {
        private boolean enabled;
        private LogSink listener;
        private Context context;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setListener(LogSink listener) {
            this.listener = listener;
        }

        public void init(Context context) {
            this.context = context.getApplicationContext();
            log("init", enabled ? "no vendor push channel" : "disabled");
        }

        public void attach(Context context) {
            if (this.context == null) {
                this.context = context.getApplicationContext();
            }
            log("attach", enabled ? "no vendor push channel" : "disabled");
        }

        private void log(String tag, String message) {
            if (listener != null) {
                listener.write(tag, message);
            }
        }
    }
}
