/*
 * Builds and animates a bottom bar overlay on a reward video activity. addCoverView must run
 * first: it records the container and content view and adds a 76dp cover image at the bottom.
 * initBar then builds a bar with a countdown title and a tappable text, slides the bar up and
 * shifts the content view up by the bar height. A blurred frame loaded from the ad's video URL
 * fills the cover image, and the bar gets a background colour. resetViews cancels running
 * animations, hides the bar and cover, restores the content offset and resets the video
 * controller; both the tappable text and hideWithFade call it.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.overlay2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.util.BlurUtils2;
import com.bytedance.sdk.component.adexpress.util.ScreenUtil;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.config.ClickEventInfo;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.interaction.AdInteractionCallback;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoController;
import com.bytedance.sdk.openadsdk.util.ThreadPool;
import com.bytedance.sdk.openadsdk.v.ImageLoader;


public class RewardBottomBarView {
    private final TTBaseVideoActivity activity;

    private final AdInfo3 adInfo;

    // 底部条形区域
    private LinearLayout barLayout;

    private TextView titleText;

    private ImageView coverImage;

    /**
     * Used without a null check in resetViews, so it must be non-null from construction.
     */
    private final VideoController videoController;

    /**
     * Set by addCoverView; the two animators are created in initBar and cleared by resetViews only
     * while still running.
     */
    private View contentView;
    private ObjectAnimator fadeAnimator;
    private ObjectAnimator slideInAnimator;

    /**
     * Receives both the cover image and the bar.
     */
    private ViewGroup container;

    public RewardBottomBarView(TTBaseVideoActivity activity, AdInfo3 adInfo, VideoController controller) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.videoController = controller;
    }


    /**
     * 渐隐渐现切换视图
     */
    public void hideWithFade() {
        // Resetting first stops a running slide and hides the bar and cover before the fade
        // begins.
        resetViews();

        // Animates a property of contentView from 1 to 0.3 over one second, so addCoverView must
        // have set contentView.
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(contentView, NativeDecoder.decodeString(new byte[]{}, 80), 1f, 0.3f);
        fadeOutAnimator.setDuration(1000);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // On completion the alpha is put back to 1 and the video controls are hidden, so
                // the faded value does not persist.
                getContentView(RewardBottomBarView.this).setAlpha(1f);
                getVideoController(RewardBottomBarView.this).hideController();
            }
        });
        fadeOutAnimator.start();
    }

    public void resetViews() {
        // An animator that has already finished keeps its reference; only running ones are
        // cancelled and cleared.
        if (slideInAnimator != null && slideInAnimator.isRunning()) {
            slideInAnimator.cancel();
            slideInAnimator = null;
        }

        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }

        // These null checks let resetViews run before addCoverView or initBar have created the
        // views.
        if (barLayout != null) {
            barLayout.setVisibility(View.GONE);
        }

        if (contentView != null) {
            contentView.setTranslationY(0f);
        }

        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }

        videoController.reset();
    }

    public int getNavBarHeight() {
        Resources resources = activity.getResources();
        // Looks up a dimension resource by name, type and package; getIdentifier yields 0 when
        // nothing matches, and the method then returns 0.
        int resourceId = resources.getIdentifier(
                NativeDecoder.decodeString(new byte[]{}, 108),
                NativeDecoder.decodeString(new byte[]{}, 183),
                NativeDecoder.decodeString(new byte[]{}, 111)
        );

        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }


    public void addCoverView(ViewGroup container, View contentView) {
        this.container = container;
        this.contentView = contentView;
        coverImage = new ImageView(activity);
        // The same 76dp as the bar in initBar, so the cover sits behind the bar.
        int height = ScreenUtils2.dpToPx(activity, 76);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.BOTTOM;
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added before the bar, so the bar that initBar adds later draws on top of it in the
        // frame.
        this.container.addView(coverImage, params);
    }

    public void initBar() {
        barLayout = new LinearLayout(activity);
        barLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        barLayout.setPadding(0, ScreenUtils2.dpToPx(activity, 16), 0, 0);
        FrameLayout.LayoutParams barLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(activity, 76));

        titleText = new TextView(activity);
        titleText.setTextSize(12);
        titleText.setTextColor(Color.WHITE);
        titleText.setSingleLine();
        // Truncating at the start keeps the end of the text, where the countdown sits, visible
        // when it exceeds the 260dp maximum width.
        titleText.setEllipsize(TextUtils.TruncateAt.START);
        titleText.setGravity(Gravity.RIGHT);
        titleText.setMaxWidth(ScreenUtils2.dpToPx(activity, 260));
        barLayout.addView(titleText);

        TextView skipText = new TextView(activity);
        skipText.setTextSize(12);
        skipText.setTextColor(Color.WHITE);
        skipText.setTypeface(Typeface.DEFAULT_BOLD);
        skipText.setGravity(Gravity.CENTER);
        skipText.setSingleLine();
        skipText.setText(NativeDecoder.decodeString(new byte[]{}, 241));
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetViews();
            }
        });

        LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        paramsText.leftMargin = ScreenUtils2.dpToPx(activity, 10);
        barLayout.addView(skipText, paramsText);
        // The load starts before the bar is attached; its callback re-reads barLayout and
        // coverImage when it runs.
        loadBlurredBackground(25, AdVideoInfo.getVideoUrl(adInfo));

        int barHeight = ScreenUtils2.dpToPx(activity, 76);
        // container comes from addCoverView, which must have run first, since this call is outside
        // the try block.
        container.addView(barLayout, barLayoutParams);
        try {
            int screenHeight = ScreenUtil.getScreenHeight(activity);
            boolean isSpecialScreen = ScreenUtils2.isSpecialScreen(activity);
            // On special screens the inset is the real height minus the usable height minus the
            // navigation bar; for example 2400 - 2200 - 120 gives 80. Otherwise it is the
            // navigation bar height.
            int bottomInset = isSpecialScreen ? (ScreenUtil.getRealScreenHeight(activity) - screenHeight - getNavBarHeight()) : ScreenUtils2.getNavigationBarHeight(activity);
            // With screenHeight 2200, barHeight 228 and inset 80, the bar animates from 2200 to
            // 2052.
            int endY = screenHeight - barHeight + bottomInset;
            slideInAnimator = ObjectAnimator.ofFloat(
                    barLayout,
                    NativeDecoder.decodeString(new byte[]{}, 232),
                    screenHeight,
                    endY
            );
            slideInAnimator.setDuration(300L);
            slideInAnimator.start();

            // Moves the content view from 0 to minus the bar height over the same 300 ms, so the
            // content rises as the bar slides in.
            fadeAnimator = ObjectAnimator.ofFloat(
                    contentView,
                    NativeDecoder.decodeString(new byte[]{}, 48),
                    0,
                    -barHeight
            );
            fadeAnimator.setDuration(300L);
            fadeAnimator.start();
        } catch (Throwable t) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 189), t.getMessage() + "");
        }
    }

    public void loadBlurredBackground(int blurRadius, String videoUrl) {
        // Requests the frame with two retries in ARGB_8888; onFailure ignores errors, so the cover
        // simply stays empty.
        ImageLoader.with(videoUrl)
                .setRetry(2)
                .setConfig(Bitmap.Config.ARGB_8888)
                .load(new ImageCallback<Bitmap>() {
                    @Override
                    @ATSMethod(1)
                    public void onSuccess(ImageResponse<Bitmap> response) {
                        try {
                            Bitmap bitmap = response.getBitmap();
                            if (bitmap == null) return;

                            Bitmap safeBitmap = bitmap;
                            // RGB_565 bitmaps are copied to ARGB_8888 before blurring; other
                            // configs are blurred as they are.
                            if (bitmap.getConfig() == Bitmap.Config.RGB_565) {
                                safeBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            }

                            Bitmap blurredBitmap = BlurUtils2.blur(
                                    getActivity(RewardBottomBarView.this),
                                    safeBitmap,
                                    blurRadius
                            );
                            // A null blur result leaves both views untouched.
                            if (blurredBitmap == null) return;
                            Drawable drawable = new BitmapDrawable(getActivity(RewardBottomBarView.this).getResources(), blurredBitmap);
                            // View changes are posted through ThreadPool, and each view is fetched
                            // inside the runnable so one not yet created is skipped.
                            ThreadPool.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getBarLayout(RewardBottomBarView.this) != null) {
                                        getBarLayout(RewardBottomBarView.this).setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 211)));
                                    }
                                    if (getCoverImage(RewardBottomBarView.this) != null) {
                                        getCoverImage(RewardBottomBarView.this).setImageDrawable(drawable);
                                    }
                                }
                            });
                        } catch (Throwable throwable) {
                            // Any throwable from copying or blurring is logged with its message,
                            // and nothing is shown.
                            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 33), throwable.getMessage());
                        }
                    }

                    @Override
                    @ATSMethod(2)
                    public void onFailure(int code, String message, Throwable e) {
                    }
                }, 4);
    }

    /**
     * Sends a click info flagged as from a reward through both onClick overloads; with a null
     * callback nothing is reported.
     */
    public void reportRewardEvent(AdInteractionCallback interactionCallback) {
        ClickEventInfo info = new ClickEventInfo();
        info.setFromReward(true);
        if (interactionCallback != null) {
            interactionCallback.onClick(info);
            interactionCallback.onClick(null, info);
        }
    }


    public void setCountdownText(long countdown) {
        if (titleText != null) {
            // The countdown number sits between a fixed prefix and suffix; nothing happens before
            // initBar creates titleText.
            titleText.setText(NativeDecoder.decodeString(new byte[]{}, 196) + countdown + NativeDecoder.decodeString(new byte[]{}, 16));
        }
    }

    /**
     * These static accessors let the anonymous listeners and callbacks read this instance's
     * fields.
     */
    public static VideoController getVideoController(RewardBottomBarView rewardBottomBarView) {
        return rewardBottomBarView.videoController;
    }

    public static ImageView getCoverImage(RewardBottomBarView rewardBottomBarView) {
        return rewardBottomBarView.coverImage;
    }

    public static View getContentView(RewardBottomBarView rewardBottomBarView) {
        return rewardBottomBarView.contentView;
    }

    public static LinearLayout getBarLayout(RewardBottomBarView rewardBottomBarView) {
        return rewardBottomBarView.barLayout;
    }

    public static TTBaseVideoActivity getActivity(RewardBottomBarView rewardBottomBarView) {
        return rewardBottomBarView.activity;
    }
    public Object attach(android.widget.FrameLayout a0, android.widget.FrameLayout a1) {
        return null;
    }
}
