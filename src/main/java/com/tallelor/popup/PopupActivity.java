package com.tallelor.popup;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.rkwh.ztztzs.R;

import app.notice.banner.BannerManager;

/**
 * 弹窗页面
 */
public class PopupActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.khn || v.getId() == R.id.n7p) {
            finish();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
          setRequestedOrientation(BannerManager.getInstance().getLoadCount());
        }
        BannerManager.getInstance().applyWindowFlags(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c);
        findViewById(R.id.khn).setOnClickListener(this);
        findViewById(R.id.n7p).setOnClickListener(this);
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
