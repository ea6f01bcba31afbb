/*
 * Builds a banner card anchored to the bottom of the screen from a native ad record. initialize
 * inflates the layout and fills the title, description and button text from adModel, using
 * fallback text when a field is empty. It also wires the close button, and routes download-status
 * updates into the title view. isAdLoaded fixes the card's height, and mediaView's width is 16:9
 * of that height. Media arrives as a bitmap (setImageViewParams) or as a view
 * (setMediaViewParams); both stack a background, an overlay and the content in mediaView, then
 * attach the logo to actionRow.
 */
package ad.card.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;
import com.ralvaren.AspectRatioLayout;

import ad.overlay.container.WebHost;
import ad.view.overlay.BannerAdView;
import app.ads.view2.AdButtonType;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.core.util.message.DensityUtil;
import imageloader.bitmap.cache.ImageLoader;

public class ItemCacheBinding extends BannerAdView {

    /**
     * Used as a dp length twice: isAdLoaded uses it as the card's height, and initialize scales it
     * by 16/9 for mediaView's width. Changing it therefore resizes both while keeping their ratio.
     */
    private static int baseWidthDp = 100;
    private static final String tagKey =NativeDecoder.decodeString(new byte[]{}, 9);

    private ViewGroup inflatedLayout;
    private RelativeLayout contentLayout;
    private LinearLayout actionRow;
    private TextView titleText;
    private AspectRatioLayout mediaView;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or a bitmap loaded from a URL in
     * addBackgroundImage; closeAd recycles whichever is held last.
     */
    private Bitmap bannerBitmap;

    public ItemCacheBinding(@NonNull Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    @Override
    public void closeAd() {
        super.closeAd();
        // The isRecycled check and the reset to null make a second closeAd call, such as a repeat
        // tap on the close button, skip the recycle.
        if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
            bannerBitmap.recycle();
            bannerBitmap = null;
        }
    }

    @Override
    public String getAdType() {
        return StringDecryptor.decryptString(new byte[]{}, 26);
    }

    @Override
    public void initialize() {
        // Inflated with no parent, so its size comes only from the params passed to addView below:
        // full width, content height, pinned to the bottom.
        inflatedLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.o5h, null);
        FrameLayout.LayoutParams layoutParms = new FrameLayout.LayoutParams(-1, -2);
        layoutParms.gravity = Gravity.BOTTOM;
        addView(inflatedLayout, layoutParms);

        contentLayout = findViewById(R.id.bcr);
        titleText = findViewById(R.id.kyq);
        TextView actionBtn = findViewById(R.id.g5c);
        TextView mediaAssetView = findViewById(R.id.c96);
        mediaView = findViewById(R.id.x8z);
        ImageView closeBtnX = findViewById(R.id.jgq);
        // actionRow is built in code rather than in the layout, and gets id ng5 so the
        // ViewBinder's text id resolves to it. It sits at the bottom-right of contentLayout, and
        // setGGLogo later places the logo there.
        actionRow = new LinearLayout(getContext());
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionRow.setId(R.id.ng5);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(-2, -2);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentLayout.addView(actionRow, btnParams);
        // The binder maps each ad role to a view id inside inflatedLayout; the ids must match the
        // views found above or the roles land on other views.
        nativeAd = new ViewBinder.Builder(inflatedLayout).setCallToActionId(R.id.kyq).setAdLogoId(R.id.x8z)
                .setTextId(R.id.ng5).setTitleId(R.id.g5c).setMediaId(R.id.c96);

        // 设置宽高比
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Multiplying before dividing keeps integer precision. Example: if dpToPx(100) returns
        // 200, the width is 16 * 200 / 9 = 3200 / 9 = 355 px, about 16:9 against the 200 px height
        // set in isAdLoaded.
        layoutParams.width = 16 * DensityUtil.dpToPx(getContext(), baseWidthDp) / 9;
        mediaView.setLayoutParams(layoutParams);

