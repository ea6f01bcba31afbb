/*
 * Shows the live-subscribe card of a reward ad with the advertiser's icon, name, description,
 * follow button, brand logo and an optional follower area. inflateView inflates the stub and binds
 * the views, and onBindData fills them from an ApkInfoModel built from the ad template.
 * startAnimations runs two timed effects: a looping pulse on the badge after 500 ms and a one-off
 * slide of the follower area after 2000 ms. countAnimator is the state the loop shares with
 * onUnbind, which clears it before cancelling so the loop stops. Taps on the follow button and on
 * the card root are reported through the RewardPresenter.
 */
package com.kwad.components.ad.reward.livesubscribe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.config.AdConfig;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.model.ApkInfoModel;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.OrientationUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.Task;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.common.text.StringDecryptor;

public final class LiveSubscribeCard extends AbstractPageStub implements View.OnClickListener {

    /**
     * The current badge pulse; its end listener restarts it only while this field is still set.
     */
    private Animator countAnimator;
    private ImageView iconView;
    private ImageView brandLogoView;
    private TextView nameView;
    private TextView descView;
    private TextView badgeView;
    private TextView followButton;
    private View followerArea;
    private TextView followerCountView;
    /**
     * Filled by initView with the three follower icons; bindData walks it to assign avatar URLs.
     */
    private Set<ImageView> followerIcons = new HashSet<>();
    private RewardPresenter rewardReporter;

    public LiveSubscribeCard(RewardPresenter reportView) {
        rewardReporter = reportView;
    }

