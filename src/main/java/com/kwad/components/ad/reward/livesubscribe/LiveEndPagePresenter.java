/*
 * Builds and fills the end page shown when a live stream in a reward ad has ended. It shows the
 * author's avatar and name, like and watcher counts, the live duration, a bottom title and two
 * buttons. The host calls inflateRootView first, which inflates the stub and looks up views for
 * the current orientation. After that, bindData loads author info and bindLiveInfo fills the live
 * statistics. The RewardPresenter passed to the constructor is kept for later use: it supplies the
 * context, the showRewardTip flag and the ad template, and it receives button clicks.
 */
package com.kwad.components.ad.reward.livesubscribe;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.model.AdLiveEndResultData;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import app.common.text.StringDecryptor;

/**
 * Acts as the click listener for its own two bottom buttons, so onClick separates them by
 * comparing the clicked view to the stored fields.
 */
public final class LiveEndPagePresenter extends AbstractPageStub
        implements View.OnClickListener {

    /**
     * All view fields stay null until inflateRootView runs initView.
     */
    private TextView actionButton;
    private ImageView authorIconView;
    private TextView authorNameView;
    private TextView bottomTitleView;
    private TextView desButton;
    private TextView likeCountView;
    /**
     * Shared owner whose showRewardTip flag decides which bottom title text is shown.
     */
    private RewardPresenter presenter;
    private TextView watchCountView;
    private TextView watchTimeView;

    public LiveEndPagePresenter(RewardPresenter presenter) {
        this.presenter = presenter;
    }

    private void initView() {
        // Returns early if the stub did not produce a root view, so the view fields stay null in
        // that case.
        if (this.rootView == null) return;

        int authorIconId;
        int authorNameId;
        int watchCountId;
        int likeCountId;
        int watchTimeId;
        int bottomTitleId;
        int actionBtnId;
        int desBtnId;

        // Landscape and portrait layouts use separate view ids, so this choice must match the one
        // made in inflateRootView.
        if (presenter.mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            authorIconId = R.id.ksad_live_end_page_author_icon_landscape;
            authorNameId = R.id.ksad_author_name_txt_landscape;
            watchCountId = R.id.ksad_live_end_detail_watch_person_count_landscape;
            likeCountId = R.id.ksad_live_end_detail_like_person_count_landscape;
            watchTimeId = R.id.ksad_live_end_detail_watch_time_landscape;
            bottomTitleId = R.id.ksad_live_end_bottom_title_landscape;
            actionBtnId = R.id.ksad_live_end_bottom_action_btn_landscape;
            desBtnId = R.id.ksad_live_end_bottom_des_btn_landscape;
        } else {
            authorIconId = R.id.ksad_live_end_page_author_icon;
            authorNameId = R.id.ksad_author_name_txt;
            watchCountId = R.id.ksad_live_end_detail_watch_person_count;
            likeCountId = R.id.ksad_live_end_detail_like_person_count;
            watchTimeId = R.id.ksad_live_end_detail_watch_time;
            bottomTitleId = R.id.ksad_live_end_bottom_title;
            actionBtnId = R.id.ksad_live_end_bottom_action_btn;
            desBtnId = R.id.ksad_live_end_bottom_des_btn;
        }

        this.authorIconView = this.rootView.findViewById(authorIconId);
        this.authorNameView = this.rootView.findViewById(authorNameId);
        this.watchCountView = this.rootView.findViewById(watchCountId);
        this.likeCountView = this.rootView.findViewById(likeCountId);
        this.watchTimeView = this.rootView.findViewById(watchTimeId);
        this.bottomTitleView = this.rootView.findViewById(bottomTitleId);
        this.actionButton = this.rootView.findViewById(actionBtnId);
        this.desButton = this.rootView.findViewById(desBtnId);

        // Registering here means the buttons only respond after inflation has succeeded.
        this.actionButton.setOnClickListener(this);
        this.desButton.setOnClickListener(this);
    }

    private void bindAuthorInfo(AdTemplate template) {
        AdInfo info = AdTemplateHelper.getAdInfo(template);

        // Needs authorIconView to be set, so inflateRootView must run before bindData.
        Resources resources = this.authorIconView.getResources();
        Drawable placeholder = resources.getDrawable(R.drawable.ksad_ic_default_user_avatar);

        // Shows the placeholder avatar until the app icon URL has loaded, and the image is cropped
        // to a circle.
        KSImageLoader.loadCircleIcon(
                this.authorIconView,
                AdInfoHelper.getAdAppIconUrl(info),
                placeholder
        );

        this.authorNameView.setText(AdInfoHelper.getAdTitle(info));
    }

    /**
     * Splits milliseconds into clock fields by integer division. For example, 3,725,000 ms gives 1
     * hour, 2 minutes and 5 seconds. Hours wrap at 24, so 90,000,000 ms (25 hours) reports 1 hour.
     */
    private static String formatDuration(long millis) {
        long hours = millis / (1000 * 60 * 60) % 24;
        long minutes = millis / (1000 * 60) % 60;
        long seconds = millis / 1000 % 60;

        // Both branches format with the same decoded pattern, passing three values when there are
        // hours and two values otherwise.
        if (hours > 0) {
            return String.format(NativeDecoder.decode(new byte[]{}, 101), hours, minutes, seconds);
        }

        return String.format(NativeDecoder.decode(new byte[]{}, 101), minutes, seconds);
    }

    /**
     * Picks one of three texts. A value of zero or less shows one fixed text. A positive value
     * with showRewardTip set shows a highlighted formatted text. A positive value without the tip
     * shows another fixed text. If the title view was never inflated, the call does nothing.
     */
    public final void updateBottomTitle(int liveWatchTimeMillis) {
        if (this.bottomTitleView != null) {
            if (liveWatchTimeMillis > 0) {
                if (presenter.showRewardTip) {
                    // Formats the raw millisecond value directly into the text, with no conversion
                    // to seconds.
                    String content = String.format(StringDecryptor.decryptString(new byte[]{}, 0x46), liveWatchTimeMillis);

                    SpannableString spannableString = new SpannableString(content);

                    Resources resources = getContext().getResources();
                    int mainColorId = R.color.ksad_reward_main_color;

                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(resources.getColor(mainColorId));

                    // The first highlight starts 3 characters after, and ends 1 character after,
                    // positions found by searching decoded strings rather than content itself.
                    // Both spans use the main reward color.
                    spannableString.setSpan(foregroundColorSpan,
                            NativeDecoder.decode(new byte[]{}, 66).indexOf(StringDecryptor.decryptString(new byte[]{}, 67)) + 3,
                            NativeDecoder.decode(new byte[]{}, 167).indexOf(StringDecryptor.decryptString(new byte[]{}, 223)) + 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // The second highlight always covers the last two characters of the text.
                    spannableString.setSpan(new ForegroundColorSpan(resources.getColor(mainColorId)), content.length() - 2,
                            content.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    this.bottomTitleView.setText(spannableString);
                } else {
                    this.bottomTitleView.setText(NativeDecoder.decode(new byte[]{}, 0x6D));
                }
            } else {
                this.bottomTitleView.setText(NativeDecoder.decode(new byte[]{}, 0x2A));
            }
        }
    }

    @Override
    public final void bindData(CardBindParams pos) {
        // Calls the parent first so it can do its own binding before the author info is filled.
        super.bindData(pos);
        this.bindAuthorInfo(pos.getAdTemplate());
    }

    public final void inflateRootView(ViewGroup parent) {
        int stubId;
        int rootId;

        if (presenter.mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            stubId = R.id.ksad_reward_origin_live_end_page_stub_landscape;
            rootId = R.id.ksad_live_end_page_layout_root_landscape;
        } else {
            stubId = R.id.ksad_reward_origin_live_end_page_stub;
            rootId = R.id.ksad_live_end_page_layout_root;
        }

        // The parent inflates the stub with the chosen ids, and initView then looks up child views
        // inside that root.
        super.inflateStub(parent, stubId, rootId);
        this.initView();
    }

    @Override
    public final void onClick(View view) {
        AdLogParamsBuilder ordersInfoDetail = new AdLogParamsBuilder();
        // Card type 24 is used for clicks from both buttons.
        ordersInfoDetail.setCardType(24);

        // The two handleAdClick calls differ only in their third argument, 0x26 for the action
        // button and 0x25 for the description button. Clicks on any other view are ignored.
        if (view.equals(this.actionButton)) {
            presenter.handleAdClick(2,
                    view.getContext(),
                    (int) 0x26,
                    1,
                    0L,
                    false,
                    ordersInfoDetail);
        } else if (view.equals(this.desButton)) {
            presenter.handleAdClick(2,
                    view.getContext(),
                    0x25, 1,
                    0L,
                    false,
                    ordersInfoDetail);
        }
    }

    public final void bindLiveInfo(RewardPresenter rewardPresenter,
            AdLiveEndResultData.AdLivePushEndInfo endInfo, long playedTime) {

        // Writes the display strings for like and watcher counts as given, with no formatting.
        this.likeCountView.setText(endInfo.mDisplayLikeUserCount);
        // The live duration is converted to a clock string by formatDuration.
        this.watchTimeView.setText(formatDuration(endInfo.mLiveDuration));
        this.watchCountView.setText(endInfo.mDisplayWatchingUserCount);

        if (rewardPresenter.showRewardTip) {
            // Gets the reward time needed, in milliseconds, from the ad info in the presenter's
            // template.
            long duration3 = AdInfoHelper.getRewardTimeMs(AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate));

            // Limits the remaining time at zero. For example, 30,000 ms required and 12,500 ms
            // played leaves 17,500 ms. The int division on the next line turns that into 17
            // seconds.
            long delta_time = Math.max(duration3 - playedTime, 0L);

            String liveWatchTimeContent = String.format(
                    NativeDecoder.decode(new byte[]{}, 0x37),
                    (int) (delta_time / 1000L)
            );

            SpannableString spannableString = new SpannableString(liveWatchTimeContent);

            Resources resources = getContext().getResources();
            int mainColorId = R.color.ksad_reward_main_color;

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(resources.getColor(mainColorId));

            // Uses the same highlighting scheme as updateBottomTitle: a range found by searching
            // decoded strings, plus a second range over the last two characters.
            spannableString.setSpan(foregroundColorSpan,
                    NativeDecoder.decode(new byte[]{}, 129).indexOf(StringDecryptor.decryptString(new byte[]{}, 0x94)) + 3,
                    NativeDecoder.decode(new byte[]{}, 83).indexOf(StringDecryptor.decryptString(new byte[]{}, 0x0c)) + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(resources.getColor(mainColorId)), liveWatchTimeContent.length() - 2,
                    liveWatchTimeContent.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Unlike updateBottomTitle, this path does not check bottomTitleView for null, so the
            // view must already be inflated.
            this.bottomTitleView.setText(spannableString);
        } else {
            this.bottomTitleView.setText(NativeDecoder.decode(new byte[]{}, 0xb6));
        }
    }
}
