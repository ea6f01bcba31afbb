/*
 * Only the debug flag is kept; logEnabled and enable2GReporting do nothing here, unlike the SDK.
 */
package com.reyun.solar.engine;

/** Stand-in for the SolarEngine attribution SDK (outside code, not available here): the SDK config, kept. */
public class SolarEngineConfig {
    public final boolean debug;
    OnAttributionListener attributionListener;

    private SolarEngineConfig(Builder b) {
        debug = b.debug;
    }

    public void setOnAttributionListener(OnAttributionListener listener) {
        attributionListener = listener;
    }

    public static class Builder {
        private boolean debug;

        public Builder logEnabled() {
            return this;
        }

        public Builder enable2GReporting(boolean enable) {
            return this;
        }

        public Builder isDebugModel(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig(this);
        }
    }
}
