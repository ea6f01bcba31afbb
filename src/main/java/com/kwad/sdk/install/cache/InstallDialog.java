/*
 * Shows a prompt asking the user to install an ad app whose package was already downloaded, and
 * keeps one static reference to the prompt most recently shown. show dismisses any prompt still on
 * screen, builds a new one for the given template and records it, while showLatest first asks
 * TemplateCache for an eligible template. onViewCreated fills in the texts from InstallTipsConfig
 * and wires the cancel and install buttons to the caller's click listener. The install button also
 * starts the package install and reports its outcome. dismiss runs the caller's dismiss listener
 * and then clears the static reference.
 */
package com.kwad.sdk.install.cache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.proxy.ProxyDialog;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.PackageUtils2;

import app.logging.Logger2;

public final class InstallDialog extends ProxyDialog {

    /**
     * Supplies the app name and download file path through its AdInfo, and is passed to every
     * install report.
     */
    private final AdTemplate mAdTemplate;
    /**
     * Receives BUTTON_NEGATIVE or BUTTON_POSITIVE from the two buttons, and may be null.
     */
    @Nullable
    private final DialogInterface.OnClickListener mOnClickListener;
    @Nullable
    private final DialogInterface.OnDismissListener dismissListener;

    /**
     * Set only after a successful show and cleared in dismiss, so it points at a prompt that is
     * showing or at nothing. The annotation silences the lint warning about a static field holding
     * an Activity-bound dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private static InstallDialog currentDialog;

    /**
     * Private, so callers go through show, which records the instance in currentDialog.
     */
    private InstallDialog(@NonNull Activity activity, @NonNull AdTemplate adTemplate, @Nullable DialogInterface.OnDismissListener onDismissListener, @Nullable DialogInterface.OnClickListener onClickListener) {
        super(activity);
        this.mAdTemplate = adTemplate;
        this.dismissListener = onDismissListener;
        this.mOnClickListener = onClickListener;
    }

    /**
     * Returns true only when a prompt was on screen. dismiss clears currentDialog as a side
     * effect.
     */
    public static boolean dismissIfShowing() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            return true;
        }
        return false;
    }

    public static boolean isCurrentShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    /**
     * Order matters: the window closes, then the listener runs, then the static reference is
     * cleared. Any throwable is reported instead of rethrown. If it is thrown before the last
     * step, currentDialog stays set.
     */
    @Override
    public final void dismiss() {
        try {
            super.dismiss();
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
            currentDialog = null;
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ksad_install_dialog;
    }

    @Override
    public final void onViewCreated(View view) {
        TextView tvInstallTips = view.findViewById(R.id.ksad_install_tips_content);
        TextView tvCancel = view.findViewById(R.id.ksad_install_cancel);
        TextView tvInstall = view.findViewById(R.id.ksad_install_tv);

        AdInfo adInfo = com.kwad.sdk.core.response.info.AdTemplateHelper.getAdInfo(mAdTemplate);
        // An empty tip from InstallTipsConfig falls back to the ksad_install_tips resource
        // formatted with the app name.
        String installTips = InstallTipsConfig.getInstallTips(com.kwad.sdk.core.response.info.AdTemplateHelper.getAdInfo(mAdTemplate));
        if (installTips.equals("")) {
            installTips = mContext.getString(R.string.ksad_install_tips, AdInfoHelper.getAppName(adInfo));
        }
        tvInstallTips.setText(installTips);
        tvInstall.setText(InstallTipsConfig.getInstallButtonText());
        tvCancel.setText(InstallTipsConfig.getCancelButtonText());
        // Cancel dismisses before notifying, so the click listener runs after the dismiss listener
        // has already run.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(InstallDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        // Install does not dismiss the prompt. The listener is told first, and then the install of
        // the downloaded file starts.
        tvInstall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(InstallDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                // The callback only reports. An error is logged with code 100003 and the stack
                // trace as text.
                PackageUtils2.installApk(AdInfoHelper.getDownloadFilePath(adInfo), new PackageUtils2.InstallCallback() {
                    @Override
                    public void onError(Throwable th) {
                        com.kwad.sdk.commercial.a.ActionReporter.reportInstallError(mAdTemplate, 100003, Logger2.stackTraceToString(th));
                    }

                    @Override
                    public void onSuccess() {
                        // A success sends both an ad log install record and a commercial install
                        // event.
                        AdLogReporter.reportInstall(mAdTemplate, 1);
                        com.kwad.sdk.commercial.a.ActionReporter.reportInstallEvent(mAdTemplate);
                    }

                });
            }
        });

    }

    /**
     * Returns false for a null or finishing Activity, for a null template, or when building or
     * showing the dialog throws. An earlier prompt is dismissed first, so its dismiss listener
     * fires before the new one appears.
     */
    public static boolean show(Activity currentActivity, AdTemplate adTemplate,
        @Nullable DialogInterface.OnDismissListener onDismissListener, @Nullable DialogInterface.OnClickListener onClickListener) {
        if (currentActivity == null || currentActivity.isFinishing() || adTemplate == null) return false;

        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

        try {
            InstallDialog installDialog = new InstallDialog(currentActivity, adTemplate, onDismissListener, onClickListener);
            installDialog.show();
            // Assigned only after show returns, so a show that throws leaves no reference to a
            // dialog that is not on screen.
            currentDialog = installDialog;
        } catch (Throwable ignored) {
            return false;
        }
        return true;
    }

    /**
     * Checks the Activity before touching the cache, and returns false when the cache holds no
     * eligible template.
     */
    public static boolean showLatest(Activity currentActivity, DialogInterface.OnDismissListener onDismissListener, DialogInterface.OnClickListener onClickListener) {
        if (currentActivity == null || currentActivity.isFinishing()) return false;

        TemplateCache instance = TemplateCache.getInstance();
        AdTemplate template = instance.getAvailableTemplate();
        if (template == null) return false;

        return show(currentActivity, template, onDismissListener, onClickListener);
    }
}
