package com.bytedance.sdk.openadsdk.mediation.ad;

/** Stand-in for the Pangle (CSJ) ad SDK (outside code, not available here): mediation options of a request. */
public class MediationAdSlot {
    public static class Builder {
        public Builder setUseSurfaceView(boolean v) {
            return this;
        }

        public Builder setMuted(boolean v) {
            return this;
        }

        public Builder setSplashShakeButton(boolean v) {
            return this;
        }

        public Builder setBidNotify(boolean v) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
