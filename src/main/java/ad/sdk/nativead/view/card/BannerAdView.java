/*
 * Builds a native banner ad view that fills its parent and pulses one child while the ad shows.
 * initialize() inflates one of two layouts picked from the tracker's layout extra, fills the
 * title, description and call-to-action text, and hides the close button. showAd() reveals that
 * button, at once or after a delay, and starts the animation. setMediaViewParams and
 * setImageViewParams stack a cover image, the ad content and a bottom-right logo inside the
 * aspect-ratio media area, so they need the views that initialize() creates. cachedBitmap is
 * shared by the image paths and closeAd, which recycles it.
 */
package ad.sdk.nativead.view.card;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.text.StringDecryptor;
import imageloader.bitmap.cache.ImageLoader;
import app.asset.cache.Logger2;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.ads.view2.AdButtonType;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import com.rkwh.ztztzs.R;
import com.Oo.o.Oo.NativeDecoder;
import com.ralvaren.AspectRatioLayout;

public class BannerAdView extends ad.view.overlay.BannerAdView {
    private static final String logTag = NativeDecoder.decodeString(new byte[]{}, 206);
     /**
      * Either a mutable RGB_565 copy made in setImageViewParams or the bitmap delivered by a URL
      * load in addCoverImage; closeAd recycles it and clears it.
      */
     private Bitmap cachedBitmap;
    private View rootView;
    private ImageView closeButton;
    private LinearLayout logoContainer;
     /**
      * After initLayout this is 16 or 17, because any other extra value falls back to 16;
      * formatCode only inserts its separator for 16.
      */
     private int layoutType;
    private int layoutResId;
    private TextView bodyView;
    private AspectRatioLayout mediaView;
    private TextView descriptionView;
     private TextView titleView;
    public BannerAdView(@NonNull Context context, @NonNull NativeAdData nativeAdData) {
        super(context, nativeAdData);

    }

