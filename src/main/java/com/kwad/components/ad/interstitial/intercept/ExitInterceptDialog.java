/*
 * Shows a full-screen exit-intercept dialog over an interstitial ad, filled with the ad's app
 * icon, name, description and optional detail text. The static show method serializes the
 * presenter's ad template to JSON in the fragment arguments, and onCreateView parses it back
 * before binding views. While the dialog is up, a static flag blocks a second instance. Every tap
 * on a bound view reports an ad event through the presenter or AdLogReporter and then closes the
 * dialog. The deny button also closes the underlying interstitial dialog.
 */
package com.kwad.components.ad.interstitial.intercept;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.interstitial.page.InterstitialPresenter;
import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.components.core.widget.KSCornerImageView;
import com.kwad.sdk.R;
import com.kwad.sdk.common.ui.ScreenUtils2;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.AdPresenter;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出拦截弹窗
 */
public final class ExitInterceptDialog extends ProxyDialogFragment implements View.OnClickListener {
    private KSCornerImageView appIconView;
    private TextView appTitleView;
    private TextView descView;
    private TextView detailView;
    private TextView continueButton;
    private TextView denyButton;
    /**
     * Set only through show before the fragment is displayed; onActivityCreated and onClick skip
     * all reporting when it is null.
     */
    private InterstitialPresenter presenter;
    /**
     * Rebuilt from the JSON arguments in onCreateView rather than taken from the presenter, so it
     * comes from the arguments bundle.
     */
    private AdTemplate mAdTemplate;

    /**
     * 是否正在显示
     */
    private static boolean showing = false;

    /**
     * Does nothing while a previous instance is still marked as showing; the flag is cleared only
     * in onClick after that instance dismisses.
     */
    public static void show(final InterstitialPresenter presenter) {
        if (!showing) {
            ExitInterceptDialog exitInterceptDialog = new ExitInterceptDialog();
            showing = true;
            final Bundle bundle = new Bundle();
            bundle.putString(NativeDecoder.decodeString(new byte[]{},185), presenter.mAdTemplate.toJson().toString());
            exitInterceptDialog.setArguments(bundle);
            exitInterceptDialog.setPresenter(presenter);
            // Uses the owner activity of the presenter's interstitial dialog, so that dialog must
            // have an owner activity set or this call fails.
            exitInterceptDialog.show(
                    presenter.interstitialDialog.getOwnerActivity().getFragmentManager(),
                    StringDecryptor.decryptString(new byte[]{}, 225)
            );
        }
    }

    private void setPresenter(final InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    private void initData() {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(mAdTemplate);
        String iconUrl = AdInfoHelper.getAdAppIconUrl(adInfo);
        String app_name = AdInfoHelper.getAppName(adInfo);
        String appDesc = AdInfoHelper.getAdDescription(adInfo);
        KSImageLoader.loadAppIcon(this.appIconView, iconUrl, mAdTemplate, 12);
        this.appTitleView.setText(app_name);
        this.descView.setText(appDesc);
        // When there is no detail text, the detail view keeps whatever text the layout gives it.
        if (AdInfoHelper.hasDetailText(mAdTemplate)) {
            this.detailView.setText(AdInfoHelper.getDetailText(adInfo));
        }
    }

    private void initViews(final View v) {
        this.appIconView = v.findViewById(R.id.ksad_interstitial_intercept_app_icon);
        this.appTitleView = v.findViewById(R.id.ksad_interstitial_intercept_app_title);
        this.descView = v.findViewById(R.id.ksad_interstitial_intercept_dialog_desc);
        this.detailView = v.findViewById(R.id.ksad_interstitial_intercept_dialog_detail);
        this.continueButton = v.findViewById(R.id.ksad_interstitial_intercept_dialog_btn_continue);
        this.denyButton = v.findViewById(R.id.ksad_interstitial_intercept_dialog_btn_deny);
        // All six views share this listener, and onClick tells them apart by identity.
        ScreenUtils2.setOnClickListeners(
                this,
                this.appIconView,
                this.appTitleView,
                this.descView,
                this.detailView,
                this.continueButton,
                this.denyButton);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        final Bundle bundle = getArguments();
        String string = bundle.getString(NativeDecoder.decodeString(new byte[]{},157));
        JSONObject jsonObject;
        try {
            // The template is created before parsing, so on a JSONException it stays an empty
            // AdTemplate and initData still runs against it.
            mAdTemplate = new AdTemplate();
            jsonObject = new JSONObject(string);
            mAdTemplate.parseJson(jsonObject);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        View view = layoutInflater.inflate(R.layout.ksad_interstitial_exit_intercept_dialog, viewGroup);
        initViews(view);
        initData();
        return view;
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        final Window window = getDialog().getWindow();
        // Without a window, the layout, background, cancel settings and show report are all
        // skipped.
        if (window == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(false);
        // Both -1 values mean MATCH_PARENT, so the dialog fills the screen, and a ColorDrawable of
        // 0 makes the window background fully transparent.
        window.setLayout(-1, -1);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // With back-press and outside-touch cancelling both off, the only way out is a click on
        // one of the bound views.
        setCancelable(false);
        AdPresenter adPresenter = presenter;
        if (adPresenter != null) {
            AdLogReporter.reportShow(
                    adPresenter.mAdTemplate,
                    new JSONObject(),
                    new AdLogParamsBuilder()
                            .setSubStyle(149)
                            .setPageScene(9)
            );
        }
    }

    @Override
    public final void onClick(final View v) {
        if (presenter != null) {
            if (v.equals(this.appIconView)) {
                // Each content view reports a card click with its own code, and all four share the
                // same trailing arguments.
                presenter.reportCardClick(presenter.interstitialDialog.getContext(), 127, 2, 9);
            } else if (v.equals(this.appTitleView)) {
                presenter.reportCardClick(presenter.interstitialDialog.getContext(), 128, 2, 9);
            } else if (v.equals(this.descView)) {
                presenter.reportCardClick(presenter.interstitialDialog.getContext(), 129, 2, 9);
            } else if (v.equals(this.detailView)) {
                presenter.reportCardClick(presenter.interstitialDialog.getContext(), 131, 2, 9);
            } else if (v.equals(this.continueButton)) {
                // Continue only reports a click. The dialog still closes below, and the
                // interstitial stays open.
                AdLogReporter.reportClick(((AdPresenter) presenter).mAdTemplate, null, new AdLogParamsBuilder()
                        .setPageScene(9));
            } else if (v.equals(this.denyButton)) {
                // Deny reports the play state, closes the interstitial itself and reports a close,
                // in that order.
                presenter.reportPlayState(false, -1, presenter.videoPlayer);
                presenter.interstitialDialog.dismiss();
                AdLogReporter.reportClose(((AdPresenter) presenter).mAdTemplate, null, new AdLogParamsBuilder()
                        .setSubStyle(151)
                        .setPageScene(9));
            }
        }
        // Runs for every click, even when presenter is null, so any bound view closes the dialog
        // and lets show display it again.
        dismiss();
        showing = false;
    }
}
