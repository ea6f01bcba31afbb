/*
 * Shows at most one ad dialog at a time over an Activity, tracked in the static sCurrent. Callers
 * build a DialogConfig with Builder and pass it to showDialog, which checks that no dialog is
 * showing and that the Activity is alive, closes any PopupManager popup, then constructs, shows
 * and logs the dialog. The ProxyDialog hooks build the adLayout content, link its change event to
 * dismiss, and switch the window to immersive full screen after showing. sCurrent is cleared on
 * dismiss and on detach, so a later showDialog can succeed.
 */
package com.kwad.components.core.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.CoreConfig;
import com.kwad.components.core.proxy.ProxyDialog;
import com.kwad.sdk.common.ui.ScreenUtils2;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.resource.ContextHelper;

import app.common.text.StringDecryptor;

public final class AdDialog extends ProxyDialog {

    /**
     * Set to the dialog most recently created by showDialog; read by isAnyShowing and onStart, and
     * reset to null by dismiss and onDetachedFromWindow.
     */
    @Nullable
    private static AdDialog sCurrent;

    private boolean closeOnDismiss = false;

    @NonNull
    private final DialogConfig config;

    private adLayout contentView;

    /**
     * Private, so instances come only from showDialog. The full-screen flag is copied from the
     * host activity, so the dialog window also hides the status bar when the activity does.
     */
    private AdDialog(Activity context, @NonNull DialogConfig config) {
        super(context);

        this.config = config;

        if (ScreenUtils2.isFullScreen(context)) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setOnShowListener(config.onShowListener);
        setOnDismissListener(config.onDismissListener);
    }

    /**
     * Returns false without showing when another dialog is showing, context is null, no Activity
     * can be found or it is finishing, or construction or show throws. On success it reports an
     * action for config.adTemplate and returns true.
     */
    public static boolean showDialog(Context context, DialogConfig config) {
        AdDialog dialog = sCurrent;
        if (dialog != null && dialog.isShowing()) {
            // 已经有一个 Dialog 显示着了
            return false;
        }

        if (context == null) {
            return false;
        }

        Activity activity = ContextHelper.getActivity(context);
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Closes the PopupManager popup first, so it and this dialog are not on screen together.
        com.kwad.sdk.install.cache.PopupManager.getInstance().dismiss();
        try {
            sCurrent = new AdDialog(activity, config);
            sCurrent.show();
            AdLogReporter.reportAction(config.adTemplate, 86, null);
            return true;
        } catch (Throwable t) {
            LogCenter.printStackTrace(t);
            return false;
        }
    }

    public static boolean isAnyShowing() {
        AdDialog dialog = sCurrent;
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * Records the flag and then dismisses, so calling this with either value closes the dialog.
     */
    public final void setCloseOnDismiss(boolean value) {
        closeOnDismiss = value;
        dismiss();
    }


    @Override
    public final ViewGroup createContentView() {
        // Keeps the view for onViewCreated, which attaches its listener; if onViewCreated ran
        // before this method, contentView would still be null.
        contentView = new adLayout(mContext, this, config);
        return contentView;
    }

    @Override
    public final void dismiss() {
        super.dismiss();

        // 无论是否真的 dismiss 了，都要把引用 sCurrent 置空的
        sCurrent = null;
    }

    @Override
    public final void onViewCreated(View view) {
        // Any change the content layout reports closes the dialog through dismiss, which also
        // clears sCurrent.
        contentView.setChangeListener(new adLayout.ChangeListener() {
            @Override
            public final void onChange() {
                AdDialog.this.dismiss();
            }
        });
    }

    @Override
    public final boolean isShowing() {
        return super.isShowing();
    }

    public final boolean isCloseOnDismiss() {
        return closeOnDismiss;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AdLogReporter.reportBackPressed(config.adTemplate);
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sCurrent = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Acts on sCurrent, which is normally this dialog, because showDialog assigns it before
        // calling show.
        if (sCurrent != null) {
            sCurrent.setTitle(null);
        }
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }


    @Override
    public final void show() {
        // The outer catch covers failures of super.show. The inner catch covers only the system-UI
        // step, so a failure there leaves the dialog shown.
        try {
            super.show();
            try {
                // Stays 0 unless a named dimension resource exists and has a positive pixel size;
                // only then are the immersive flags applied.
                int dimensionSize = 0;
                if (getContext() != null) {
                    Resources resources = getContext().getResources();
                    if (resources != null) {
                        int resourceId = resources.getIdentifier(StringDecryptor.decryptString(new byte[]{}, 215), NativeDecoder.decodeString(new byte[]{}, 101), NativeDecoder.decodeString(new byte[]{}, 127));
                        if (resourceId > 0) {
                            dimensionSize = getContext().getResources().getDimensionPixelSize(resourceId);
                        }
                    }
                }
                if (dimensionSize > 0) {
                    // IMMERSIVE_STICKY exists from KITKAT (API 19); older versions use LOW_PROFILE
                    // instead, and both sets hide the status and navigation bars.
                    int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    getWindow().getDecorView().setSystemUiVisibility(flags);
                }
            } catch (Throwable throwable) {
                LogCenter.printStackTraceOnly(throwable);
            }
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }
    }

    public static final class Builder {
        private AdTemplate adTemplate;
        private String url;
        @Nullable
        private DialogInterface.OnShowListener onShowListener;
        @Nullable
        private DialogInterface.OnDismissListener onDismissListener;

        /**
         * Static accessors let the DialogConfig constructor read the Builder's private fields.
         */
        private static AdTemplate getAdTemplate(Builder self) {
            return self.adTemplate;
        }

        private static String getUrl(Builder self) {
            return self.url;
        }

        private static DialogInterface.OnShowListener getOnShowListener(Builder self) {
            return self.onShowListener;
        }

        private static DialogInterface.OnDismissListener getOnDismissListener(Builder self) {
            return self.onDismissListener;
        }

        public Builder() {
        }

        public final Builder adTemplate(AdTemplate template) {
            adTemplate = template;
            return this;
        }

        public final Builder url(String value) {
            url = value;
            return this;
        }

        public final DialogConfig build() {
            // Checked only in debug mode, where a missing adTemplate or empty url throws;
            // otherwise the config is built with whatever was set, nulls included.
            if (CoreConfig.debugMode && (adTemplate == null || TextUtils.isEmpty(url))) {
                throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 93));
            }
            return new AdDialog.DialogConfig(this);
        }

        public final Builder onShowListener(@Nullable DialogInterface.OnShowListener listener) {
            onShowListener = listener;
            return this;
        }

        public final Builder onDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
            onDismissListener = listener;
            return this;
        }
    }

    /**
     * Holds the values copied from a Builder at build time, so later Builder calls do not change
     * it. adTemplate is fixed; the other fields stay public and can be reassigned.
     */
    public static final class DialogConfig {
        public final AdTemplate adTemplate;
        public String url;
        @Nullable
        public DialogInterface.OnShowListener onShowListener;
        @Nullable
        public DialogInterface.OnDismissListener onDismissListener;

        private DialogConfig(Builder builder) {
            this.adTemplate = AdDialog.Builder.getAdTemplate(builder);
            this.url = AdDialog.Builder.getUrl(builder);
            this.onShowListener = AdDialog.Builder.getOnShowListener(builder);
            this.onDismissListener = AdDialog.Builder.getOnDismissListener(builder);
        }

    }
}