        // These views are collected in the base class's childViews list alongside the views it
        // already holds.
        childViews.add(contentLayout);
        childViews.add(mediaView);
        childViews.add(titleText);
        childViews.add(actionBtn);
        String adDescriptionText = "";
        if (!TextUtils.isEmpty(adModel.getDesc())) {
            adDescriptionText = adModel.getDesc();
        }
        if (!TextUtils.isEmpty(adDescriptionText)) {
            mediaAssetView.setText(adDescriptionText);

        } else {
            // INVISIBLE rather than GONE keeps the empty description's space, so the rest of the
            // layout does not shift.
            mediaAssetView.setVisibility(View.INVISIBLE);
        }

        String titleInfo = adModel.getTitle();
        if (!TextUtils.isEmpty(titleInfo)) {
            titleText.setText(titleInfo);
        } else {
            // When the ad has no title, a fixed text is shown instead, so the title view is never
            // blank.
            titleText.setText(StringDecryptor.decryptString(new byte[]{}, 98));
        }
        String actionName= !TextUtils.isEmpty(adModel.getButtonText()) ? adModel.getButtonText() : NativeDecoder.decodeString(new byte[]{}, 26);
        actionBtn.setText(actionName);



        // The empty listener consumes taps on the card background, so they do not reach views
        // underneath; the child views keep their own handling.
        this.setOnClickListener(new OnClickListener() {
            @Override  // 拦截点击
            public void onClick(View view) {

            }
        });

