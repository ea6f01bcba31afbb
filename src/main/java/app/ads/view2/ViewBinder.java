/*
 * Holds the resource ids for the parts of an ad layout, together with its root view. The Builder
 * starts either from a layout resource, which it inflates at once, or from an existing view.
 * Callers chain id setters and then call build. The private constructor copies each value out
 * through the static peek methods, so a built ViewBinder has fixed ids. Ids that are never set
 * stay 0.
 */
package app.ads.view2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

/**
 * 广告布局绑定类，用于广告布局与数据绑定时使用，不能直接修改
 */
public class ViewBinder {
    /**
     * Public and final, so callers may read the ids directly or through the getters. A value of 0
     * means the id was never set.
     */
    public final int layoutId;
    public final int titleId;
    public final int textId;
    public final int callToActionId;
    public final int mediaId;
    public final int privacyId;
    public final int closeId;
    public final int adLogoId;

    /**
     * The only non-final field, though nothing in this class changes it after construction.
     */
    private View rootView;

    /**
     * Takes a snapshot of the builder: setters called after build do not affect this instance, and
     * a second build gives a separate ViewBinder.
     */
    private ViewBinder(@NonNull Builder builder) {
        layoutId = Builder.peekLayoutId(builder);
        titleId = Builder.peekTitleId(builder);
        textId = Builder.peekTextId(builder);
        callToActionId = Builder.peekCallToActionId(builder);
        mediaId = Builder.peekMediaId(builder);
        privacyId = Builder.peekPrivacyId(builder);
        closeId = Builder.peekCloseId(builder);
        adLogoId = Builder.peekAdLogoId(builder);
        // For the View constructor this is the view passed in; for the resource constructor it is
        // the freshly inflated layout.
        rootView = Builder.peekRootView(builder);
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getCloseId() {
        return closeId;
    }

    public int getCallToActionId() {
        return callToActionId;
    }

    public int getMediaId() {
        return mediaId;
    }

    public int getTextId() {
        return textId;
    }

    public int getPrivacyId() {
        return privacyId;
    }

    public int getAdLogoId() {
        return adLogoId;
    }

    public int getTitleId() {
        return titleId;
    }

    public View getRootView() {
        return rootView;
    }

    public static final class Builder {
        private final int layoutId;
        private int titleId;
        private int textId;
        private int callToActionId;
        private int mediaId;
        private int privacyId;
        private int closeId;
        private int adLogoId;
        private int iconId;

        private View rootView;

        /**
         * Inflates at once with no parent and attachToRoot set to false, so the root view is
         * detached and the layout params of the XML root are dropped until it is added to a
         * container.
         */
        public Builder(Context context, int layoutResId) {
            Collections.emptyMap();
            layoutId = layoutResId;
            LayoutInflater inconInflater = LayoutInflater.from(context);
            rootView = inconInflater.inflate(layoutResId, null, false);
        }

        public Builder(View view) {
            Collections.emptyMap();
            // A ready-made view has no layout resource, so binders built this way report 0 from
            // getLayoutId.
            layoutId = 0;
            rootView = view;
        }

        /**
         * The ViewBinder constructor uses these static accessors to read the builder's private
         * fields one by one.
         */
        public static int peekLayoutId(Builder builder) {
            return builder.layoutId;
        }

        public static View peekRootView(Builder builder) {
            return builder.rootView;
        }

        public static int peekTitleId(Builder builder) {
            return builder.titleId;
        }

        public static int peekPrivacyId(Builder builder) {
            return builder.privacyId;
        }

        public static int peekTextId(Builder builder) {
            return builder.textId;
        }

        public static int peekCallToActionId(Builder builder) {
            return builder.callToActionId;
        }

        public static int peekCloseId(Builder builder) {
            return builder.closeId;
        }

        public static int peekMediaId(Builder builder) {
            return builder.mediaId;
        }

        public static int peekAdLogoId(Builder builder) {
            return builder.adLogoId;
        }

        @NonNull
        public final Builder setTitleId(int resourceId) {
            titleId = resourceId;
            return this;
        }

        @NonNull
        public final Builder setTextId(int resourceId) {
            textId = resourceId;
            return this;
        }

        @NonNull
        public final Builder setCallToActionId(int resourceId) {
            callToActionId = resourceId;
            return this;
        }

        @NonNull
        public final Builder setCloseId(int resourceId) {
            closeId = resourceId;
            return this;
        }

        @NonNull
        public final Builder setMediaId(int resourceId) {
            mediaId = resourceId;
            return this;
        }

        @NonNull
        public final Builder setPrivacyId(int resourceId) {
            privacyId = resourceId;
            return this;
        }

        @NonNull
        public final Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        @NonNull
        public final Builder setAdLogoId(int adLogoId) {
            this.adLogoId = adLogoId;
            return this;
        }

        /**
         * 构建实例
         */
        @NonNull
        public final ViewBinder build() {
            // Each call creates a new ViewBinder from the builder's current values.
            return new ViewBinder(this);
        }
    }
}
