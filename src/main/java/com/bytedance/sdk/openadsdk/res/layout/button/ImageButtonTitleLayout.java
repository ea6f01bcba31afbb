/*
 * Builds, entirely in code, a white vertical panel with a 44dp title bar over a hidden 77dp ad
 * strip, and returns it from the single createView factory method. The title bar is a
 * RelativeLayout. It holds two pressable image buttons on the start side, a centred
 * icon-plus-title row, and a single-line text at the end. The ad strip stacks a divider, two
 * single-line texts and a row of two 70dp texts split by a thin line. Every view gets a fixed id,
 * which is the only handle this method leaves for reaching the children after it returns. Each
 * call returns a fresh, unattached tree.
 */
package com.bytedance.sdk.openadsdk.res.layout.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.v.ImageLoader;
import com.bytedance.sdk.openadsdk.res.RoundRectDrawable;
import com.bytedance.sdk.openadsdk.res.RoundRectPressDrawable;
import com.bytedance.sdk.openadsdk.res.layout.SplashLayoutFactory;

import app.common.text.StringDecryptor;

public class ImageButtonTitleLayout implements SplashLayoutFactory {

    /**
     * Builds the tree top-down: each child is configured and added to its parent before the next
     * sibling. That makes addView order both the drawing order and the LinearLayout stacking
     * order. Nothing is cached. A color string that Color.parseColor cannot read throws
     * IllegalArgumentException and aborts the whole build.
     */
    @Override
    public View createView(Context context) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the root fills the parent's width and is
        // as tall as its children. That is 44dp while the ad strip below stays GONE.
        LinearLayout mViewRoot = new LinearLayout(context);
        mViewRoot.setId(2114387608);
        mViewRoot.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        mViewRoot.setBackgroundColor(Color.WHITE);
        mViewRoot.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout titleBar = new RelativeLayout(context);
        titleBar.setId(2114387607);
        // RelativeLayout.LayoutParams is not LinearLayout's own params type, so addView into the
        // root converts it through generateLayoutParams; the full width and 44dp height carry
        // over.
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 44.0f)));

        ImageView ivClose = new ImageView(context);
        // imgClose anchors to this id with END_OF, so the two ids must stay equal.
        ivClose.setId(2114387711);
        RelativeLayout.LayoutParams paramIvClose = new RelativeLayout.LayoutParams(-2, -2);
        paramIvClose.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 5dp margin plus the 5dp padding on every side put 10dp between the drawable and the
        // neighbouring edges.
        paramIvClose.setMargins(ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f));
        ivClose.setLayoutParams(paramIvClose);
        ivClose.setClickable(true);
        ivClose.setFocusable(true);
        ivClose.setPadding(ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f));
        // pressColor and normalColor are shared by both buttons' state lists, so changing one here
        // recolors both buttons.
        int pressColor = Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 80));
        RoundRectDrawable aaPressDrawble = new RoundRectDrawable(Gravity.TOP);
        aaPressDrawble.setColor(pressColor);
        // dpToPx returns an int (it also feeds setMargins), so the radius is a whole pixel count
        // widened to float. All four drawables reuse it.
        float aaRadius = ScreenUtils2.dpToPx(context, 2.0f);
        aaPressDrawble.setRadius(aaRadius);
        int normalColor = Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 21));
        RoundRectDrawable aaNormalDrawable = new RoundRectDrawable(Gravity.TOP);
        aaNormalDrawable.setColor(normalColor);
        aaNormalDrawable.setRadius(aaRadius);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // 16842919 is android.R.attr.state_pressed. StateListDrawable picks the first entry whose
        // states match, and the empty array matches any state, so the pressed entry must be added
        // first or it would never show.
        stateListDrawable.addState(new int[]{16842919}, aaPressDrawble);
        stateListDrawable.addState(new int[]{}, aaNormalDrawable);
        ivClose.setImageDrawable(stateListDrawable);
        titleBar.addView(ivClose);

        ImageView imgClose = new ImageView(context);
        imgClose.setId(2114387710);
        RelativeLayout.LayoutParams paramImgClose = new RelativeLayout.LayoutParams(-2, -2);
        paramImgClose.addRule(RelativeLayout.CENTER_VERTICAL);
        // END_OF places this button right after ivClose toward the end edge, mirrored in
        // right-to-left layouts. It has no margin of its own, so ivClose's 5dp end margin is the
        // gap between them.
        paramImgClose.addRule(RelativeLayout.END_OF, 2114387711);
        imgClose.setLayoutParams(paramImgClose);
        imgClose.setClickable(true);
        imgClose.setFocusable(true);
        imgClose.setPadding(ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f), ScreenUtils2.dpToPx(context, 5.0f));
        // Uses the same press color, normal color and radius as ivClose, but with
        // RoundRectPressDrawable instances, also built with Gravity.TOP.
        RoundRectPressDrawable abPressDrawble = new RoundRectPressDrawable(Gravity.TOP);
        abPressDrawble.setColor(pressColor);
        abPressDrawble.setRadius(aaRadius);
        RoundRectPressDrawable abNormalDrawable = new RoundRectPressDrawable(Gravity.TOP);
        abNormalDrawable.setColor(normalColor);
        abNormalDrawable.setRadius(aaRadius);
        StateListDrawable stateListDrawableImg = new StateListDrawable();
        stateListDrawableImg.addState(new int[]{16842919}, abPressDrawble);
        stateListDrawableImg.addState(new int[]{}, abNormalDrawable);
        imgClose.setImageDrawable(stateListDrawableImg);
        titleBar.addView(imgClose);

        RelativeLayout centerLayout = new RelativeLayout(context);
        centerLayout.setId(2114387602);
        // Wraps its width, fills the 44dp bar height and is centred in the bar. Gravity 17 is
        // Gravity.CENTER, which centres titleLayout inside it.
        RelativeLayout.LayoutParams paramBL = new RelativeLayout.LayoutParams(-2, -1);
        paramBL.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerLayout.setLayoutParams(paramBL);
        centerLayout.setGravity(17);

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setId(2114387601);
        RelativeLayout.LayoutParams paramLayLayout = new RelativeLayout.LayoutParams(-2, -1);
        paramLayLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The 25dp side margins keep the icon-and-title row clear of the bar's edges. Gravity 16
        // is CENTER_VERTICAL, which lines the 17dp icon up with the text.
        paramLayLayout.setMargins(ScreenUtils2.dpToPx(context, 25.0f), 0, ScreenUtils2.dpToPx(context, 25.0f), 0);
        titleLayout.setLayoutParams(paramLayLayout);
        titleLayout.setGravity(16);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView ivIcon = new ImageView(context);
        ivIcon.setId(2114387849);
        LinearLayout.LayoutParams paramIvIcon = new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(context, 17.0f), ScreenUtils2.dpToPx(context, 17.0f));
        // The 6dp end margin is the gap between the icon and the title text.
        paramIvIcon.setMargins(0, 0, ScreenUtils2.dpToPx(context, 6.0f), 0);
        ivIcon.setLayoutParams(paramIvIcon);
        // The icon path passes through PrefixHelper.applyPrefix before ImageLoader loads it into
        // ivIcon. The fixed 17dp by 17dp params bound whatever image arrives.
        ImageLoader.load(com.bytedance.sdk.openadsdk.core.appinfo.PrefixHelper.applyPrefix(StringDecryptor.decryptString(new byte[]{}, 65))).into(ivIcon);
        titleLayout.addView(ivIcon);

        TextView tvTitle = new TextView(context);
        tvTitle.setId(2114387952);
        tvTitle.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        tvTitle.setGravity(17);
        tvTitle.setSingleLine(true);
        tvTitle.setText(NativeDecoder.decodeString(new byte[]{}, 126));
        // -16777216 is 0xFF000000, opaque black. Unit 2 in setTextSize is
        // TypedValue.COMPLEX_UNIT_SP, so the 17 scales with the user's font size.
        tvTitle.setTextColor(-16777216);
        tvTitle.setTextSize(2, 17.0f);
        Typeface fangZhengTypeface = Typeface.DEFAULT_BOLD;
        tvTitle.setTypeface(fangZhengTypeface);
        titleLayout.addView(tvTitle);
        centerLayout.addView(titleLayout);

        titleBar.addView(centerLayout);

        TextView tvSkip = new TextView(context);
        tvSkip.setId(2114387633);
        RelativeLayout.LayoutParams paramTvSkip = new RelativeLayout.LayoutParams(-2, -2);
        // ALIGN_PARENT_END handles right-to-left layouts, while ALIGN_PARENT_RIGHT covers
        // platforms before API 17 that ignore start and end rules.
        paramTvSkip.addRule(RelativeLayout.ALIGN_PARENT_END);
        paramTvSkip.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramTvSkip.addRule(RelativeLayout.CENTER_VERTICAL);
        paramTvSkip.setMargins(0, 0, ScreenUtils2.dpToPx(context, 15.0f), 0);
        tvSkip.setLayoutParams(paramTvSkip);
        // On a single line, MARQUEE scrolls overflowing text only while the view is selected or
        // focused; otherwise the text is cut off. Gravity 8388613 is Gravity.END.
        tvSkip.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvSkip.setGravity(8388613);
        tvSkip.setSingleLine(true);
        // The text is not set directly; ResourceUtils.getStringRes looks up a string resource by a
        // decoded name.
        tvSkip.setText(ResourceUtils.getStringRes(context, NativeDecoder.decodeString(new byte[]{}, 15)));
        tvSkip.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 181)));
        titleBar.addView(tvSkip);

        mViewRoot.addView(titleBar);

        LinearLayout llAd = new LinearLayout(context);
        llAd.setId(2114387682);
        // The strip is 77dp tall. The divider (1dp), title (8+15dp) and subtitle (7+15dp) use
        // 46dp, which leaves 31dp for layMain.
        LinearLayout.LayoutParams paramLlAd = new LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 77.0f));
        llAd.setLayoutParams(paramLlAd);
        llAd.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 183)));
        llAd.setOrientation(LinearLayout.VERTICAL);
        // GONE takes no layout space, so the root stays 44dp until the strip is made visible. Once
        // it is shown, the root grows to 44 + 8 margin + 77 = 129dp.
        llAd.setVisibility(View.GONE);

        ImageView ivDivider = new ImageView(context);
        ivDivider.setId(2114387606);
        ivDivider.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 1.0f)));
        ivDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 231)));
        llAd.addView(ivDivider);

        TextView tvAdTitle = new TextView(context);
        tvAdTitle.setId(2114387616);
        LinearLayout.LayoutParams paramTvTitle = new LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 15.0f));
        // The 16dp side margins inset the text. The fixed 15dp height does not grow with the font
        // scale, and END ellipsis trims a line that is too wide.
        paramTvTitle.setMargins(ScreenUtils2.dpToPx(context, 16.0f), ScreenUtils2.dpToPx(context, 8.0f), ScreenUtils2.dpToPx(context, 16.0f), 0);
        tvAdTitle.setLayoutParams(paramTvTitle);
        tvAdTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvAdTitle.setSingleLine(true);
        tvAdTitle.setTextColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 60)));
        tvAdTitle.setTextSize(2, 10.0f);
        llAd.addView(tvAdTitle);

        TextView tvAdSubTitle = new TextView(context);
        tvAdSubTitle.setId(2114387707);
        LinearLayout.LayoutParams paramTvSubTitle = new LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 15.0f));
        paramTvSubTitle.setMargins(ScreenUtils2.dpToPx(context, 16.0f), ScreenUtils2.dpToPx(context, 7.0f), ScreenUtils2.dpToPx(context, 16.0f), 0);
        tvAdSubTitle.setLayoutParams(paramTvSubTitle);
        tvAdSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvAdSubTitle.setSingleLine(true);
        tvAdSubTitle.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 33)));
        tvAdSubTitle.setTextSize(2, 10.0f);
        llAd.addView(tvAdSubTitle);

        RelativeLayout layMain = new RelativeLayout(context);
        layMain.setId(2114387605);
        // A MATCH_PARENT height in a vertical LinearLayout takes what is left after the earlier
        // children, the 31dp worked out above.
        LinearLayout.LayoutParams paramLayMain = new LinearLayout.LayoutParams(-1, -1);
        // The top margin goes to the ad container's params, not to layMain's.
        paramLlAd.setMargins(0, ScreenUtils2.dpToPx(context, 8.0f), 0, 0);
        // llAd holds the same params object handed to it earlier and nothing has been measured
        // yet, so the margin set just above still takes effect.
        layMain.setLayoutParams(paramLayMain);
        layMain.setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 105)));

        TextView tvCancel = new TextView(context);
        tvCancel.setId(2114387604);
        // 70dp wide. ALIGN_PARENT_TOP and ALIGN_PARENT_BOTTOM together stretch it to layMain's
        // full height, and gravity 17 centres the 12sp text in that box. The 64dp start margin
        // mirrors tvLoad's 64dp end margin.
        RelativeLayout.LayoutParams paramTvCancel = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(context, 70.0f), -1);
        paramTvCancel.addRule(RelativeLayout.ALIGN_PARENT_START);
        paramTvCancel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramTvCancel.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramTvCancel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramTvCancel.setMargins(ScreenUtils2.dpToPx(context, 64.0f), 0, 0, 0);
        tvCancel.setLayoutParams(paramTvCancel);
        tvCancel.setGravity(17);
        tvCancel.setText(NativeDecoder.decodeString(new byte[]{}, 167));
        tvCancel.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 189)));
        tvCancel.setTextSize(2, 12.0f);
        layMain.addView(tvCancel);

        ImageView imgLine = new ImageView(context);
        imgLine.setId(2114387603);
        // A 0.5dp by 9dp line centred in layMain, between the two 70dp texts that sit 64dp in from
        // each side.
        RelativeLayout.LayoutParams paramImgLine = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(context, 0.5f), ScreenUtils2.dpToPx(context, 9.0f));
        paramImgLine.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgLine.setLayoutParams(paramImgLine);
        imgLine.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 182)));
        layMain.addView(imgLine);

        TextView tvLoad = new TextView(context);
        tvLoad.setId(2114387706);
        RelativeLayout.LayoutParams paramTvLoad = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(context, 70.0f), -1);
        paramTvLoad.addRule(RelativeLayout.ALIGN_PARENT_END);
        paramTvLoad.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramTvLoad.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramTvLoad.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Mirror of tvCancel: 64dp in from the end edge instead of the start edge.
        paramTvLoad.setMargins(0, 0, ScreenUtils2.dpToPx(context, 64.0f), 0);
        tvLoad.setLayoutParams(paramTvLoad);
        tvLoad.setGravity(17);
        tvLoad.setText(StringDecryptor.decryptString(new byte[]{}, 91));
        tvLoad.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 248)));
        tvLoad.setTextSize(2, 12.0f);
        layMain.addView(tvLoad);

        llAd.addView(layMain);

        // llAd is added after titleBar, so it stacks below the bar in the vertical root.
        mViewRoot.addView(llAd);

        return mViewRoot;
    }
}
