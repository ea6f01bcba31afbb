/*
 * Holds six boolean switches that are fixed once built and are created only through
 * SdkOptions.Builder. flagA starts false and can be set either way, while the other five start
 * true and can only be switched off, because the builder has no way to turn them back on. build
 * copies the builder's values at that moment, so later builder calls leave options already built
 * unchanged.
 */
package app.promo.host;

public final class SdkOptions {
    private final boolean flagA;
    private final boolean flagB;
    private final boolean flagC;
    private final boolean flagD;
    private final boolean flagE;
    private final boolean flagF;

    /**
     * Private, so the only way to get an instance is Builder.build.
     */
    private SdkOptions(Builder builder) {
        this.flagA = builder.flagA;
        this.flagB = builder.flagB;
        this.flagC = builder.flagC;
        this.flagD = builder.flagD;
        this.flagE = builder.flagE;
        this.flagF = builder.flagF;
    }

    public boolean isFlagE() {
        return this.flagE;
    }

    public boolean isFlagF() {
        return this.flagF;
    }

    public boolean isFlagA() {
        return this.flagA;
    }

    public boolean isFlagC() {
        return this.flagC;
    }

    public boolean isFlagB() {
        return this.flagB;
    }

    public boolean isFlagD() {
        return this.flagD;
    }

    /**
     * Defaults are A false and B through F true.
     */
    public static final class Builder {
        private boolean flagA = false;
        private boolean flagB = true;
        private boolean flagC = true;
        private boolean flagD = true;
        private boolean flagE = true;
        private boolean flagF = true;

        public Builder setFlagA(boolean z) {
            this.flagA = z;
            return this;
        }

        public Builder disableFlagB() {
            this.flagB = false;
            return this;
        }

        public Builder disableFlagF() {
            this.flagF = false;
            return this;
        }

        public Builder disableFlagE() {
            this.flagE = false;
            return this;
        }

        public Builder enableDefaults() {
            // Leaves every setting unchanged.
            return this;
        }

        public Builder disableFlagD() {
            this.flagD = false;
            return this;
        }

        public Builder disableFlagC() {
            this.flagC = false;
            return this;
        }

        /**
         * Can be called repeatedly; each call takes a snapshot of the current values.
         */
        public SdkOptions build() {
            return new SdkOptions(this);
        }
    }
}
