/*
 * Keeps only the muted flag and autoplay policy; the detail-page, cover-image and progress-bar
 * options are accepted but dropped.
 */
package com.qq.e.ads.cfg;

/** Stand-in for the GDT ad SDK (outside code, not available here): video options, kept as given. */
public class VideoOption {
    public final boolean autoPlayMuted;
    public final int autoPlayPolicy;

    private VideoOption(Builder b) {
        autoPlayMuted = b.autoPlayMuted;
        autoPlayPolicy = b.autoPlayPolicy;
    }

    public static class AutoPlayPolicy {
        public static final int WIFI = 0;
        public static final int ALWAYS = 1;
        public static final int NEVER = 2;
    }

    public static class Builder {
        private boolean autoPlayMuted = true;
        private int autoPlayPolicy;

        public Builder setAutoPlayMuted(boolean v) {
            autoPlayMuted = v;
            return this;
        }

        public Builder setAutoPlayPolicy(int v) {
            autoPlayPolicy = v;
            return this;
        }

        public Builder setDetailPageMuted(boolean v) {
            return this;
        }

        public Builder setEnableDetailPage(boolean v) {
            return this;
        }

        public Builder setNeedCoverImage(boolean v) {
            return this;
        }

        public Builder setNeedProgressBar(boolean v) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
