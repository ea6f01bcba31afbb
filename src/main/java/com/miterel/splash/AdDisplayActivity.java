package com.miterel.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.ixletro.widget.CircleCountdownView;
import com.rkwh.ztztzs.R;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.NativeAdProxy;
import ad.overlay.container.WebHost;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import ad.card.view.BannerImageAdView;
import app.asset.cache.AdLogger;
import app.asset.cache.MainHandler;

public class AdDisplayActivity extends Activity {
    private static final String TAG = AdDisplayActivity.class.getSimpleName();

    private int adId;
    private BannerImageAdView adManager;
    private NativeAdData adData;
    private LinearLayout adContainer;
    private LinearLayout bottomContainer;
    private CircleCountdownView countdownView;
    private ImageView closeButton;
    public ViewBinder.Builder adSettings;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdLogger.logDebug(TAG, NativeDecoder.decodeString(new byte[]{}, 215));
        setContentView(R.layout.f4h);

        adId = getIntent().getIntExtra(NativeDecoder.decodeString(new byte[]{}, 135), -1);
        if (adId == -1) {
            AdLogger.logDebug(TAG, NativeDecoder.decodeString(new byte[]{}, 230));
            finish();
            return;
        }
        adData = (NativeAdData)NativeAdProxy.getInstance().queryProperty(adId);
        adManager = new BannerImageAdView(this, adData);

        adContainer = findViewById(R.id.a4f);
        bottomContainer = findViewById(R.id.xqb);
        countdownView = findViewById(R.id.ipr);
        closeButton = findViewById(R.id.c45);
        adManager.showAd(new WebHost() {
            @Override
            public Activity getActivity() {
                return AdDisplayActivity.this;
            }

            @Override
            public void attachView(View view, String actionUrl) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                }
                view.setLayoutParams(layoutParams);
                adContainer.removeAllViews();
                adContainer.addView(view);
                bottomContainer.removeAllViews();
                bottomContainer.addView(adManager.getBottomView());
            }
        });
        startCountdown();
    }

    @Override
    public void onBackPressed() {
    }

    private void startCountdown() {
        // 15 秒后显示关闭按钮并隐藏倒计时
        MainHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(ViewGroup.VISIBLE);
                countdownView.setVisibility(ViewGroup.GONE);
            }
        }, 15000);
        countdownView.setVisibility(ViewGroup.VISIBLE);
        countdownView.post(new Runnable() {
            @Override
            public void run() {
                countdownView.durationMillis = 15000;
                countdownView.startCountdown();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (adManager != null) {
                        adManager.closeAd();
                        AdOverlayManager.getInstance().getAdInfoById(adId).onClosed();
                        adManager = null;
                        AdDisplayActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
