/*
 * Builds a full-screen interstitial ad card on top of BannerAdView. initialize inflates one of two
 * layouts based on BannerManager's load count, fills the title, description, call-to-action and
 * app info from the NativeAdData, registers the views with a ViewBinder, and prepares a
 * four-second countdown. Media arrives through setImageViewParams (a bitmap) or setMediaViewParams
 * (a view); both fill mediaContainer and add the logo row on top. showAd starts the countdown,
 * which updates mTvCountDown and calls closeAd when it ends; tapping that label also closes.
 * initialize must run first, because the later methods use mediaContainer, logoLayout,
 * mTvCountDown and closeTimer, which it creates.
 */
package ad.card.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;
import com.tallelor.ripple.RippleButtonView;
import com.ralvaren.AspectRatioLayout;

import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import ad.view.overlay.BannerAdView;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.notice.banner.BannerManager;
import imageloader.bitmap.cache.ImageLoader;

public class InterstitialAdView extends BannerAdView {
    private static final String tagKey = NativeDecoder.decodeString(new byte[]{}, 73);
    /**
     * Created in initialize with id R.id.ng5, the id given to the ViewBinder as the ad-logo id.
     * Either media setter adds it to mediaContainer's bottom-right corner and passes it to
     * setGGLogo.
     */
    private LinearLayout logoLayout;

    /**
     * Null until initialize runs, so showAd and closeAd both check it before use; started by
     * showAd and cancelled by closeAd.
     */
    private CountDownTimer closeTimer;

    public InterstitialAdView(final Context context, final NativeAdData adModel) {
        super(context, adModel);
    }

