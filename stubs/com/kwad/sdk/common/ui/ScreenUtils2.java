package com.kwad.sdk.common.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/** Stand-in for the SDK's screen helper (not in the sources): status-bar height, dp to px and back,
 * screen height, full-screen window flag, a text followed by a logo, one click listener on several views. */
public final class ScreenUtils2 {
    private ScreenUtils2() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** Shows the text followed by the logo image (the text alone when there is no logo). */
    public static void setTextWithLogo(TextView textView, String text, Bitmap logo) {
        if (logo == null) {
            textView.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text + " ");
        spannable.setSpan(new ImageSpan(textView.getContext(), logo), spannable.length() - 1, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /** Sets one click listener on each of the views. */
    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