    private void initView() {
        if (rootView == null) {
            return;
        }
        badgeView = rootView.findViewById(R.id.ksad_reward_live_subscribe_badge);
        brandLogoView = rootView.findViewById(R.id.ksad_reward_live_subscribe_kwai_logo);
        iconView = rootView.findViewById(R.id.ksad_reward_live_subscribe_icon);
        nameView = rootView.findViewById(R.id.ksad_reward_live_subscribe_name);
        descView = rootView.findViewById(R.id.ksad_reward_live_subscribe_desc);
        followButton = rootView.findViewById(R.id.ksad_reward_live_subscribe_btn_follow);
        followerArea = rootView.findViewById(R.id.ksad_reward_live_subscribe_follower_area);
        ImageView iconView1 = rootView.findViewById(R.id.ksad_reward_live_subscribe_follower_icon1);
        ImageView iconView2 = rootView.findViewById(R.id.ksad_reward_live_subscribe_follower_icon2);
        ImageView iconView3 = rootView.findViewById(R.id.ksad_reward_live_subscribe_follower_icon3);
        // A HashSet's iteration order is not tied to insertion order, so which icon receives which
        // URL in bindData follows the set's own order.
        followerIcons.add(iconView1);
        followerIcons.add(iconView2);
        followerIcons.add(iconView3);
        followerCountView = rootView.findViewById(R.id.ksad_reward_live_subscribe_count);

        // Only the root and the follow button get listeners; taps on the other views are reported
        // as root taps.
        rootView.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    private void startIconAnimation() {
        // The pulse is built inside the delayed task, so the badge height read for its pivot is
        // taken 500 ms later rather than at call time.
        badgeView.postDelayed(new Task() {
            @Override
            public void doTask() {
                countAnimator = createPulseAnimator(LiveSubscribeCard.this, badgeView, 100, 8);
                // Restarting from onAnimationEnd makes the pulse loop. With duration 100 and
                // amplitude 8, each cycle lasts 100+100+200+200+200+100 = 900 ms.
                countAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                        // onUnbind nulls the field before calling cancel, and cancel also fires
                        // onAnimationEnd, so this check is what ends the loop.
                        if (countAnimator != null) {
                            countAnimator.start();
                        }
                    }
                });
                countAnimator.start();
            }
        }, 500);
    }

    /**
     * Forwards to createPulseSetAnimator; the card argument is not used.
     */
    private static Animator createPulseAnimator(LiveSubscribeCard p, View view, long duration, float amplitude) {
        return createPulseSetAnimator(view, duration, amplitude);
    }

    private void startFollowerAnimation() {
        // Runs on the UI thread after 2000 ms. The animator is created and started once with no
        // reference kept, so onUnbind does not cancel it.
        ExceptionUtils.runOnUiThreadDelay(new Task() {
            @Override
            public void doTask() {
                createCountAreaEntryAnimator(LiveSubscribeCard.this, followerArea).start();
            }
        }, 2000);
    }

    private static Animator createCountAreaEntryAnimator(LiveSubscribeCard p, View view) {
        return createCountAreaAnimator(view);
    }

    /**
     * Animates the property named by the decoded string from its current value to the dimension
     * read from resources, over 250 ms. The curve with control points (0,0) and (0.58,1) starts
     * fast and eases into the end value.
     */
    private static Animator createCountAreaAnimator(View view) {
        Interpolator easeOutCubicInterpolator = PathInterpolatorCompat.create(
                0.0f,
                0.0f,
                (float)0.580,
                1.0f);
        float dur = view.getResources().getDimension(R.dimen.ksad_live_subscribe_card_count_area_trans_y);
        Animator animator = ObjectAnimator.ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 135), dur)
                .setDuration(250);
        animator.setInterpolator(easeOutCubicInterpolator);
        return animator;
    }

    @Override
    public void onLayoutModeChanged(boolean horizontalLayoutMode) {
        super.onLayoutModeChanged(horizontalLayoutMode);
        Context context = rootView.getContext();
        // In landscape the card gets the fixed horizontal width; portrait is left as inflated.
        if (!OrientationUtils.isOrientationPortrait()) {
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.width = context.getResources().
                    getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
            rootView.setLayoutParams(layoutParams);
        }
    }

    public void inflateView(ViewGroup container) {
        // Call before onBindData and startAnimations, which use the views bound by initView here.
        super.inflateStub(container, R.id.ksad_reward_live_subscribe_stub, R.id.ksad_reward_live_subscribe_root);
        initView();
    }

    /**
     * Schedules the badge pulse at 500 ms and the follower slide at 2000 ms; both read views bound
     * by inflateView.
     */
    public void startAnimations() {
        startIconAnimation();
        startFollowerAnimation();
    }

    @Override
    public void onClick(final View view) {
        if (view.equals(followButton)) {
            rewardReporter.handleClick(1, view.getContext(), 29, 1);
        } else if (view.equals(rootView)) {
            rewardReporter.handleClick(1, view.getContext(), 53, 2);
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        // 清除动画
        if (countAnimator != null) {
            // 先置空，避免 cancel 触发的结束回调再次启动动画
            Animator animator = countAnimator;
            countAnimator = null;
            animator.cancel();
        }
    }

    @Override
    public void onBindData(CardBindParams data) {
        super.onBindData(data);
        AdTemplate adTemplate = data.getAdTemplate();
        // A null template leaves the views as they were.
        if (adTemplate != null) {
            ApkInfoModel apkInfoModel = ApkInfoModel.from(adTemplate);
            bindData(apkInfoModel);
        }
    }

    /**
     * Text fields come straight from the model. The icon loads as a circle with the default avatar
     * as placeholder, the brand logo loads only when the config supplies a non-empty URL, and the
     * follower area is shown only when the model reports followers.
     */
    private void bindData(ApkInfoModel infoModel) {
        nameView.setText(infoModel.getTitle());
        descView.setText(infoModel.getDescription());
        followButton.setText(infoModel.getActionText());
        // 使用默认头像库加载
        String iconUrl = infoModel.getIconUrl();
        Drawable placeHolder = iconView.getResources().getDrawable(R.drawable.ksad_ic_default_user_avatar);
        KSImageLoader.loadCircleIcon(iconView, iconUrl, placeHolder);
        // 加载 Logo
        String commercialLogoUrl = AdConfig.getLogoUrl();
        if (!StringUtils.isNullString(commercialLogoUrl)) {
            KSImageLoader.loadImage(brandLogoView, commercialLogoUrl, infoModel.getAdTemplate());
        }
        if (infoModel.hasFollowers()) {
            followerArea.setVisibility(View.VISIBLE);
            // 设置粉丝数
            String fansCount = infoModel.getFollowerCount();
            // An empty count leaves the count view's previous text.
            if (!TextUtils.isEmpty(fansCount)) {
                followerCountView.setText(String.format(NativeDecoder.decodeString(new byte[]{}, 238), fansCount));
            }
            // 设置粉丝头像
            if (infoModel.getFollowerIcons() != null) {
                List<String> follows = infoModel.getFollowerIcons();
                int index = 0;
                Iterator iconIterator = followerIcons.iterator();
                // Pairs icons with URLs by position. With two URLs, the first two icons iterated
                // are shown and loaded, and the third is neither loaded nor hidden, so it keeps
                // whatever visibility it had.
                while (iconIterator.hasNext()) {
                    ImageView facesIcon = (ImageView)iconIterator.next();
                    if (index < follows.size()) {
                        String facePhoto = follows.get(index);
                        facesIcon.setVisibility(View.VISIBLE);
                        KSImageLoader.loadCircleIcon(facesIcon, facePhoto, placeHolder);
                    }
                    index++;
                }
            }
        } else {
            followerArea.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the badge pulse with its pivot at the left edge and bottom. Six steps play in order:
     * a 100 ms hold at 1, a rise from 0 to amplitude over duration, three swings between
     * +amplitude and -amplitude at twice duration each (only the first and third use the ease-out
     * curve), and a settle back to 0 over duration. A null view returns null.
     */
    private static Animator createPulseSetAnimator(View view, long duration, float amplitude) {
        if (view == null) {
            return null;
        }
        AnimatorSet animator = new AnimatorSet();

        Interpolator easeOutBackInterpolator = PathInterpolatorCompat.create(0.22f, 0.59f, 0.36f, 1);
        view.setPivotX(0);
        view.setPivotY(view.getHeight());

        Animator holdStep = ObjectAnimator.ofFloat(view, StringDecryptor.decryptString(new byte[]{}, 204), 1, 1).setDuration(100);
        Animator riseStep = ObjectAnimator.ofFloat(view, StringDecryptor.decryptString(new byte[]{}, 83), 0, amplitude).setDuration(duration);

        Animator swingStep = ObjectAnimator.ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 150), amplitude, -amplitude).setDuration(duration * 2);
        swingStep.setInterpolator(easeOutBackInterpolator);

        Animator swingBackStep = ObjectAnimator.ofFloat(view, StringDecryptor.decryptString(new byte[]{}, 89), -amplitude, amplitude).setDuration(duration * 2);
        Animator swingAgainStep = ObjectAnimator.ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 252), amplitude, -amplitude).setDuration(duration * 2);
        swingAgainStep.setInterpolator(easeOutBackInterpolator);

        Animator settleStep = ObjectAnimator.ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 130), -amplitude, 0).setDuration(duration);

        animator.playSequentially(holdStep, riseStep, swingStep, swingBackStep, swingAgainStep, settleStep);
        return animator;
    }
}
