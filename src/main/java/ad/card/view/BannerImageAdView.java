/*
 * Builds a banner ad view that shows an image over a cropped, overlaid copy of itself, with the
 * ad's title, description and button text in a separately inflated bottom layout. initialize must
 * run first, because it inflates the layouts and sets container, mainImage and iconView, which
 * setImageViewParams and setMediaViewParams use directly. The ad image arrives either as a ready
 * Bitmap through setImageViewParams or as a media view plus a URL loaded with Glide through
 * setMediaViewParams. The bitmap field holds whichever bitmap was last stored by
 * setImageViewParams or by the load callback, and closeAd recycles it.
 */
package ad.card.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;
import com.ralvaren.AspectRatioLayout;

import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import app.asset.cache.Logger2;
import imageloader.bitmap.cache.ImageLoader.LoadCallback;
import app.common.text.StringDecryptor;
import ad.view.overlay.BannerAdView;
import com.bumptech.glide.Glide;

public class BannerImageAdView extends BannerAdView {
    private static final String TAG = BannerImageAdView.class.getSimpleName();
    private View contentView;
    private ImageView iconView;
    private RelativeLayout bottomLayout;
    private AspectRatioLayout container;
    private ImageView mainImage;
    /**
     * Set by setImageViewParams as an RGB_565 copy or by loadBackground's load callback; closeAd
     * recycles it and sets it back to null.
     */
    private Bitmap bitmap;
    private View.OnClickListener clickListener;

