package com.tallelor.ripple;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.Oo.o.Oo.NativeDecoder;
import com.miterel.common.RoundedImageView;
import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;
import app.ui.DisplayUtil;

public class RippleButtonView extends RelativeLayout {

    private TextView buttonText;
    private boolean initialized;
    private RoundedImageView rippleMiddle;
    private int measuredHeight;
    private int measuredWidth;
    private RoundedImageView rippleOuter;
    private RoundedImageView buttonBackground;
    private ImageView iconFirst;
    private ImageView iconSecond;
    private ImageView iconThird;
    private List<AnimatorSet> animators = new ArrayList<>();

    public RippleButtonView(Context context) {
        this(context, null);
    }

    public RippleButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createViews();
    }

    private void createViews() {
        rippleOuter = new RoundedImageView(getContext());
        rippleMiddle = new RoundedImageView(getContext());
        buttonBackground = new RoundedImageView(getContext());
        buttonText = new TextView(getContext());
        iconFirst = new ImageView(getContext());
        iconSecond = new ImageView(getContext());
        iconThird = new ImageView(getContext());
        addView(rippleOuter);
        addView(rippleMiddle);
        addView(buttonBackground);
        addView(buttonText);
        addView(iconFirst);
        addView(iconSecond);
        addView(iconThird);
        buttonText.setBackgroundColor(Color.TRANSPARENT);
        buttonText.setId(R.id.yig);
        buttonText.setGravity(Gravity.CENTER);
        buttonText.setTypeface(Typeface.DEFAULT_BOLD);
        buttonText.setTextColor(Color.WHITE);
        buttonText.setTextSize(DisplayUtil.dpToPx(getContext(), 9));
    }

    private AnimatorSet createRippleAnimation(RoundedImageView targetView, long startDelay, int buttonWidth, int buttonHeight) {
        int i = ((measuredHeight - buttonHeight) * 2) / 3;
        float v = (buttonWidth + i) * 1f / buttonWidth;
        float v1 = (buttonHeight + i) * 1f / buttonHeight;
        final ObjectAnimator scaleXRipple = ObjectAnimator.ofFloat(targetView,
                StringDecryptor.decryptString(new byte[]{}, 11),1,1.0f + (v - 1) * 2 / 3, v);
        final ObjectAnimator scaleYRipple = ObjectAnimator.ofFloat(targetView,
                StringDecryptor.decryptString(new byte[]{}, 105),1, 1.0f + (v1 - 1) * 2 / 3, v1);
        final ObjectAnimator alphaRipple = ObjectAnimator.ofFloat(targetView, NativeDecoder.decodeString(new byte[]{}, 206), 1f, 0.7f, 0f);
        scaleXRipple.setRepeatCount(ValueAnimator.INFINITE);
        scaleYRipple.setRepeatCount(ValueAnimator.INFINITE);
        alphaRipple.setRepeatCount(ValueAnimator.INFINITE);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(2000);
        animatorSet.setStartDelay(startDelay);
        animatorSet.play(scaleXRipple).with(scaleYRipple).with(alphaRipple);
        return animatorSet;
    }

    private void doOnMeasured(int w, int h) {
        int maxHeight = (w * 4 / 5);
        int buttonHeight = measuredHeight * 2 / 3;
        int buttonWidth = Math.min(buttonHeight * 5, maxHeight);
        sizeRipple(buttonBackground, buttonWidth, buttonHeight);
        sizeRipple(rippleOuter, buttonWidth, buttonHeight);
        animators.add(createRippleAnimation(rippleOuter, 0, buttonWidth, buttonHeight));
        sizeRipple(rippleMiddle, buttonWidth, buttonHeight);
        animators.add(createRippleAnimation(rippleMiddle, 1000, buttonWidth, buttonHeight));
        LayoutParams buttonLayoutParams = (LayoutParams) buttonText.getLayoutParams();
        buttonLayoutParams.height = buttonHeight;
        buttonLayoutParams.width = buttonWidth;
        buttonLayoutParams.addRule(CENTER_IN_PARENT);
        buttonText.setLayoutParams(buttonLayoutParams);
        iconFirst.setImageResource(R.drawable.rzk);
        iconSecond.setImageResource(R.drawable.rzk);
        iconThird.setImageResource(R.drawable.rzk);
        setupIcon(iconFirst, 0, buttonWidth, buttonHeight);
        setupIcon(iconSecond, 400, buttonWidth, buttonHeight);
        setupIcon(iconThird, 800, buttonWidth, buttonHeight);
        for (AnimatorSet animator : animators) {
            animator.start();
        }
    }

    private AnimatorSet createIconAnimation(View targetView, long delay, int moveRange) {
        int length = 35;
        int length1 = 5;
        float animOffset = moveRange / 30f;
        float iconAnim = (animOffset * 29) / length;
        float[] iconAnimProperties = new float[length + 5];
        for (int i = 0; i < length; i++) {
            iconAnimProperties[i] = i * iconAnim;
        }
        float iconAnimOffset = (animOffset / length1);
        for (int i = 1, j = length; j < length + length1; i++, j++) {
            iconAnimProperties[j] = moveRange - animOffset + (iconAnimOffset * i);
        }
        final ObjectAnimator translateIcon = ObjectAnimator.ofFloat(targetView, StringDecryptor.decryptString(new byte[]{}, 236), iconAnimProperties);
        final ObjectAnimator alphaIcon = ObjectAnimator.ofFloat(targetView, NativeDecoder.decodeString(new byte[]{}, 28), 0f, 0.15f, .20f, .30f,
                .40f, .50f, .60f, .70f, .80f, .90f, 1f, 1f, 1f, 1f, 1f, 1f,
                0.9583334f, 0.9166667f, 0.875f, 0.8333334f, 0.7916667f, 0.75f, 0.7083334f, 0.6666667f, 0.625f,
                0.5833334f, 0.5416667f, 0.5f, 0.45833334f, 0.4166667f, 0.375f, 0.33333334f, 0.2916667f, 0.25f,
                0.20833334f, 0.16666667f, 0.125f, 0.083333336f, 0.041666668f, 0f);
        translateIcon.setRepeatCount(ValueAnimator.INFINITE);
        alphaIcon.setRepeatCount(ValueAnimator.INFINITE);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(2000);
        animatorSet.setStartDelay(delay);
        animatorSet.play(translateIcon).with(alphaIcon);
        return animatorSet;
    }

    private void setupIcon(ImageView icon, long startDelay, int buttonWidth, int buttonHeight) {
        int textViewOffset = DisplayUtil.dpToPx(getContext(), 10);
        LayoutParams layoutParams = new LayoutParams(buttonHeight / 5, buttonHeight / 5);
        layoutParams.rightMargin = (measuredWidth - buttonWidth / 2) / 2 - buttonHeight / 4;
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(CENTER_VERTICAL);
        icon.setLayoutParams(layoutParams);
        int offset = layoutParams.rightMargin - (measuredWidth - buttonWidth) / 2 - textViewOffset;
        animators.add(createIconAnimation(icon, startDelay, offset));
    }

    private void sizeRipple(RoundedImageView rippleView, int width, int height) {
        LayoutParams layoutParams = (LayoutParams) rippleView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.addRule(CENTER_IN_PARENT);
        rippleView.setLayoutParams(layoutParams);
        rippleView.setRadius(height / 2);
    }

    public TextView getButtonView() {
        return buttonText;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            for (AnimatorSet animator : animators) {
                animator.cancel();
            }
            animators.clear();
        }catch (Exception ex){
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        }
        if (!initialized && measuredWidth > 0 && measuredHeight > 0) {
            initialized = true;
            doOnMeasured(measuredWidth, measuredHeight);
        }
    }

    public void setButtonColor(@ColorInt int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        buttonBackground.setImageDrawable(colorDrawable);
    }

    public void setRipplesColor(@ColorInt int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        rippleOuter.setImageDrawable(colorDrawable);
        rippleMiddle.setImageDrawable(colorDrawable);
    }
}