        closeBtnX.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAd();
            }
        });


        // Download progress is written into titleText, so status text replaces the title while a
        // download runs.
        setDownloadListener(titleText);

    }

    @Override
    public boolean isAdLoaded() {
        // The width matches the parent and the height is baseWidthDp converted to pixels; the
        // method reports loaded in every case.
        FrameLayout.LayoutParams layoutParms = new FrameLayout.LayoutParams(-1, DensityUtil.dpToPx(getContext(), baseWidthDp));
        this.setLayoutParams(layoutParms);
        return true;
    }
    @Override
    public void showAd(WebHost webHost) {
        super.showAd(webHost);
        AnimatorSet animatorSet = new AnimatorSet();
        // Keyframes swing the title between +15 and -15 and back through 0 six times, ending at 0.
        // With duration 1000 the whole sequence takes one second and then repeats with no end; the
        // set is stored in the base field animator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(titleText, StringDecryptor.decryptString(new byte[]{}, 61), 0F,15F, 0F,-15F, 0F,15F, 0f,-15F, 0f,15F, 0f,-15F, 0f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(animator);
        this.animator = animatorSet;
        animatorSet.start();
    }

    @Override
    public void setDownloadListener(TextView textView) {

        adModel.setDownloadListener(new AdButtonType.DownloadListener() {
            @Override
            public void onDownloading(int i) {
                // Each callback changes the text only when the ad has a non-empty title and a view
                // was given. Here the progress value i is ignored and the title is restored.
                String info =adModel.getTitle();
                if (!TextUtils.isEmpty(info)) {
                    if (textView != null) {
                        textView.setText(adModel.getTitle());
                    }
                }
            }
            @Override
            public void onDownloadStatus() {
                String info =adModel.getTitle();
                if (!TextUtils.isEmpty(info)) {
                    if (textView != null) {
                        // Replaces the title with a fixed status text.
                        textView.setText(StringDecryptor.decryptString(new byte[]{}, 7));
                    }
                }
            }

            @Override
            public void onFinished() {
                String info = adModel.getTitle();
                if (!TextUtils.isEmpty(info)) {
                    if (textView != null) {
                        // A different fixed text marks the finished download.
                        textView.setText(StringDecryptor.decryptString(new byte[]{}, 23));
                    }
                }
            }

            // The install and failure callbacks leave the view unchanged.
            @Override
            public void onNotInstalled() {

            }

            @Override
            public void onFailed(int code, String message) {
            }

            @Override
            public void onInstalled() {
            }
        });
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView adImageView = new ImageView(getContext());
        adImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        adImageView.setImageBitmap(bitmap);
        adImageView.setId(R.id.je2);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams layoutParms = new FrameLayout.LayoutParams(-1, -1);
        layoutParms.gravity = Gravity.CENTER;
        // Only square bitmaps under 150 px keep their own size. For example, 100x100 is shown at
        // 100x100 and centred, while 100x200 or 200x200 fills mediaView.
        if (width == height && (width < 150 || height < 150)) {
            layoutParms.width = width;
            layoutParms.height = height;
        }
        // A mutable RGB_565 copy becomes the background, so closeAd recycles the copy and never
        // the caller's bitmap.
        bannerBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        addBackgroundImage(mediaView, bannerBitmap);
        // Views added later draw on top, so the order is background, then overlay drawable, then
        // this foreground image, which the FIT_CENTER scale type letterboxes inside mediaView.
        mediaView.addView(adImageView, layoutParms);
        setGGLogo(actionRow);
    }

    private void addBackgroundImage(FrameLayout mediaView, Bitmap bitmap) {
        // With a bitmap, the background and the ehx overlay are added at once. Without one, the
        // same two layers are added empty and the image is fetched from getImageUrl. If there is
        // no URL either, only a solid colour is set.
        if (bitmap != null) {
            mediaView.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(-1, -1));
            ImageView backImg = new ImageView(getContext());
            backImg.setScaleType(ImageView.ScaleType.FIT_XY);
            backImg.setImageResource(R.drawable.ehx);
            mediaView.addView(backImg, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String bgUrl = getImageUrl();
            if (!TextUtils.isEmpty(bgUrl)) {
                ImageView backImg2 = createImageView(getContext(), null);
                mediaView.addView(backImg2, new FrameLayout.LayoutParams(-1, -1));
                ImageView backImg = new ImageView(getContext());
                backImg.setScaleType(ImageView.ScaleType.FIT_XY);
                backImg.setImageResource(R.drawable.ehx);
                mediaView.addView(backImg, new FrameLayout.LayoutParams(-1, -1));

                loadImage(bgUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        // If tracker is null by the time the load finishes, the callback only logs
                        // and leaves the views untouched.
                        if (tracker == null) {
                            Logger2.d(StringDecryptor.decryptString(new byte[]{}, 103), NativeDecoder.decodeString(new byte[]{}, 122));
                            return;
                        }
                        if (bitmap == null) {
                            Logger2.w(StringDecryptor.decryptString(new byte[]{}, 221), NativeDecoder.decodeString(new byte[]{}, 75));
                            String defaultColor = NativeDecoder.decodeString(new byte[]{}, 170);
                            // A null result falls back to a solid background colour, as a load
                            // failure does.
                            mediaView.setBackgroundColor(Color.parseColor(defaultColor));
                            return;
                        }
                        Logger2.w(NativeDecoder.decodeString(new byte[]{}, 104), NativeDecoder.decodeString(new byte[]{}, 89));
                        // The loaded bitmap replaces bannerBitmap, so closeAd will recycle this
                        // one.
                        bannerBitmap = bitmap;
                        backImg2.setImageBitmap(bannerBitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String error) {
                        if (tracker == null) {
                            Logger2.d(NativeDecoder.decodeString(new byte[]{}, 62), NativeDecoder.decodeString(new byte[]{}, 34));
                            return;
                        }
                        Logger2.w(StringDecryptor.decryptString(new byte[]{}, 222), NativeDecoder.decodeString(new byte[]{}, 2) + error);
                        String defaultColor = StringDecryptor.decryptString(new byte[]{}, 166);
                        mediaView.setBackgroundColor(Color.parseColor(defaultColor));
                    }
                });
            } else {
                String defaultColor = NativeDecoder.decodeString(new byte[]{}, 152);
                mediaView.setBackgroundColor(Color.parseColor(defaultColor));
            }
        }
        Logger2.w(StringDecryptor.decryptString(new byte[]{}, 82), StringDecryptor.decryptString(new byte[]{}, 132));
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams layoutParms =  new FrameLayout.LayoutParams(-1, -1);
        // 给广告view 加上一个背景图片
        addBackgroundImage(mediaView, adModel.getLogo());
        // The supplied media view goes on top of the background layers, filling mediaView.
        mediaView.addView(view, layoutParms);
        setGGLogo(actionRow);
    }
}