    @Override
    public void closeAd() {
        super.closeAd();
         // The null and isRecycled checks plus the reset to null make a second close a no-op
         // instead of recycling the same bitmap twice.
         if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    public String getAdType() {
        return StringDecryptor.decryptString(new byte[]{}, 208);
    }

    @Override
    public void initialize() {
         // Must run first: it inflates the layout and sets rootView, which the binder and every
         // findViewById below depend on.
         initLayout();
        nativeAd = new ViewBinder.Builder(rootView)
                .setCallToActionId(R.id.kyq)
                .setAdLogoId(R.id.x8z)
                .setTextId(R.id.ng5)
                .setTitleId(R.id.g5c)
                .setMediaId(R.id.c96);
        closeButton = findViewById(R.id.jgq);
        logoContainer = new LinearLayout(getContext());
        titleView = findViewById(R.id.g5c);
        mediaView = findViewById(R.id.x8z);
        descriptionView = findViewById(R.id.c96);
        bodyView = findViewById(R.id.kyq);
        logoContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The logo container takes the id that the binder registers as its text id, so a lookup of
        // that id can reach this container.
        logoContainer.setId(R.id.ng5);

        // The views added to childViews here are rootView, mediaView and bodyView, plus titleView
        // below when it exists.
        childViews.add(rootView);
        childViews.add(mediaView);
        childViews.add(bodyView);
        String description= "";
        if(!TextUtils.isEmpty(adModel.getDesc())){
            description=  adModel.getDesc();
        }
        if(!TextUtils.isEmpty(description)){
            descriptionView.setText(description);
        }else{
            // INVISIBLE rather than GONE keeps the description's space, so the layout does not
            // shift when it is empty.
            descriptionView.setVisibility(View.INVISIBLE);
        }
        // With no title, a fixed fallback string is used, and both cases pass through formatCode
        // for the four-character rule.
        String text = TextUtils.isEmpty(adModel.getTitle()) ?
                formatCode(StringDecryptor.decryptString(new byte[]{}, 39)) : formatCode(adModel.getTitle());
        bodyView.setText(text);
        if (titleView != null) {
            String title = !TextUtils.isEmpty(adModel.getTitle()) ? adModel.getTitle() : NativeDecoder.decodeString(new byte[]{}, 247);
            titleView.setText(title);
             childViews.add(titleView);
        }
        setViewListener(bodyView);
         // The close button stays hidden until showAd decides when to reveal it.
         closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isAdLoaded() {
         // Sizes this view to fill its FrameLayout parent and centres it, then reports the ad as
         // loaded every time.
         FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public void showAd(WebHost webHost) {
        super.showAd(webHost);
        // A positive delay reveals the close button later on a Handler bound to the calling
        // thread's looper, while zero or a negative delay reveals it at once.
        int delay = getDelay(tracker);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeButton.setVisibility(View.VISIBLE);
                }
            }, delay);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        View view = rootView.findViewById(R.id.io1);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators run the same keyframes, 1 to 0.8 and back to 1, on the view with id io1.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 53), new float[]{1f, 0.8f, 1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 213), new float[]{1f, 0.8f, 1f});

        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        // Each cycle lasts 1000 ms, and because both children repeat forever the set never ends on
        // its own.
        animatorSet.setDuration(1000);

        animatorSet.play(scaleX).with(scaleY);
        // The running set is kept in the inherited animator field so that other code with access
        // to that field can reach it.
        animator=animatorSet;

        animatorSet.start();
    }

    @Override
    public void setMediaViewParams(View mediaView) {
         FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // With ratio 1.6 the media area is 1.6 times as wide as it is tall.
        this.mediaView.setRatio(1.6f);
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 152), StringDecryptor.decryptString(new byte[]{}, 188) + 1.6f);
        // Children stack in the order they are added: cover and overlay first, then the ad's media
        // view, then the logo on top.
        addCoverImage(this.mediaView, adModel.getLogo());

        // A ConstraintLayout is added without parameters and keeps its own, while any other view
        // is stretched to fill and centred.
        if (mediaView instanceof ConstraintLayout) {
            this.mediaView.addView(mediaView);
        } else {
             this.mediaView.addView(mediaView, layoutParams);
        }
         final FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT with bottom-right gravity pins the logo container to the lower right corner
        // over the media.
        logoLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
         this.mediaView.addView(logoContainer, logoLayoutParams);

        setGGLogo(logoContainer);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
         ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.je2);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
         layoutParams.gravity = Gravity.CENTER;
        // The cover gets a mutable RGB_565 copy, which closeAd later recycles, while the centred
        // image view keeps the original bitmap.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        addCoverImage(mediaView, cachedBitmap);
        mediaView.addView(imageView, layoutParams);
        final FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        logoLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(logoContainer, logoLayoutParams);

        setGGLogo(logoContainer);
    }

    private void initLayout() {
         // The tracker's layout extra selects the layout resource, and any unknown value is
         // normalised to 16.
         int orientation = tracker.getIntExtra(AdRequest.KEY_LAYOUT);
        layoutType = orientation;
        switch (layoutType) {
            case 16:
                layoutResId = R.layout.hnn;
                break;
            case 17:
                layoutResId = R.layout.cfe;
                break;
            default:
                 layoutType = 16;
                // Writes a value back into the tracker so that later reads see the fallback
                // choice.
                tracker.putExtra(NativeDecoder.decodeString(new byte[]{}, 156), NativeDecoder.decodeString(new byte[]{}, 238));
                layoutResId = R.layout.hnn;
                break;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // Inflating with a null parent ignores the root layout's own parameters, so the
        // width-matching, wrap-height, centred parameters above decide its size.
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        addView(view, layoutParams);
        setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 98)));
        rootView = findViewById(R.id.bcr);
    }

    // In the layout of type 16, a four-character value gets a separator in its middle.
    private String formatCode(String str) {
        // Null or empty input is returned unchanged; for example "ABCD" in layout 16 becomes "AB",
        // the separator, then "CD", while "ABCDE" stays as it is.
        if (!TextUtils.isEmpty(str)) {
            if (str.length() == 4 && layoutType == 16) {
                return str.substring(0, 2) + NativeDecoder.decodeString(new byte[]{}, 153) + str.substring(2);
            }
        }
        return str;
    }

    /**
     * Puts a full-size cover image under the drawable ehx, stretched with FIT_XY, taking the cover
     * from the given bitmap first and from the ad's image URL second, and sets a plain background
     * colour if neither exists.
     */
    private void addCoverImage(AspectRatioLayout root, Bitmap coverBitmap) {
        if (coverBitmap != null) {
            ImageView imageView = createImageView(getContext(), coverBitmap);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            root.addView(imageView, layoutParams);

            ImageView imageView1 = new ImageView(getContext());
            imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView1.setImageResource(R.drawable.ehx);
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            root.addView(imageView1, layoutParams1);
        } else {
            String coverUrl = getImageUrl();
            if (!TextUtils.isEmpty(coverUrl)) {
                // The image view is added empty so that the overlay sits above it, and its bitmap
                // arrives later in onLoadSuccess.
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                root.addView(imageView, layoutParams);

                ImageView imageView1 = new ImageView(getContext());
                imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView1.setImageResource(R.drawable.ehx);
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                root.addView(imageView1, layoutParams1);

                loadImage(coverUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadFail(String url, String msg) {
                        // A null tracker makes the callback only log and return without touching
                        // the views.
                        if (tracker == null) {
                            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 154), NativeDecoder.decodeString(new byte[]{}, 107));
                            return;
                        }
                        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 121), NativeDecoder.decodeString(new byte[]{}, 81) + msg);
                        root.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 57)));
                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        if (tracker == null) {
                            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 191), NativeDecoder.decodeString(new byte[]{}, 44));
                            return;
                        }
                        // A successful load with a null bitmap is handled like a failure: root
                        // gets a background colour instead of an image.
                        if (bitmap == null) {
                            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 24), NativeDecoder.decodeString(new byte[]{}, 70));
                            root.setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 251)));
                            return;
                        }
                        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 66), NativeDecoder.decodeString(new byte[]{}, 4));
                        // The loaded bitmap is kept so that closeAd recycles it along with the
                        // view.
                        cachedBitmap = bitmap;
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } else {
                root.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 181)));
            }
        }
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 31), StringDecryptor.decryptString(new byte[]{}, 149));
    }

     private void setViewListener(final TextView textView) {
        // An empty click listener still makes this view clickable, so taps on the banner are
        // consumed here and do not reach views behind it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             }
        });
        adModel.setDownloadListener(new AdButtonType.DownloadListener() {
            @Override
            public void onDownloading(int i) {
                 // Each text update requires a non-empty title, even in the callbacks that show a
                 // fixed string instead of the title; the progress value i is not used.
                 if (!TextUtils.isEmpty(adModel.getTitle()) && textView != null) {
                    textView.setText(formatCode(adModel.getTitle()));
                }
            }

            @Override
            public void onDownloadStatus() {
                 if (!TextUtils.isEmpty(adModel.getTitle()) && textView != null) {
                    textView.setText(formatCode(NativeDecoder.decodeString(new byte[]{}, 101)));
                }
            }

            @Override
            public void onNotInstalled() {
             }

            @Override
            public void onFailed(int code, String message) {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onFinished() {
                 if (!TextUtils.isEmpty(adModel.getTitle()) && textView != null) {
                    textView.setText(formatCode(StringDecryptor.decryptString(new byte[]{}, 127)));
                }
            }
        });
        // Stretches the inner image view to the root's size until it covers it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each layout pass compares the image view with id s8v against the root's size.
                int rootWidth = rootView.getWidth();
                int rootHeight = rootView.getHeight();

                View imageView = rootView.findViewById(R.id.s8v);
                int imageWidth = imageView.getWidth();
                int imageHeight = imageView.getHeight();

                // If the image is smaller in either direction it is resized and the listener
                // stays, which triggers another pass; for example, with a 1080x600 root and a
                // 1080x400 image it is set to 1080x600, and the next pass removes the listener.
                if (imageWidth < rootWidth || imageHeight < rootHeight) {
                    ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
                    imageParams.width = rootWidth;
                    imageParams.height = rootHeight;
                    imageView.setLayoutParams(imageParams);
                } else {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Tapping the close button runs this class's closeAd, so the cached bitmap is
                 // also recycled.
                 closeAd();
            }
        });
    }
}
