/*
 * Builds a splash page view tree in code and returns its root: a white vertical LinearLayout
 * holding a 44dp toolbar, then a 77dp bottom panel that starts out GONE. The toolbar has a
 * back-style and a close-style icon button on the left, a centered single-line title and an
 * end-aligned label. The bottom panel stacks a divider, a description row, a source row and a
 * container with two 70dp text areas split by a small centered line. Every view gets a fixed
 * numeric id so callers can find children with findViewById. Each call builds a fresh tree and no
 * state is kept between calls.
 */
package com.bytedance.sdk.openadsdk.res.layout.button;

import static android.util.TypedValue.COMPLEX_UNIT_SP;
import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_END;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.ALIGN_PARENT_START;
import static android.widget.RelativeLayout.ALIGN_PARENT_TOP;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;
import static android.widget.RelativeLayout.CENTER_VERTICAL;
import static android.widget.RelativeLayout.END_OF;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.res.BackIconDrawable;
import com.bytedance.sdk.openadsdk.res.CloseIconDrawable;
import com.bytedance.sdk.openadsdk.res.layout.SplashLayoutFactory;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

/**
 * 布局实现：顶部为头部工具栏，底部为点击区域
 */
public class DefaultSplashLayoutFactory implements SplashLayoutFactory {

    /**
     * The root is filled in insertion order, so the toolbar always sits above the bottom panel;
     * the icons' pressed and normal colors are shared by both toolbar buttons.
     */
    @Override
    public View createView(Context context) {
        // 主对象
        LinearLayout rootLl = new LinearLayout(context);
        rootLl.setId(2114387608);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants, so the root spans the width
        // and its height follows its children.
        rootLl.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        rootLl.setBackgroundColor(Color.WHITE);
        rootLl.setOrientation(LinearLayout.VERTICAL);
        // 头部工具栏
        RelativeLayout rl3 = new RelativeLayout(context);
        rl3.setId(2114387607);
        // The toolbar height is fixed at 44, passed through ScreenUtils2.dpToPx, and its children
        // are placed by RelativeLayout rules rather than by order.
        rl3.setLayoutParams(new RelativeLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 44)));
        // 左侧第一个按钮
        ImageView btnFeedback = new ImageView(context);
        // The close button's END_OF rule refers to this id, so changing it here means changing it
        // in that rule as well.
        btnFeedback.setId(2114387711);
        RelativeLayout.LayoutParams btnFeedbackLp = new RelativeLayout.LayoutParams(-2, -2);
        btnFeedbackLp.addRule(CENTER_VERTICAL);
        btnFeedbackLp.setMargins(ScreenUtils2.dpToPx(context, 5), ScreenUtils2.dpToPx(context, 5), ScreenUtils2.dpToPx(context, 5), ScreenUtils2.dpToPx(context, 5));
        btnFeedback.setLayoutParams(btnFeedbackLp);
        // Clickable and focusable let the view enter the pressed state, which the
        // StateListDrawable below needs to switch icons.
        btnFeedback.setClickable(true);
        btnFeedback.setFocusable(true);
        btnFeedback.setPadding(ScreenUtils2.dpToPx(context, 5), ScreenUtils2.dpToPx(context, 5), ScreenUtils2.dpToPx(context, 5), ScreenUtils2.dpToPx(context, 5));
        // 创建按下时的图标
        int backIconColor = Color.parseColor(StringDecryptor.decryptString(new byte[]{},3));
        BackIconDrawable pressedBackIcon = new BackIconDrawable(48);
        pressedBackIcon.setColor(backIconColor);
        // Despite its name, bgRadius is only used as the stroke width of all four icon drawables.
        float bgRadius = ScreenUtils2.dpToPx(context, 2);
        pressedBackIcon.setStrokeWidth(bgRadius);
        // 创建正常状态下的图标
        int normalBackgroundColor = Color.parseColor(StringDecryptor.decryptString(new byte[]{},189));
        BackIconDrawable normalBackground = new BackIconDrawable(48);
        normalBackground.setColor(normalBackgroundColor);
        normalBackground.setStrokeWidth(bgRadius);
        // 创建StateListDrawable
        StateListDrawable btnFeedbackSld = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match, and the empty set matches
        // every state, so the pressed entry must be added before the fallback or it would never
        // show.
        btnFeedbackSld.addState(new int[]{android.R.attr.state_pressed}, pressedBackIcon);
        btnFeedbackSld.addState(new int[]{}, normalBackground);
        btnFeedback.setImageDrawable(btnFeedbackSld);
        rl3.addView(btnFeedback);
        // 左侧第二个按钮
        ImageView btnClose = new ImageView(context);
        btnClose.setId(2114387710);
        RelativeLayout.LayoutParams btnCloseLp = new RelativeLayout.LayoutParams(-2, -2);
        btnCloseLp.addRule(CENTER_VERTICAL);
        // END_OF places the close button right after the feedback button in layout direction,
        // which only works because both views share the toolbar.
        btnCloseLp.addRule(END_OF, 2114387711);
        btnClose.setLayoutParams(btnCloseLp);
        btnClose.setClickable(true);
        btnClose.setFocusable(true);
        btnClose.setPadding(ScreenUtils2.dpToPx(context, 5), ScreenUtils2.dpToPx(context, 5), ScreenUtils2.dpToPx(context, 5), ScreenUtils2.dpToPx(context, 5));
        // 创建按下时的图标
        CloseIconDrawable pressedCloseIcon = new CloseIconDrawable(48);
        pressedCloseIcon.setColor(backIconColor);
        pressedCloseIcon.setStrokeWidth(bgRadius);
        // 创建正常状态下的图标
        CloseIconDrawable normalCloseBackground = new CloseIconDrawable(48);
        normalCloseBackground.setColor(normalBackgroundColor);
        normalCloseBackground.setStrokeWidth(bgRadius);
        // 创建StateListDrawable
        StateListDrawable btnCloseSld = new StateListDrawable();
        btnCloseSld.addState(new int[]{android.R.attr.state_pressed}, pressedCloseIcon);
        btnCloseSld.addState(new int[]{}, normalCloseBackground);
        btnClose.setImageDrawable(btnCloseSld);
        rl3.addView(btnClose);
        // 标题
        TextView tvTitle = new TextView(context);
        tvTitle.setId(2114387952);
        // The title has a fixed width of 200 and is centered in the toolbar; its 25 margin and 25
        // padding on each side further narrow the text area.
        RelativeLayout.LayoutParams tvTitleLp = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(context, 200), -2);
        tvTitleLp.addRule(CENTER_IN_PARENT);
        tvTitleLp.addRule(CENTER_VERTICAL);
        tvTitleLp.setMargins(ScreenUtils2.dpToPx(context, 25), 0, ScreenUtils2.dpToPx(context, 25), 0);
        tvTitle.setLayoutParams(tvTitleLp);
        // The MARQUEE setting depends on the single-line mode set below.
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(ScreenUtils2.dpToPx(context, 25), 0, ScreenUtils2.dpToPx(context, 25), 0);
        tvTitle.setSingleLine(true);
        rl3.addView(tvTitle);
        // 右侧文字
        TextView tvAd = new TextView(context);
        tvAd.setId(2114387633);
        RelativeLayout.LayoutParams tvAdLp = new RelativeLayout.LayoutParams(-2, -2);
        // Both END and RIGHT are set: ALIGN_PARENT_END follows the layout direction on platforms
        // that support it, and ALIGN_PARENT_RIGHT pins the label on older ones.
        tvAdLp.addRule(ALIGN_PARENT_END);
        tvAdLp.addRule(ALIGN_PARENT_RIGHT);
        tvAdLp.addRule(CENTER_VERTICAL);
        tvAdLp.setMargins(0, 0, ScreenUtils2.dpToPx(context, 15), 0);
        tvAd.setLayoutParams(tvAdLp);
        tvAd.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvAd.setGravity(Gravity.END);
        tvAd.setSingleLine(true);
        // The label is a string resource whose name comes from StringDecryptor and is then looked
        // up through ResourceUtils.getString.
        tvAd.setText(ResourceUtils.getString(context, StringDecryptor.decryptString(new byte[]{}, 183)));
        tvAd.setTextColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 200)));
        rl3.addView(tvAd);
        rootLl.addView(rl3);
        // 底部
        LinearLayout ll = new LinearLayout(context);
        ll.setId(2114387682);
        // The bottom panel is 77 high; its children share that height from top to bottom.
        LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 77));
        ll.setLayoutParams(llLp);
        ll.setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 208)));
        ll.setOrientation(LinearLayout.VERTICAL);
        // The panel starts GONE, so only the toolbar takes space until other code makes it
        // visible.
        ll.setVisibility(View.GONE);
        // 分割线
        ImageView lineImv = new ImageView(context);
        lineImv.setId(2114387606);
        LinearLayout.LayoutParams lineImvLp = new LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 1));
        lineImv.setLayoutParams(lineImvLp);
        lineImv.setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 96)));
        ll.addView(lineImv);
        // 描述
        TextView tvDesc = new TextView(context);
        tvDesc.setId(2114387616);
        // The description row is 15 high with margins of 16 on the sides and 8 on top, and END
        // ellipsizing cuts overflowing text to one line.
        LinearLayout.LayoutParams tvToastLp = new LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 15));
        tvToastLp.setMargins(ScreenUtils2.dpToPx(context, 16), ScreenUtils2.dpToPx(context, 8), ScreenUtils2.dpToPx(context, 16), 0);
        tvDesc.setLayoutParams(tvToastLp);
        tvDesc.setEllipsize(TextUtils.TruncateAt.END);
        tvDesc.setSingleLine(true);
        tvDesc.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{},250)));
        tvDesc.setTextSize(COMPLEX_UNIT_SP, 10);
        ll.addView(tvDesc);
        // 来源
        TextView tvSource = new TextView(context);
        tvSource.setId(2114387707);
        // The source row repeats the description row's shape with a top margin of 7.
        LinearLayout.LayoutParams tvSourceLp = new LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 15));
        tvSourceLp.setMargins(ScreenUtils2.dpToPx(context, 16), ScreenUtils2.dpToPx(context, 7), ScreenUtils2.dpToPx(context, 16), 0);
        tvSource.setLayoutParams(tvSourceLp);
        tvSource.setEllipsize(TextUtils.TruncateAt.END);
        tvSource.setSingleLine(true);
        tvSource.setTextColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 60)));
        tvSource.setTextSize(COMPLEX_UNIT_SP, 10);
        ll.addView(tvSource);
        // 左右容器
        RelativeLayout rlContainer = new RelativeLayout(context);
        rlContainer.setId(2114387605);
        // Because the panel's height is fixed and nothing has weight, MATCH_PARENT leaves this
        // container the space still free: 77 − (1 + 8 + 15 + 7 + 15) = 31 at the same scale.
        LinearLayout.LayoutParams rlContainerLp = new LinearLayout.LayoutParams(-1, -1);
        llLp.setMargins(0, ScreenUtils2.dpToPx(context, 8), 0, 0);
        rlContainer.setLayoutParams(rlContainerLp);
        rlContainer.setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 219)));
        // 左区域
        TextView leftClickAreaTv = new TextView(context);
        leftClickAreaTv.setId(2114387604);
        // The left area is 70 wide, stretched top to bottom, and pushed 64 in from the start edge;
        // the right area mirrors it from the end edge.
        RelativeLayout.LayoutParams leftClickAreaRll = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(context, 70), -1);
        leftClickAreaRll.addRule(ALIGN_PARENT_START);
        leftClickAreaRll.addRule(ALIGN_PARENT_LEFT);
        leftClickAreaRll.addRule(ALIGN_PARENT_TOP);
        leftClickAreaRll.addRule(ALIGN_PARENT_BOTTOM);
        leftClickAreaRll.setMargins(ScreenUtils2.dpToPx(context, 64), 0, 0, 0);
        leftClickAreaTv.setLayoutParams(leftClickAreaRll);
        leftClickAreaTv.setGravity(Gravity.CENTER);
        leftClickAreaTv.setText(StringDecryptor.decryptString(new byte[]{},74));
        leftClickAreaTv.setTextColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 212)));
        leftClickAreaTv.setTextSize(COMPLEX_UNIT_SP, 12);
        rlContainer.addView(leftClickAreaTv);
        // 分割线
        ImageView separateLineImv = new ImageView(context);
        separateLineImv.setId(2114387603);
        // The separator is 0.5 by 9 and centered, so it sits midway between the two 70-wide text
        // areas.
        RelativeLayout.LayoutParams separateLineImvRll = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(context, 0.5f), ScreenUtils2.dpToPx(context, 9));
        separateLineImvRll.addRule(CENTER_IN_PARENT);
        separateLineImv.setLayoutParams(separateLineImvRll);
        separateLineImv.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 49)));
        rlContainer.addView(separateLineImv);
        // 右区域
        TextView rightClickAreaTv = new TextView(context);
        rightClickAreaTv.setId(2114387706);
        // The right area uses both END and RIGHT for the same reason as the toolbar label.
        RelativeLayout.LayoutParams rightClickAreaRll = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(context, 70), -1);
        rightClickAreaRll.addRule(ALIGN_PARENT_END);
        rightClickAreaRll.addRule(ALIGN_PARENT_RIGHT);
        rightClickAreaRll.addRule(ALIGN_PARENT_TOP);
        rightClickAreaRll.addRule(ALIGN_PARENT_BOTTOM);
        rightClickAreaRll.setMargins(0, 0, ScreenUtils2.dpToPx(context, 64), 0);
        rightClickAreaTv.setLayoutParams(rightClickAreaRll);
        rightClickAreaTv.setGravity(Gravity.CENTER);
        rightClickAreaTv.setText(StringDecryptor.decryptString(new byte[]{},25));
        rightClickAreaTv.setTextColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 113)));
        rightClickAreaTv.setTextSize(COMPLEX_UNIT_SP, 12);
        rlContainer.addView(rightClickAreaTv);
        ll.addView(rlContainer);
        rootLl.addView(ll);
        // The returned root is already fully built, and the caller only has to attach it to a
        // parent.
        return rootLl;
    }

}
