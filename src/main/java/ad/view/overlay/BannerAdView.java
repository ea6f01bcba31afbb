package ad.view.overlay;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.Oo.o.Oo.NativeDecoder;

import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import imageloader.bitmap.cache.ImageLoader;

/**
 * Base of the self-rendered ad templates (ad/card/view): a frame that lays out one native ad of a
 * request. The template builds its views in {@link #initialize()}, lays them out for the ad in
 * {@link #isAdLoaded()} (false: it can't show it), takes the ad's video view or
 * picture, and names its clickable views in {@link #childViews}; {@link #showAd(WebHost)} hands the
 * frame to the host, puts the ad's title, text and button that the screen does not show yet on the
 * frame, registers the clickable views with the ad's network and tells the request it is on screen.
 */
public abstract class BannerAdView extends FrameLayout {
    /** The native ad shown. */
    protected final NativeAdData adModel;
    /** The request of the ad. */
    protected final AdRequest tracker;
    /** The view ids the template names for the network; set by the template in initialize. */
    protected ViewBinder.Builder nativeAd;
    /** The template's clickable views. */
    protected final List<View> childViews = new ArrayList<>();
    protected WebHost host;
    /** False once the template finds it can't show the ad. */
    protected boolean ready = true;
    /** The template's running animation (stopped on close). */
    protected Animator animator;
    /** A picture the template loaded for itself (SplashAdView's brand badge). */
    protected Bitmap cachedBitmap;

    public BannerAdView(Context context, NativeAdData nativeAdData) {
        super(context);
        this.adModel = nativeAdData;
        this.tracker = nativeAdData == null ? null : nativeAdData.getRequest();
    }

    public abstract String getAdType();

    /** Builds the template's views and adds them to this frame. */
    public abstract void initialize();

    public abstract boolean isAdLoaded();

    /** The ad's picture, once loaded. */
    public void setImageViewParams(Bitmap bitmap) {
    }

    /** The ad's own video/media view. */
    public void setMediaViewParams(View mediaView) {
    }

    public String getImageUrl() {
        return adModel == null ? null : adModel.getImageUrl();
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    public void loadImage(String url, ImageLoader.LoadCallback callback) {
        ImageLoader.shared().loadImage(getContext(), url, callback);
    }

    public void showAd(WebHost webHost) {
        this.host = webHost;
        initialize();
        if (!isAdLoaded()) {
            // the template could not lay the ad out
            if (tracker != null) {
                tracker.onShowFailed("-1", getAdType());
            }
            return;
        }
        renderAd(webHost);
    }

    /** The steps after the template's layout: the ad's media or picture, the frame handed to the host, its views registered, the request told. */
    protected void renderAd(WebHost webHost) {
        View mediaView = adModel.getMediaView();
        if (mediaView != null) {
            if (mediaView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            setMediaViewParams(mediaView);
        } else if (!TextUtils.isEmpty(getImageUrl())) {
            loadImage(getImageUrl(), new ImageLoader.LoadCallback() {
                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    if (bitmap != null && tracker != null) {
                        setImageViewParams(bitmap);
                    }
                }

                @Override
                public void onLoadFail(String url, String message) {
                }
            });
        }
        webHost.attachView(this, getAdType());
        addMissingTexts();
        registerView(nativeAd == null ? null : nativeAd.build());
        if (tracker != null) {
            tracker.onShown();
        }
    }

    /**
     * The ad's title, text and button that no text view on the screen the frame went to shows (a template
     * that keeps them in a view of its own, or has none) go in a row at the frame's foot, as clickable views.
     */
    protected void addMissingTexts() {
        if (adModel == null) {
            return;
        }
        List<String> shown = new ArrayList<>();
        collectTexts(getRootView(), shown);
        String[] texts = {adModel.getTitle(), adModel.getDesc(), adModel.getButtonText()};
        LinearLayout row = null;
        for (int i = 0; i < texts.length; i++) {
            if (TextUtils.isEmpty(texts[i]) || shown.contains(texts[i])) {
                continue;
            }
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setBackgroundColor(0x99000000);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            TextView textView = i == 2 ? new Button(getContext()) : new TextView(getContext());
            textView.setText(texts[i]);
            if (i < 2) {
                textView.setTextColor(Color.WHITE);
                textView.setSingleLine(true);
            }
            row.addView(textView, new LinearLayout.LayoutParams(i == 1 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, i == 1 ? 1 : 0));
            childViews.add(textView);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Registers the template's clickable views, by the binder's ids, with the ad's network. */
    protected void registerView(ViewBinder binder) {
        adModel.registerView(binder, this, childViews,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Hands the frame to the host as it is (a template that registered its views itself) and tells the request it is on screen. */
    public void bindAd(WebHost webHost, String adType) {
        this.host = webHost;
        webHost.attachView(this, adType);
        if (tracker != null) {
            tracker.onShown();
        }
    }

    /** Puts the network's ad mark (its logo, when the ad carries one) into the template's logo row. */
    public void setGGLogo(LinearLayout logoLayout) {
        if (logoLayout == null || adModel == null || adModel.getLogo() == null) {
            return;
        }
        logoLayout.removeAllViews();
        logoLayout.addView(createImageView(getContext(), adModel.getLogo()),
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The delay before a template offers its close button: the request's close setting, read as PopupAdView reads it. */
    protected int getDelay(AdRequest request) {
        return request == null ? 0 : request.getIntExtra(NativeDecoder.decodeString(new byte[]{}, 140));
    }

    /** Lets the template show the download of the ad's app in the given text. */
    public void setDownloadListener(TextView textView) {
    }

    /** The template's hook when its ad is clicked (PopupAdView resizes its close button there). */
    public void onClick() {
    }

    /** Takes the template off the screen; the close kind that a template's close check gives is not read here. */
    public void closeAd(int closeType) {
        closeAd();
    }

    /** Takes the template off the screen. */
    public void closeAd() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        childViews.clear();
        host = null;
    }
}
