/*
 * Builds the live-subscribe dialog content shown inside a DialogFragment. The constructor inflates
 * the origin-live layout for live ads or the subscribe layout otherwise, and bindViews wires the
 * buttons to onClick. bindData fills the icon, title, content and video-detail text from a
 * RewardTitleInfo, highlighting parts of the title in the reward main color. The close, continue
 * and deny buttons dismiss the fragment and then tell the callback whether to continue or leave,
 * while the video-detail view only reports a click.
 */
package com.kwad.components.ad.reward.livesubscribe;

import android.app.DialogFragment;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardDialogHost;
import com.kwad.components.core.webview.tachikoma.callback.TachikomaWebConfig;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import app.common.text.StringDecryptor;

public final class LiveSubscribeDialog extends BaseLiveDialog implements View.OnClickListener {

    private DialogFragment dialogFragment;
    private ViewGroup rootView;
    private View closeButton;
    private TextView titleView;
    private ImageView iconView;
    private TextView contentView, contentTextView;
    private View continueButton;
    private View denyButton;
    /**
     * May be null; every use checks it first.
     */
    private RewardDialogHost.DialogCallback callback;
    private TextView videoDetailView;

    public LiveSubscribeDialog(DialogFragment dialogFragment, AdTemplate adTemplate, LayoutInflater inflater, ViewGroup container, RewardDialogHost.DialogCallback callback) {
        this.dialogFragment = dialogFragment;
        this.callback = callback;
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        // Live ads get the origin layout and lose the close button; other ads get the subscribe
        // layout.
        if (AdInfoHelper.isLiveAd(adInfo)) {
            rootView = (ViewGroup) inflater.inflate(R.layout.ksad_live_origin_dialog, container, false);
            bindViews(true);
        } else {
            rootView = (ViewGroup) inflater.inflate(R.layout.ksad_live_subscribe_dialog, container, false);
            bindViews(false);
        }
    }

    private void bindViews(boolean isOrign) {
        closeButton = rootView.findViewById(R.id.ksad_live_subscribe_dialog_btn_close);
        titleView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_title);
        iconView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_icon);
        contentTextView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_content_txt);
        contentView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_content);
        continueButton = rootView.findViewById(R.id.ksad_live_subscribe_dialog_btn_continue);
        denyButton = rootView.findViewById(R.id.ksad_live_subscribe_dialog_btn_deny);
        videoDetailView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_vide_detail);
        if (isOrign) {
            // The close button is hidden but still gets a listener below; in the origin layout,
            // continue and deny remain as the visible exits.
            closeButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        denyButton.setOnClickListener(this);
        videoDetailView.setOnClickListener(this);
    }

    public void bindData(RewardDialogHost.RewardTitleInfo data) {
        String iconUrl = data.getIconUrl();
        // The default avatar serves as placeholder while the circular icon loads.
        Drawable placeHolder = rootView.getContext().getResources().getDrawable(R.drawable.ksad_ic_default_user_avatar);
        KSImageLoader.loadCircleIcon(iconView, iconUrl, placeHolder);

        CharSequence title = data.getTitle();
        // Either null skips the whole highlight block and leaves the title view's previous text.
        if (titleView != null && title != null) {
            SpannableString spannableString = new SpannableString(title);
            int highlightColor = getRootView().getResources().getColor(R.color.ksad_reward_main_color);
            // The first span's bounds come from index lookups in decoded strings rather than from
            // the title, with 2 added to the start.
            spannableString.setSpan(
                    new ForegroundColorSpan(highlightColor),
                    NativeDecoder.decodeString(new byte[]{}, 104).indexOf(StringDecryptor.decryptString(new byte[]{}, 247)) + 2,
                    NativeDecoder.decodeString(new byte[]{}, 64).indexOf(NativeDecoder.decodeString(new byte[]{}, 106)),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
            // Colours the last two characters: for a 10-character title, the span runs from index
            // 8 up to 10, covering characters 8 and 9.
            spannableString.setSpan(
                    new ForegroundColorSpan(highlightColor),
                    title.length() - 2,
                    title.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
            titleView.setText(spannableString);
        }
        contentView.setText(data.getContent());
        contentTextView.setText(data.getContentText());
        // The video detail value is inserted into a decoded format string.
        videoDetailView.setText(String.format(NativeDecoder.decodeString(new byte[]{}, 246), data.videoDetail));
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void onClick(final View view) {
        // Close and continue behave the same: dismiss, then call onContinue.
        if (view.equals(closeButton)) {
            dialogFragment.dismiss();
            TachikomaWebConfig webCallback = callback;
            if (webCallback != null) {
                webCallback.onContinue();
            }
        } else if (view.equals(continueButton)) {
            dialogFragment.dismiss();
            TachikomaWebConfig webCallback = callback;
            if (webCallback != null) {
                webCallback.onContinue();
            }
        } else if (view.equals(denyButton)) {
            // Deny dismisses and then calls onLeave with false.
            dialogFragment.dismiss();
            TachikomaWebConfig webCallback = callback;
            if (webCallback != null) {
                webCallback.onLeave(false);
            }
        } else if (view.equals(videoDetailView)) {
            // Video detail leaves the dialog open and only reports code 131 with 2.
            if (callback != null) {
                callback.reportClick(131, 2);
            }
        }
    }
}