    public BannerImageAdView(@NonNull Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    @Override
    public void closeAd() {
        Logger2.logDebugMessage(TAG, NativeDecoder.decodeString(new byte[]{}, 53) + this.tracker.getRawJson());
        // The parent close runs before recycling, and the recycled check stops a second closeAd
        // from recycling the same bitmap again.
        super.closeAd();
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    /**
     * Fills the layout's background, with an image layer at the bottom and an R.drawable.ehx layer
     * stretched over it by FIT_XY. A given bitmap is used directly; otherwise the ad's image URL
     * is loaded into an empty view, and with no URL only a background color is set.
     */
    private void loadBackground(final AspectRatioLayout aspectRatioLayout, Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // CENTER_CROP fills the whole layout, so a 300x100 bitmap in a square layout is scaled
            // until the square is covered and the excess width is cut off.
            ImageView imageView = createImageView(this.getContext(), bitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            aspectRatioLayout.addView(imageView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

            ImageView imageView1 = new ImageView(this.getContext());
            imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView1.setImageResource(R.drawable.ehx);
            aspectRatioLayout.addView(imageView1, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        } else {
            final String imageUrl = this.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // The empty view is added before the load starts, so the overlay order stays the
                // same however long the image takes to arrive.
                final ImageView finalImageView = createImageView(this.getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                aspectRatioLayout.addView(finalImageView, layoutParams);
                ImageView final1ImageView = new ImageView(this.getContext());
                final1ImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                final1ImageView.setImageResource(R.drawable.ehx);
                aspectRatioLayout.addView(final1ImageView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                loadImage(imageUrl, new LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        // With no tracker the callback only logs, and neither the image nor the
                        // background color is changed.
                        if (BannerImageAdView.this.tracker == null) {
                            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 245), NativeDecoder.decodeString(new byte[]{}, 239));
                        } else {
                            if (bitmap == null) {
                                Logger2.logInfo(TAG, NativeDecoder.decodeString(new byte[]{}, 129));
                                aspectRatioLayout.setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 42)));
                            } else {
                                Logger2.logInfo(TAG, NativeDecoder.decodeString(new byte[]{}, 166));
                                // Storing the loaded bitmap in the field lets closeAd recycle it
                                // later.
                                BannerImageAdView.this.bitmap = bitmap;
                                finalImageView.setImageBitmap(BannerImageAdView.this.bitmap);
                            }
                        }
                    }

                    @Override
                    public void onLoadFail(String url, String error) {
                        if (BannerImageAdView.this.tracker == null) {
                            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 139), NativeDecoder.decodeString(new byte[]{}, 7));
                        } else {
                            Logger2.logInfo(TAG, StringDecryptor.decryptString(new byte[]{}, 248) + error);
                            aspectRatioLayout.setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 238)));
                        }
                    }
                });
            } else {
                aspectRatioLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 121)));
            }
        }
        // Logged after either branch, whatever the outcome of the load callback.
        Logger2.logInfo(TAG, NativeDecoder.decodeString(new byte[]{}, 21));
    }

    /**
     * The bottom layout is not added to this view in initialize; callers get it here to place it
     * themselves.
     */
    public RelativeLayout getBottomView() {
        return this.bottomLayout;
    }

    @Override
    public String getAdType() {
        return StringDecryptor.decryptString(new byte[]{}, 141);
    }

    @Override
    public void initialize() {
        // The content view and the bottom layout are inflated separately, with no parent. The
        // container and the icon come from the content view, while the title, description, action
        // and main image come from the bottom layout.
        contentView = View.inflate(this.getContext(), R.layout.wiv, null);
        nativeAd = new ViewBinder.Builder(this.contentView).setAdLogoId(R.id.one);
        container = contentView.findViewById(R.id.one);
        iconView = contentView.findViewById(R.id.xbv);
        bottomLayout = (RelativeLayout) View.inflate(this.getContext(), R.layout.phd, null);
        TextView titleView = bottomLayout.findViewById(R.id.nvv);
        mainImage = bottomLayout.findViewById(R.id.svb);
        nativeAd.setTitleId(R.id.nvv);
        TextView descriptionView = bottomLayout.findViewById(R.id.fyz);
        nativeAd.setMediaId(R.id.fyz);
        TextView actionView = bottomLayout.findViewById(R.id.e_2);
        nativeAd.setCallToActionId(R.id.e_2);
        nativeAd.setAdLogoId(R.id.one);
        titleView.setText(this.adModel.getTitle());
        descriptionView.setText(this.adModel.getDesc());
        actionView.setText(this.adModel.getButtonText());
        // The title, description and action views are added to childViews.
        this.childViews.add(titleView);
        this.childViews.add(descriptionView);
        this.childViews.add(actionView);
        // With no logo the icon keeps whatever the inflated layout gives it.
        if (this.adModel.getLogo() != null) {
            this.iconView.setImageBitmap(this.adModel.getLogo());
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.addView(this.contentView, layoutParams);
    }

    @Override
    public void setImageViewParams(final Bitmap bitmap) {
        // This view shows the full image with FIT_CENTER and is added to the container after
        // loadBackground, so it comes after the cropped and overlay layers in child order.
        final ImageView imageView = new ImageView(this.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.je2);
        mainImage.setImageBitmap(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        frameLayoutParams.gravity = Gravity.CENTER;
        // Small images keep their own size instead of filling the container.
        if (width < 150.0F || height < 150.0F) {
            frameLayoutParams.width = width;
            frameLayoutParams.height = height;
        }

        // Only the RGB_565 copy goes into the field, so closeAd recycles the copy and leaves the
        // caller's bitmap alone. The copy is also passed on, and because it is not null,
        // loadBackground takes its direct branch.
        this.bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        this.loadBackground(container, this.bitmap);
        container.addView(imageView, frameLayoutParams);
    }

    @Override
    public void setMediaViewParams(View view) {
        // The media view is added at full size first. When the ad has an image URL, Glide then
        // loads it into mainImage in the bottom layout.
        container.addView(view, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        if (TextUtils.isEmpty(adModel.getImageUrl())) return;
        Glide.with(view.getContext()).load(adModel.getImageUrl()).into(mainImage);
    }

    @Override
    public boolean isAdLoaded() {
        // Always reports the ad as loaded, whatever its state.
        return true;
    }
}
