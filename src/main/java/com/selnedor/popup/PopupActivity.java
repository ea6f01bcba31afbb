/*
 * Shows a text message from the launching intent in a small window pinned to the top of the
 * screen. The window closes when the view with id uis is tapped or when a touch lands outside it.
 * onCreate reads the banner load count from BannerManager, which decides the layout: count zero
 * gives a full-width window with small left-aligned text, and any other count offsets the window
 * down by getStatusBarHeight. Window flags and attributes are set before super.onCreate and
 * setContentView. After the text is shown, a boolean true is written to SharedPrefs.
 */
package com.selnedor.popup;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import app.ui.DisplayUtil;
import app.asset.cache.SharedPrefs;
import app.asset.cache.Logger2;
import app.notice.banner.BannerManager;
import app.common.text.StringDecryptor;

public class PopupActivity extends Activity {

    public TextView messageView;
    public String message;

    /**
     * Looks up a dimension resource by name and returns its size in pixels. It returns 0 when the
     * lookup finds nothing, and 30 dp converted by DisplayUtil.dp2px when any exception is thrown.
     */
    public int getStatusBarHeight() {
        int statusBarHeight;
        try {
            int resourceId = this.getResources().getIdentifier(
                    NativeDecoder.decodeString(new byte[]{}, 29),
                    NativeDecoder.decodeString(new byte[]{}, 232),
                    NativeDecoder.decodeString(new byte[]{}, 101));
            // getIdentifier returns 0 when no resource matches, so only a positive id is read.
            if (resourceId > 0) {
                statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
            } else {
                statusBarHeight = 0;
            }
        } catch (Exception e) {
            statusBarHeight = DisplayUtil.dp2px(this, 30.0F);
        }

        return statusBarHeight;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ApplicationInfo appInfo = getApplicationInfo();
        int targetSdkVersion = appInfo.targetSdkVersion;
        // The same count later chooses between the compact full-width layout and the
        // status-bar-offset layout.
        int loadCount = BannerManager.getInstance().getLoadCount();
        // On Android 8.x with a target of 28 or higher no orientation is requested, only a log line is written
        if (targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger2.logDebugMessage(
                    NativeDecoder.decodeString(new byte[]{}, 151),
                    StringDecryptor.decryptString(new byte[]{}, 208));
        } else {
            setRequestedOrientation(loadCount);
        }
        // NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
        // WATCH_OUTSIDE_TOUCH makes the system send this window an ACTION_OUTSIDE event, which
        // onTouchEvent uses to close the popup. Outside-tap dismissal needs both flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        Window window = getWindow();

        View localView = window.getDecorView();
        // Clears the decor padding so the content can reach the window edges.
        localView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.TOP;
        attributes.horizontalMargin = 0;

        if (loadCount == 0) {
            // -1 is MATCH_PARENT, so the window spans the full screen width and sits at y 0, flush
            // with the top.
            attributes.width = -1;
            attributes.verticalMargin = 0;
            attributes.y = 0;
        } else {
            // Only y changes here, so the window keeps its default width and starts just below the
            // status bar.
            attributes.y = getStatusBarHeight();
        }
        // The modified attributes take effect only after they are handed back to the window.
        window.setAttributes(attributes);

        // The window is fully configured before the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uta);

        findViewById(R.id.uis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // If the extra is absent, message is null and the TextView shows empty text.
        message = intent.getStringExtra(NativeDecoder.decodeString(new byte[]{}, 117));
        messageView = findViewById(R.id.z_r);
        // The compact style is 10 sp, left-aligned text, with 10 dp side margins and a 2 dp top
        // margin.
        if (loadCount == 0) {
            Logger2.logInfo(
                    NativeDecoder.decodeString(new byte[]{}, 128),
                    StringDecryptor.decryptString(new byte[]{}, 100));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            messageView.setGravity(Gravity.LEFT);
            // These params replace whatever the layout file set, and they assume the TextView's
            // parent is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.leftMargin = DisplayUtil.dp2px(this, 10.0F);
            layoutParams.rightMargin = DisplayUtil.dp2px(this, 10.0F);
            layoutParams.topMargin = DisplayUtil.dp2px(this, 2.0F);
            messageView.setLayoutParams(layoutParams);
        }
        messageView.setText(this.message);
        // Written on every creation, after the message text has been set.
        SharedPrefs.putBoolean(StringDecryptor.decryptString(new byte[]{}, 126),
                StringDecryptor.decryptString(new byte[]{}, 105), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // MotionEvent.ACTION_OUTSIDE: a touch outside the window closes it
        if (4 == event.getAction()) {
            finish();
            return true;
        }
        // Returning true above consumes the outside touch. Every other event gets the default
        // handling.
        return super.onTouchEvent(event);
    }

}