    /**
     * Reads this app's own PackageInfo (flags 0) to fill the name, version and icon views from
     * rootView. If the lookup fails, the stack trace is printed and the three views keep their
     * layout content.
     */
    private void bindAppInfo() {
        TextView versionTextView = rootView.findViewById(R.id.yvl);
        TextView appNametextView = rootView.findViewById(R.id.c15);

        ImageView iconImg = rootView.findViewById(R.id.c1y);
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(getContext().getPackageName(), 0);
            int packageLabelResId = info.applicationInfo.labelRes;
            appNametextView.setText(getContext().getResources().getString(packageLabelResId));
            versionTextView.setText(info.versionName);
            iconImg.setImageDrawable(info.applicationInfo.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stacks a full-size image view and a full-size mask view in the container; the view added
     * later draws on top, so the mask covers the image. With a bitmap it is shown at once. Without
     * one, the URL from getImageUrl is loaded asynchronously into an initially empty view, and
     * nothing is added when the URL is empty.
     */
    private void addImageLayers(AspectRatioLayout imageContainer, final Bitmap bitmap) {
        if (bitmap != null) {
            ImageView defaultImageView = createImageView(getContext(), bitmap);
            imageContainer.addView(defaultImageView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // Add mask overlay above the image
            ImageView bottomMaskOverlay = new ImageView(getContext());
            bottomMaskOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
            bottomMaskOverlay.setImageResource(R.drawable.ehx);
            imageContainer.addView(bottomMaskOverlay,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            final String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView defaultImageView = createImageView(getContext(), null);
                imageContainer.addView(defaultImageView,
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                // Add mask overlay above the image view
                ImageView bottomMaskOverlay = new ImageView(getContext());
                bottomMaskOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
                bottomMaskOverlay.setImageResource(R.drawable.ehx);
                imageContainer.addView(bottomMaskOverlay,
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                loadImage(imageUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String imgUrl, Bitmap loadedBitmap) {
                        // A result that arrives with no tracker, or with a null bitmap, is only
                        // logged, and the view stays empty under the mask.
                        if (tracker == null) {
                            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 115), NativeDecoder.decodeString(new byte[]{}, 88));
                            return;
                        }
                        if (loadedBitmap == null) {
                            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 21), NativeDecoder.decodeString(new byte[]{}, 76));
                            return;
                        }

                        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 10), StringDecryptor.decryptString(new byte[]{}, 80));
                        defaultImageView.setImageBitmap(loadedBitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String errMsg) {
                        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 197), StringDecryptor.decryptString(new byte[]{}, 53) + errMsg);
                    }
                });
            }
        }
        // Logged on every path, including when nothing was added.
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 248), NativeDecoder.decodeString(new byte[]{}, 165));
    }

    /**
     * Shows the remaining seconds and also acts as the close button.
     */
    private TextView mTvCountDown;
    private AspectRatioLayout mediaContainer;

    /**
     * Assigned in initialize; bindAppInfo looks its views up here, so it only works after
     * inflation.
     */
    private ViewGroup rootView;

    private boolean hasImage;
    private boolean loaded;

    @Override
    public String getAdType() {
        return NativeDecoder.decodeString(new byte[]{}, 211);
    }

    private void setListener(RippleButtonView buttonContainer) {
        // Setting a click listener makes this view clickable, so taps on it are consumed here with
        // no action instead of reaching views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mTvCountDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        // This is the inner button view whose id initialize changed to R.id.kyq.
        setDownloadListener(buttonContainer.getButtonView());
    }

    @Override
    public void closeAd() {
        // Cancelling first keeps onFinish from calling closeAd a second time after a manual close.
        if (closeTimer != null) {
            closeTimer.cancel();
        }
        super.closeAd();
    }

    @Override
    public void initialize() {
        // A load count of 0 selects layout bgu and screen orientation 0; any other count selects
        // zjn and orientation 1. Both layouts must provide every id looked up below.
        int loadCount = BannerManager.getInstance().getLoadCount();
        if (loadCount == 0) {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.bgu, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.zjn, null);
        }

        TextView titleTextView = (TextView) rootView.findViewById(R.id.g5c);
        mTvCountDown = (TextView) rootView.findViewById(R.id.jgq);

        mediaContainer = (AspectRatioLayout) rootView.findViewById(R.id.x8z);
        TextView descTextView = rootView.findViewById(R.id.c96);
        RippleButtonView buttonContainer = rootView.findViewById(R.id.yq_);
        // The id is reassigned so that setCallToActionId(R.id.kyq) resolves to the inner button
        // rather than the container.
        buttonContainer.getButtonView().setId(R.id.kyq);

        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.ng5);

        nativeAd = new ViewBinder.Builder(rootView)
                .setCallToActionId(R.id.kyq)
                .setTitleId(R.id.g5c)
                .setTextId(R.id.c96)
                .setMediaId(R.id.x8z)
                .setAdLogoId(R.id.ng5);

        if (loadCount == 0) {
            mediaContainer.setScreenOrientation(0);
        } else {
            mediaContainer.setScreenOrientation(1);
        }

        // Runs 4000 ms and ticks every 100 ms. At 3950 ms left, 3950/1000 = 3 and the label shows
        // 4; at 999 ms left it shows 1. Adding one rounds the truncated seconds up, and the "< 4"
        // check skips a tick reporting the full 4000 ms, which would otherwise show 5.
        closeTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secendes = millisUntilFinished / 1000;
                if(getCountdownText(InterstitialAdView.this) !=null){
                    if (secendes < 4) {
                        getCountdownText(InterstitialAdView.this).setVisibility(View.VISIBLE);
                        getCountdownText(InterstitialAdView.this).setText(StringDecryptor.decryptString(new byte[]{}, 87) + (secendes + 1) + StringDecryptor.decryptString(new byte[]{}, 90));
                    }
                }
            }

            @Override
            public void onFinish() {
                closeAd();
            }
        };

        // The cast assumes this view's parent in both layouts is a FrameLayout; any other parent
        // type throws ClassCastException. It is added to childViews before the adModel check, so
        // it is registered even without ad data.
        final View backgroundView = rootView.findViewById(R.id.bcr);
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        backgroundView.setLayoutParams(params);
        childViews.add(backgroundView);


        // With no ad data, text, listeners and app info are skipped, and so is the final addView
        // of rootView.
        if (adModel == null) {
            return;
        }

        if (buttonContainer != null) {
            // Both colors come from decoded strings; Color.parseColor throws
            // IllegalArgumentException for a format it does not recognise.
            buttonContainer.setButtonColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 244)));
            buttonContainer.setRipplesColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 252)));
        }

        // An empty description stays empty, while an empty title or call-to-action falls back to a
        // decoded default text.
        String des = !TextUtils.isEmpty(adModel.getDesc()) ? adModel.getDesc() : "";
        String title = !TextUtils.isEmpty(adModel.getTitle()) ? adModel.getTitle() : NativeDecoder.decodeString(new byte[]{}, 247);
        String cta =
                !TextUtils.isEmpty(adModel.getButtonText()) ? adModel.getButtonText() : StringDecryptor.decryptString(new byte[]{}, 106);

        if (titleTextView != null && !TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        // Shows the description, or the title when the description is empty; with description ""
        // and title "Sale" it shows "Sale". If both are empty, the view keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(des) || !TextUtils.isEmpty(title)) {
            String text = des;
            if (TextUtils.isEmpty(des)) {
                text = title;
            }
            descTextView.setVisibility(View.VISIBLE);
            descTextView.setText(text);
        }

        childViews.add(mediaContainer);
        childViews.add(buttonContainer);
        buttonContainer.getButtonView().setText(cta);
        bindAppInfo();

        setListener(buttonContainer);

        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 215), StringDecryptor.decryptString(new byte[]{}, 141));

        // rootView is attached last, filling this view.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        addView(rootView, contentParams);
    }

    @Override
    public boolean isAdLoaded() {
        // 确保广告视图填充整个屏幕
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    @Override
    public void showAd(WebHost webHost) {
        super.showAd(webHost);
        // The countdown begins only when the ad is shown, not when it is built.
        if(closeTimer!=null){
            closeTimer.start();
        }
    }

    @Override
    public void setImageViewParams(final Bitmap bitmap) {
        // With no bitmap, hasImage and ready are cleared. If the tracker has a position id, an
        // empty extra is stored; otherwise a FAIL event is reported with the tracker's priority as
        // text. The method returns before any image or logo is added.
        if (bitmap == null) {
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 192),
                    StringDecryptor.decryptString(new byte[]{}, 243));
            hasImage = false;
            if (!TextUtils.isEmpty(tracker.getPosId())) {
                tracker.putExtra(StringDecryptor.decryptString(new byte[]{}, 189), "");
            } else {
                AdRequest.reportEvent(tracker.getExtra(NativeDecoder.decodeString(new byte[]{}, 71)), AdRequest.AdTag.FAIL, "" + tracker.getPriority());
            }
            ready = false;
            return;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.je2);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mediaParams.gravity = Gravity.CENTER;
        // An image under 150 px on either side keeps its pixel size, centred, instead of filling
        // the container; a 120x300 bitmap gets 120x300 params.
        if (width < 150 || height < 150) {
            mediaParams.width = width;
            mediaParams.height = height;
        }
        float ratioWH = 1.0f;
        // Only landscape bitmaps change the container ratio: 1200x600 gives 2.0. Square or
        // portrait bitmaps keep the container's current ratio.
        if (width > height) {
            ratioWH = (width * 1.0f) / height;
            mediaContainer.setRatio(ratioWH);
        }
        mediaContainer.addView(imageView, mediaParams);

        // Added after the image so the logo draws above it.
        FrameLayout.LayoutParams adLogoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adLogoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(logoLayout, adLogoParams);
        setGGLogo(logoLayout);
    }


    @Override
    public void setMediaViewParams(final View mediaView) {

        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mediaParams.gravity = Gravity.CENTER;

        // Fixes the container at 4:3 (4/3 ≈ 1.3333334) for view-based media.
        mediaContainer.setRatio(1.3333334f);
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 121), StringDecryptor.decryptString(new byte[]{}, 22) + 1.3333334f);
        // The image and mask layers go in before mediaView, so the media view draws above them,
        // and the logo is added last on top of everything.
        addImageLayers(mediaContainer, null);
        mediaContainer.addView(mediaView, mediaParams);

        FrameLayout.LayoutParams adLogoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adLogoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(logoLayout, adLogoParams);
        setGGLogo(logoLayout);
    }

    /**
     * Static accessors that expose an instance's private fields; the countdown's onTick reads the
     * label through getCountdownText.
     */
    public static TextView getCountdownText(InterstitialAdView adView) {
        return adView.mTvCountDown;
    }

    public static AdRequest getAdData(InterstitialAdView adView) {
        return adView.tracker;
    }
}
