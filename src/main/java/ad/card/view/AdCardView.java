/*
 * Builds, sizes and places a native ad card on top of the BannerAdView base. initialize picks a
 * layout resource from the tracker's layout index, inflates it, fills the title, description,
 * button and icon views, and registers them with a ViewBinder builder. isAdLoaded then reads
 * sizes, margins and position percentages from the tracker's extras, clamps and derives the card's
 * size, adjusts button and text sizes for each layout index, applies the layout params and writes
 * the final values back into the tracker. showAd shows the close button at once or after a delay,
 * or hides it when a tracker extra matches a decoded value. The image and media setters put the ad
 * content over a background inside the aspect-ratio container, so they and isAdLoaded depend on
 * the fields initialize sets first.
 */
package ad.card.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;
import com.ralvaren.AspectRatioLayout;

import app.ads.view2.AdButtonType;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import app.asset.cache.DeviceInfo;
import app.asset.cache.IntPair;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.promo.host.PromoManager;
import app.ui.AdViewUtils;
import app.ui.DisplayUtil;
import app.weighting.WeightedPicker;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.WebHost;
import ad.view.overlay.BannerAdView;
import com.bumptech.glide.Glide;
import imageloader.bitmap.cache.ImageLoader;

public class AdCardView extends BannerAdView {

    private static final String LOG_TAG = NativeDecoder.decodeString(new byte[]{}, 207);

    /**
     * Screen size in pixels, read from the display metrics in initialize. isAdLoaded uses it to
     * re-center a shrunk card and as the content size for layout index 1.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Card margins, read from tracker extras in isAdLoaded, possibly changed by the clamp or by
     * the layout-1 branch, and then written back into the tracker.
     */
    private int marginTop;
    private int marginLeft;

    /**
     * Card content size. isAdLoaded makes it square (height equals width) before the per-layout
     * branch may change the height, as layout 3 does with its 3:4 height.
     */
    private int contentHeight;
    private int contentWidth;

    private ImageView closeButton;
    private AspectRatioLayout ratioLayout;
    private TextView titleView;
    private TextView descriptionView;
    private TextView headlineText;
    private TextView subTitleText;
    private TextView extraText;
    private TextView privacyText;
    private TextView actionText;
    private TextView closeText;
    private TextView buttonView;
    private ImageView iconImage;
    private LinearLayout logoContainer;

    private Bitmap coverBitmap;
    private Bitmap iconBitmap;

    /**
     * Layout index from the tracker, 0 to 7. selectLayout resets unknown values to 0. It chooses
     * the inflated resource and the sizing branch in isAdLoaded.
     */
    private int layoutIndex;
    private boolean loaded;
    private boolean reservedFlag;
    private int reservedWidth;
    private int reservedHeight;
    /**
     * Root of the inflated layout. Every view lookup in this class goes through it, so it must be
     * inflated before bindViews or any sizing runs.
     */
    private ViewGroup rootView;

    private WebHost webHost;
    /**
     * Layout resource chosen by selectLayout and inflated by initialize.
     */
    private int layoutResId;


    public AdCardView(@NonNull Context context, @NonNull NativeAdData ad) {
        super(context, ad);
    }

    /**
     * Forwards the tapped view to the ad model's click handling, the same as onActionClick and
     * onPrivacyClick. bindViews attaches all three.
     */
    private void onCloseClick(View view) {
        adModel.onViewClicked(view);
    }

    private void onActionClick(View view) {
        adModel.onViewClicked(view);
    }


    /**
     * Maps the tracker's layout index to a layout resource. Indices 3 and 7 share one resource,
     * but isAdLoaded still tells them apart by index. Any other value, such as 9 or -1, is
     * rewritten to index 0 with its resource, so later index checks see 0.
     */
    private void selectLayout() {
        layoutIndex = tracker.getIntExtra(ad.overlay.container.AdRequest.KEY_LAYOUT);
        switch (layoutIndex) {
            case 0:
                layoutResId = R.layout.upd;
                break;
            case 1:
                layoutResId = R.layout.dcn;
                break;
            case 2:
                layoutResId = R.layout.wef;
                break;
            case 3:
            case 7:
                layoutResId = R.layout.t5q;
                break;
            case 4:
                layoutResId = R.layout.xng;
                break;
            case 5:
                layoutResId = R.layout.tuq;
                break;
            case 6:
                layoutResId = R.layout.z_5;
                break;
            default:
                layoutIndex = 0;
                layoutResId = R.layout.upd;
        }
    }

    /**
     * Wires the card's click behavior. closeButton must have been found in the inflated layout, or
     * the call on it throws. The download listener is attached only when the layout has a button
     * view.
     */
    private void bindClickListeners() {
        // Setting any click listener makes the card itself clickable. Taps on its empty areas are
        // therefore consumed here instead of reaching views beneath the card.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        if (buttonView != null) {
            setDownloadListener(buttonView);
        }

    }

    /**
     * Fills the ratio container with a background in one of three ways: a given bitmap drawn
     * center-cropped, an image loaded later from the URL, or a plain color when there is no URL.
     * In both image paths the image view is added before the mask drawable, so the mask draws over
     * it. Views added to the container afterwards, such as the ad image in setImageViewParams,
     * draw above both.
     */
    private void addBackground(AspectRatioLayout container, Bitmap background) {
        if (background != null) {
            int width = background.getWidth();
            int height = background.getHeight();
            // create a view to show the image of background

            ImageView imageView = createImageView(getContext(), background);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView,
                    new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            // overlay drawn over the background image
            ImageView mask = new ImageView(getContext());
            mask.setScaleType(ImageView.ScaleType.FIT_XY);
            mask.setImageResource(R.drawable.ehx);
            container.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        } else {
            // No bitmap was given, so the background comes from the image URL. The placeholder
            // view and the mask are added now, and the callback fills the placeholder later.
            final String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                container.addView(imageView, params);

                final ImageView mask = new ImageView(getContext());
                mask.setScaleType(ImageView.ScaleType.FIT_XY);
                mask.setImageResource(R.drawable.ehx);
                container.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                loadImage(imageUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String modePath, Bitmap bitmap) {
                        // A null tracker makes the callback return without touching any view.
                        if (tracker == null) {
                            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 225), StringDecryptor.decryptString(new byte[]{}, 153));
                            return;
                        }
                        // A null bitmap is handled like a failed load: the container gets a solid
                        // background color instead.
                        if (bitmap == null) {
                            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 38), StringDecryptor.decryptString(new byte[]{}, 144));
                            container.setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 196)));
                            return;
                        }

                        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 98), NativeDecoder.decodeString(new byte[]{}, 79));
                        // The loaded bitmap is kept in coverBitmap, which closeAd recycles.
                        coverBitmap = bitmap;
                        imageView.setImageBitmap(coverBitmap);

                    }

                    @Override
                    public void onLoadFail(String urlPath, String reason) {
                        if (tracker == null) {
                            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 59), StringDecryptor.decryptString(new byte[]{}, 216));
                            return;
                        }
                        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 167), StringDecryptor.decryptString(new byte[]{}, 203) + reason);
                        container.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 58)));
                    }
                });
            } else {
                // With neither a bitmap nor a URL, only a solid background color is set.
                container.setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 138)));
            }
        }

        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 55), StringDecryptor.decryptString(new byte[]{}, 243));
    }


    /**
     * Fills the extended text block only when the ad has a non-empty title. Otherwise the block
     * keeps its layout's default visibility. The ids looked up here must exist in the chosen
     * layout. If one is missing, the resulting exception is caught and logged, and the block may
     * be left partly bound.
     */
    private void bindViews() {
        try {
            String headline = adModel.getTitle();
            if (!TextUtils.isEmpty(headline)) {
                RelativeLayout extRoot = rootView.findViewById(R.id.b_8);
                headlineText = rootView.findViewById(R.id.xrs);
                subTitleText = rootView.findViewById(R.id.zb4);
                extraText = rootView.findViewById(R.id.ewq);
                privacyText = rootView.findViewById(R.id.y1m);
                actionText = rootView.findViewById(R.id.hlh);
                closeText = rootView.findViewById(R.id.wj0);
                extRoot.setVisibility(VISIBLE);

                String subTitle = adModel.getDesc();
                // This local shadows the actionText field. The ad's button text therefore goes
                // into extraText, and the field is reached below through this.actionText.
                String actionText = adModel.getButtonText();
                headlineText.setText(headline);
                subTitleText.setText(subTitle);
                extraText.setText(actionText);

                Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 188), NativeDecoder.decodeString(new byte[]{}, 108) + headline + NativeDecoder.decodeString(new byte[]{}, 60) + subTitle + NativeDecoder.decodeString(new byte[]{}, 238) + actionText);

                // The privacy, action and close labels get fixed decoded strings, not ad data.
                // Each of them forwards its taps to the ad model.
                privacyText.setText(StringDecryptor.decryptString(new byte[]{}, 58));
                privacyText.setOnClickListener(v -> onPrivacyClick(v));

                this.actionText.setText(StringDecryptor.decryptString(new byte[]{}, 170));
                this.actionText.setOnClickListener(v -> onActionClick(v));

                closeText.setText(StringDecryptor.decryptString(new byte[]{}, 68));
                closeText.setOnClickListener(v -> onCloseClick(v));
            } else {
                Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 24), StringDecryptor.decryptString(new byte[]{}, 216));
            }

        } catch (Throwable tr) {
            tr.printStackTrace();
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 93), NativeDecoder.decodeString(new byte[]{}, 38) + tr);
        }
    }


    private void onPrivacyClick(View v) {
        adModel.onViewClicked(v);
    }


    /**
     * Runs the superclass close first, then recycles the cover bitmap. The bitmap is nulled after
     * recycling, so a second call skips it.
     */
    @Override
    public void closeAd() {
        Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 216), NativeDecoder.decodeString(new byte[]{}, 168) + tracker.getAdId());
        super.closeAd();
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
            coverBitmap = null;
        }

    }

    @Override
    public String getAdType() {
        return NativeDecoder.decodeString(new byte[]{}, 23);
    }


    /**
     * Must run before isAdLoaded and the image or media setters, because it sets layoutResId,
     * rootView and every bound view those methods use. selectLayout has to come first because the
     * inflate call needs its resource id.
     */
    @Override
    public void initialize() {
        selectLayout();

        // The system service is looked up by a decoded name and cast to WindowManager. Its default
        // display metrics give the screen size fields.
        WindowManager wm = (WindowManager) getContext().getSystemService(NativeDecoder.decodeString(new byte[]{}, 239));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Inflating with a null parent drops the size attributes of the layout root. The
        // MATCH_PARENT params used when rootView is added at the end of this method take their
        // place.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResId, null);

        this.closeButton = rootView.findViewById(R.id.jgq);
        this.ratioLayout = rootView.findViewById(R.id.x8z);
        this.descriptionView = rootView.findViewById(R.id.c96);
        this.buttonView = rootView.findViewById(R.id.kyq);
        this.iconImage = rootView.findViewById(R.id.svb);
        this.titleView = rootView.findViewById(R.id.g5c);
        this.logoContainer = rootView.findViewById(R.id.ng5);
        View moreText = rootView.findViewById(R.id.bcr);
        bindViews();

        // The builder is also stored in the inherited nativeAd field, which later steps use to add
        // ids. The ad logo id is the ratio layout's id and the text id is the logo container's id.
        ViewBinder.Builder builder = nativeAd = new ViewBinder.Builder(rootView)
                .setAdLogoId(R.id.x8z)
                .setTextId(R.id.ng5);
        // The icon's id is registered as the privacy id only when the layout has an icon view.
        if (iconImage != null) {
            builder.setPrivacyId(iconImage.getId());
        }

        ratioLayout.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        // childViews collects the views registered for interaction: the more-text view, the ratio
        // layout and, further down, the button.
        childViews.add(moreText);
        childViews.add(ratioLayout);
        if (iconImage != null && !TextUtils.isEmpty(adModel.getIconUrl())) {
            // Loads the icon only when both the icon view and its URL exist. A failed load is
            // ignored, so the icon keeps its layout default.
            loadImage(adModel.getIconUrl(), new ImageLoader.LoadCallback() {
                @Override
                public void onLoadSuccess(String modePath, Bitmap bitmap) {
                    if (tracker == null) {
                        Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 83), NativeDecoder.decodeString(new byte[]{}, 77));
                        return;
                    }
                    iconBitmap = bitmap;
                    iconImage.setImageBitmap(iconBitmap);
                }

                @Override
                public void onLoadFail(String urlPath, String reason) {

                }
            });
        }

        // The title and button text fall back to decoded defaults, and the description falls back
        // to an empty string.
        String title = !TextUtils.isEmpty(adModel.getTitle()) ? adModel.getTitle() : NativeDecoder.decodeString(new byte[]{}, 230);
        String contents = !TextUtils.isEmpty(adModel.getDesc()) ? adModel.getDesc() : "";
        String call2Action = !TextUtils.isEmpty(adModel.getButtonText()) ? adModel.getButtonText() : NativeDecoder.decodeString(new byte[]{}, 199);
        if (titleView != null) {
            titleView.setText(title);
            nativeAd.setTitleId(titleView.getId());
        }

        // When the ad has no description, the title is shown in the description view instead. Its
        // id is registered as the media id only when that view exists.
        if (!TextUtils.isEmpty(contents) || !TextUtils.isEmpty(title)) {
            contents = !TextUtils.isEmpty(contents) ? contents : title;
            if (descriptionView != null) {
                descriptionView.setVisibility(VISIBLE);
                descriptionView.setText(contents);
                nativeAd.setMediaId(descriptionView.getId());
            }

        }

        if (buttonView != null) {
            childViews.add(buttonView);
            buttonView.setText(call2Action);
            // The call-to-action id is the same constant used to find buttonView.
            nativeAd.setCallToActionId(R.id.kyq);
        }

        // INVISIBLE keeps the close button's layout space while hiding it. showAd later makes it
        // visible or GONE.
        closeButton.setVisibility(INVISIBLE);
        bindClickListeners();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(rootView, params);
    }

    /**
     * Computes and applies the card's final size and margins, and returns whether that worked. A
     * missing or non-numeric extra makes Integer.parseInt throw a NumberFormatException, which the
     * catch turns into an error report and a false result. It also returns false, and clears
     * ready, when the top margin lies below the window.
     */
    @Override
    public boolean isAdLoaded() {

        boolean isPortrait = false;
        try {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 208), NativeDecoder.decodeString(new byte[]{}, 155) + tracker.getAdId());

            // Sizes come from the window of the top activity, not from the screen fields read in
            // initialize.
            IntPair windowSize = DeviceInfo.getWindowSize(AdOverlayManager.getInstance().getTopActivity());
            int windowWidth = windowSize.getFirst();
            int windowHeight = windowSize.getSecond();
            int cfgWidth = Integer.parseInt(tracker.getExtra(StringDecryptor.decryptString(new byte[]{}, 124)));
            int cfgHeight = Integer.parseInt(tracker.getExtra(StringDecryptor.decryptString(new byte[]{}, 229)));
            // Zero configured sizes switch to orientation defaults: full window width in portrait,
            // full window height in landscape. isPortrait is set only on this path, so it stays
            // false whenever both configured sizes are non-zero.
            if (cfgWidth == 0 || cfgHeight == 0) {
                isPortrait = AdViewUtils.isPortrait(PromoManager.getInstance().getContext());
                if (isPortrait) {
                    cfgHeight = LayoutParams.WRAP_CONTENT;
                    cfgWidth = windowWidth;
                } else {
                    cfgWidth = LayoutParams.WRAP_CONTENT;
                    cfgHeight = windowHeight;
                }

            }


            String weightStr = tracker.getExtra(NativeDecoder.decodeString(new byte[]{-123, -16, -127, -8, -97, -52, -127, 90, 27, 5, 86, -94}, 203));
            // The picked pair holds the horizontal and vertical position percentages. A value of
            // -1 means that axis is unset, as the layout listener below checks.
            Pair<Integer, Integer> weightedPair = WeightedPicker.pickWeighted(weightStr);
            int xScreen = weightedPair.first;
            int yScreen = weightedPair.second;
            // One percent of the window in pixels. For example, a 1080 px wide window gives 10.8
            // px per percent.
            float gapRateWidth = windowWidth / 100.0f;
            float gapRateHeight = windowHeight / 100.0f;

            int xGapOffset = Integer.parseInt(tracker.getExtra(NativeDecoder.decodeString(new byte[]{}, 30)));
            int yGapOffset = Integer.parseInt(tracker.getExtra(StringDecryptor.decryptString(new byte[]{117, 119, 61, 61, 10}, 161)));
            contentWidth = Integer.parseInt(tracker.getExtra(NativeDecoder.decodeString(new byte[]{}, 23)));
            marginLeft = Integer.parseInt(tracker.getExtra(StringDecryptor.decryptString(new byte[]{78, 103, 61, 61, 10}, 247)));
            marginTop = Integer.parseInt(tracker.getExtra(NativeDecoder.decodeString(new byte[]{}, 203)));

            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{122, 113, 118, 101, 110, 102, 83, 43, 120, 82, 104, 100, 102, 68, 51, 68, 51, 102, 55, 53, 71, 81, 61, 61, 10}, 4), NativeDecoder.decodeString(new byte[]{-115, -27, -120, -14, -69, -31, -45, 73, 0, 8, 7}, 255) + tracker.getAdId());
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{-104, -3, -120, -53, -94, -24, -109, 78, 11, 42, 107, -107, -117, -88, -81, 79}, 243), StringDecryptor.decryptString(new byte[]{99, 120, 66, 103, 67, 71, 85, 49, 99, 76, 76, 50, 55, 114, 81, 61, 10}, 128) + windowWidth);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{-96, -59, -80, -13, -102, -48, -85, 118, 51, 18, 83, -83, -77, -112, -105, 119}, 231), NativeDecoder.decodeString(new byte[]{53, 86, 38, 78, 35, 115, 41, -25, -82, -91, -1, 18}, 219) + windowHeight);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{-84, -55, -68, -1, -106, -36, -89, 122, 63, 30, 95, -95, -65, -100, -101, 123}, 209), StringDecryptor.decryptString(new byte[]{68, 87, 81, 67, 101, 120, 115, 61, 10}, 197) + cfgWidth);
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{122, 113, 118, 101, 110, 102, 83, 43, 120, 82, 104, 100, 102, 68, 51, 68, 51, 102, 55, 53, 71, 81, 61, 61, 10}, 180), StringDecryptor.decryptString(new byte[]{54, 73, 51, 109, 106, 79, 121, 109, 10}, 244) + cfgHeight);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{32, 69, 48, 115, 26, 80, 43, -10, -77, -110, -45, 45, 51, 16, 23, -9}, 39), StringDecryptor.decryptString(new byte[]{112, 99, 121, 103, 56, 111, 73, 61, 10}, 185) + xScreen);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{78, 43, 94, 29, 116, 62, 69, -104, -35, -4, -67, 67, 93, 126, 121, -103}, 120), StringDecryptor.decryptString(new byte[]{100, 120, 53, 121, 73, 70, 69, 61, 10}, 192) + yScreen);
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{97, 65, 49, 52, 79, 49, 73, 89, 89, 55, 55, 55, 50, 112, 116, 108, 101, 49, 104, 102, 118, 119, 61, 61, 10}, 43), StringDecryptor.decryptString(new byte[]{81, 121, 66, 81, 79, 70, 85, 70, 81, 65, 61, 61, 10}, 182) + screenWidth);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{96, 5, 112, 51, 90, 16, 107, -74, -13, -46, -109, 109, 115, 80, 87, -73}, 199), NativeDecoder.decodeString(new byte[]{}, 199) + screenHeight);
            // If the card's bottom would pass the window height, the width is shrunk to fit and
            // the card re-centered on the screen width. For example, windowHeight 1920, marginTop
            // 1200 and contentWidth 900 give 2100, which is too tall, so contentWidth becomes 720
            // and marginLeft becomes (1080 - 720) / 2 = 180. The second test runs only when the
            // sum already fits.
            if (marginTop + contentWidth > windowHeight) {
                contentWidth = windowHeight - marginTop;
                marginLeft = (screenWidth - contentWidth) / 2;
            } else if (marginTop > windowHeight) {
                tracker.reportError(NativeDecoder.decodeString(new byte[]{}, 56), StringDecryptor.decryptString(new byte[]{74, 56, 74, 65, 56, 82, 121, 71, 77, 51, 122, 109, 66, 78, 80, 55, 80, 74, 78, 73, 83, 105, 77, 81, 75, 103, 61, 61, 10}, 15), "", "");
                ready = false;
                return false;
            }
            // The card starts square. Only the per-layout branch below may change the height.
            contentHeight = contentWidth;
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{98, 65, 108, 56, 80, 49, 89, 99, 90, 55, 114, 47, 51, 112, 57, 104, 102, 49, 120, 98, 117, 119, 61, 61, 10}, 49), NativeDecoder.decodeString(new byte[]{}, 43) + marginTop);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{24, 125, 8, 75, 34, 104, 19, -50, -117, -86, -21, 21, 11, 40, 47, -49}, 51), StringDecryptor.decryptString(new byte[]{99, 120, 116, 50, 68, 70, 119, 61, 10}, 240) + marginLeft);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{-50, -85, -34, -99, -12, -66, -59, 24, 93, 124, 61, -61, -35, -2, -7, 25}, 204), NativeDecoder.decodeString(new byte[]{}, 169) + contentWidth);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{-120, -19, -104, -37, -78, -8, -125, 94, 27, 58, 123, -123, -101, -72, -65, 95}, 155), StringDecryptor.decryptString(new byte[]{56, 90, 110, 48, 106, 115, 52, 61, 10}, 193) + contentHeight);

            FrameLayout.LayoutParams layoutParams;
            // A non-zero size gives fixed params. Otherwise the card is a square of the window
            // width in portrait or the window height in landscape, and a layout listener positions
            // it.
            if (contentWidth != 0 && contentHeight != 0) {
                layoutParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
            } else {
                int width;
                if (isPortrait) {
                    width = windowWidth;
                } else {
                    width = windowHeight;
                }
                layoutParams = new FrameLayout.LayoutParams(width, width);

                // Runs on every global layout but acts only when the measured size differs from
                // the cached one, so a layout caused by its own setLayoutParams does not reapply.
                // The listener stays registered for later size changes.
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    int height = 0, width = 0;
                    private int offsetY;
                    private int offsetX;

                    @Override
                    public void onGlobalLayout() {
                        if (height != getHeight() || width != getWidth()) {
                            // Working copies of the picked percentages, so the defaults filled in
                            // below do not change the captured values.
                            int xGapUsedOuter = xScreen, yGapUsedOuter = yScreen;
                            height = getHeight();
                            width = getWidth();
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 11), NativeDecoder.decodeString(new byte[]{}, 93) + tracker.getPosition() + this);
                            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 153), NativeDecoder.decodeString(new byte[]{}, 209) + windowWidth);
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 59), NativeDecoder.decodeString(new byte[]{}, 105) + windowHeight);
                            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 192), StringDecryptor.decryptString(new byte[]{}, 148) + xGapUsedOuter);
                            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 161), NativeDecoder.decodeString(new byte[]{}, 143) + yGapUsedOuter);
                            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 208), StringDecryptor.decryptString(new byte[]{}, 11) + width);
                            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 121), NativeDecoder.decodeString(new byte[]{}, 67) + height);

                            // With both axes unset, the tracker position string picks a preset
                            // point, and the offsets center the card on it. For a 1080x1920
                            // portrait window and a 1080x1080 card, the first preset (x 50, y 20)
                            // gives offsetY = 20 * 19.2 - 540 = -156 and offsetX = 50 * 10.8 - 540
                            // = 0. A position matching none of the presets uses the raw pixel
                            // offsets from the extras.
                            if (xGapUsedOuter == -1 && yGapUsedOuter == -1) {
                                if (NativeDecoder.decodeString(new byte[]{}, 228).equals(tracker.getPosition())) {
                                    if (windowHeight > windowWidth) {
                                        yGapUsedOuter = 20;
                                        xGapUsedOuter = 50;
                                    } else {
                                        yGapUsedOuter = 50;
                                        xGapUsedOuter = 20;
                                    }
                                    offsetY = (int) (yGapUsedOuter * gapRateHeight) - height / 2;
                                    offsetX = (int) (xGapUsedOuter * gapRateWidth) - width / 2;
                                } else if (NativeDecoder.decodeString(new byte[]{}, 216).equals(tracker.getPosition())) {
                                    if (windowHeight > windowWidth) {
                                        yGapUsedOuter = 80;
                                        xGapUsedOuter = 50;
                                    } else {
                                        yGapUsedOuter = 50;
                                        xGapUsedOuter = 80;
                                    }
                                    offsetY = (int) (yGapUsedOuter * gapRateHeight) - height / 2;
                                    offsetX = (int) (xGapUsedOuter * gapRateWidth) - width / 2;
                                } else if (tracker.getPosition().equals(NativeDecoder.decodeString(new byte[]{}, 8))) {
                                    yGapUsedOuter = xGapUsedOuter = 50;
                                    offsetY = (int) (yGapUsedOuter * gapRateHeight) - height / 2;
                                    offsetX = (int) (xGapUsedOuter * gapRateWidth) - width / 2;
                                } else {
                                    offsetY = yGapOffset;
                                    offsetX = xGapOffset;
                                }
                            } else {
                                // With at least one axis set, a missing axis defaults to 50. The
                                // vertical percentage is inverted to 100 - y, so it counts from
                                // the bottom. For example, y 30 places the card's center 70
                                // percent down the window.
                                if (yGapUsedOuter == -1) {
                                    yGapUsedOuter = 50;
                                }
                                yGapUsedOuter = 100 - yGapUsedOuter;
                                offsetY = (int) (yGapUsedOuter * gapRateHeight) - height / 2;
                                if (xGapUsedOuter == -1) {
                                    xGapUsedOuter = 50;
                                }
                                offsetX = (int) (xGapUsedOuter * gapRateWidth) - width / 2;
                            }

                            ViewGroup.LayoutParams params = getLayoutParams();

                            // The margins are written only when the parent supplies FrameLayout
                            // params. setLayoutParams is still called afterwards so the view lays
                            // out again.
                            if (params instanceof FrameLayout.LayoutParams) {
                                FrameLayout.LayoutParams outerParams = (FrameLayout.LayoutParams) params;
                                outerParams.topMargin = offsetY;
                                outerParams.leftMargin = offsetX;
                            }
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 11), NativeDecoder.decodeString(new byte[]{}, 250) + xGapUsedOuter);
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 73), NativeDecoder.decodeString(new byte[]{}, 161) + yGapUsedOuter);
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 13), NativeDecoder.decodeString(new byte[]{}, 157) + offsetX);
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 224), NativeDecoder.decodeString(new byte[]{}, 145) + offsetY);
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 96), StringDecryptor.decryptString(new byte[]{}, 53) + params.width);
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 26), StringDecryptor.decryptString(new byte[]{}, 150) + params.height);
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 73), NativeDecoder.decodeString(new byte[]{}, 250) + width);
                            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 212), StringDecryptor.decryptString(new byte[]{}, 176) + height);
                            setLayoutParams(params);
                        }
                    }
                });
            }

            // These margins are set before the per-layout branch. They are set again from the
            // fields after it, because the layout-1 branch zeroes both the params and the fields.
            layoutParams.topMargin = marginTop;
            layoutParams.leftMargin = marginLeft;

            // Indices 4, 5 and 6 resize the button from the content size. All other indices take
            // the branch that sets sizes by width ratio.
            if (layoutIndex > 3 && layoutIndex < 7) {
                ViewGroup.LayoutParams buttonParams = buttonView.getLayoutParams();
                int buttonWidth = buttonParams.width;
                int buttonHeight = buttonParams.height;
                // Case 6 has no break, so it runs its ratio-layout margin and then case 4's
                // sizing. Case 5 keeps the button width from the layout and sets the height to a
                // sixth of the content height. For a 700 px card, case 4 gives width 700 * 3 / 7 =
                // 300 and height 300 * 4 / 9 = 133.
                switch (layoutIndex) {
                    case 5:
                        buttonHeight = contentHeight / 6;
                        break;
                    case 6:
                        try {
                            // The cast works only if the ratio layout sits in a RelativeLayout. If
                            // it throws, the exception is printed and the case 4 sizing still
                            // runs.
                            RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) ratioLayout.getLayoutParams();
                            descParams.topMargin = contentHeight / 20;
                            ratioLayout.setLayoutParams(descParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    case 4:
                        buttonWidth = contentWidth * 3 / 7;
                        buttonHeight = buttonWidth * 4 / 9;
                        break;
                }

                // The computed height can only lower the layout's button height, never raise it.
                if (buttonParams.height > buttonHeight) {
                    buttonParams.height = buttonHeight;
                }

                buttonParams.width = buttonWidth;
                // The text size is two fifths of the button height (integer division) passed
                // through dpToPx. The button caps it at 18, the description uses it uncapped, and
                // the title gets it plus 5.
                float textSize = DisplayUtil.dpToPx(getContext(), buttonParams.height * 2 / 5);
                buttonView.setTextSize(textSize > 18.0F ? 18.0F : textSize);
                buttonView.setLayoutParams(buttonParams);
                descriptionView.setTextSize(textSize);
                // Looks up the same id as titleView again, so the title gets the larger size when
                // it exists.
                TextView titleText = rootView.findViewById(R.id.g5c);
                if (titleText != null) titleText.setTextSize(textSize + 5.0F);
            } else {
                // Covers indices 0 to 3 and 7. Index 7 shares its resource with 3 but falls to the
                // default sizing case here.
                switch (layoutIndex) {
                    // Layout 1 fills its parent with zero margins. The content fields take the
                    // full screen size, and the ratio container switches to 16:9.
                    case 1:
                        layoutParams.width = LayoutParams.MATCH_PARENT;
                        layoutParams.height = LayoutParams.MATCH_PARENT;
                        layoutParams.topMargin = 0;
                        layoutParams.leftMargin = 0;
                        contentWidth = screenWidth;
                        contentHeight = screenHeight;
                        marginLeft = 0;
                        marginTop = 0;
                        ratioLayout.setRatio(16.0f / 9.0f);
                        break;
                    // Layout 2 keeps the square size and margins computed above.
                    case 2:
                        break;
                    case 3:
                        // The height becomes three quarters of the params width, such as 720 to
                        // 540. Text sizes scale from 720 px: a 720 px card gets a 40 px title and
                        // a 33 px description. The button is half the width and 110/598 of it
                        // tall, so a 598 px card gets a 110 px button.
                        layoutParams.height = contentHeight = layoutParams.width * 3 / 4;
                        if (titleView != null) {
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 40 / 720);
                        }

                        if (descriptionView != null) {
                            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 33 / 720);
                        }

                        if (buttonView != null) {
                            ViewGroup.LayoutParams buttonParams = buttonView.getLayoutParams();
                            buttonParams.width = contentWidth / 2;
                            buttonParams.height = contentWidth * 110 / 598;
                            buttonView.setTextSize(DisplayUtil.dpToPx(getContext(), contentWidth * 110f / 598f) * 4 / 10);
                            buttonView.setLayoutParams(buttonParams);
                        }
                        // Both this branch and the default one load the same avatar drawable into
                        // the view with id vko.
                        ImageView avatar = rootView.findViewById(R.id.vko);
                        Glide.with(getContext()).load(R.drawable.ad_avatar).into(avatar);
                        break;
                    // Indices 0 and 7: a title at 30/720 of the width and an icon at 54/720 of it,
                    // so a 720 px card gets a 54 px square icon.
                    default:
                        if (titleView != null) {
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 30 / 720);
                        }

                        if (descriptionView != null) {
                            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 33 / 720);
                        }

                        if (iconImage != null) {
                            ViewGroup.LayoutParams iconParams = iconImage.getLayoutParams();
                            iconParams.height = iconParams.width = contentWidth * 18 * 3 / 720;
                            iconImage.setLayoutParams(iconParams);
                        }

                        if (buttonView != null) {
                            ViewGroup.LayoutParams buttonParams = buttonView.getLayoutParams();
                            buttonParams.width = contentWidth / 2;
                            buttonParams.height = contentWidth * 110 / 598;
                            buttonView.setTextSize(DisplayUtil.dpToPx(getContext(), contentWidth * 110f / 598f) * 4 / 10);
                            buttonView.setLayoutParams(buttonParams);
                        }
                        ImageView hbtnAvatar = rootView.findViewById(R.id.vko);
                        Glide.with(getContext()).load(R.drawable.ad_avatar).into(hbtnAvatar);
                        break;
                }
            }

            layoutParams.topMargin = marginTop;
            layoutParams.leftMargin = marginLeft;
            setLayoutParams(layoutParams);
            // The final size and margins are written back into the tracker as strings, so they can
            // be read there after this call.
            tracker.putExtra(NativeDecoder.decodeString(new byte[]{}, 143), "" + contentWidth);
            tracker.putExtra(NativeDecoder.decodeString(new byte[]{}, 55), "" + contentHeight);
            tracker.putExtra(NativeDecoder.decodeString(new byte[]{}, 87), "" + marginLeft);
            tracker.putExtra(NativeDecoder.decodeString(new byte[]{}, 122), "" + marginTop);
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 159), NativeDecoder.decodeString(new byte[]{}, 171) + marginLeft);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 226), StringDecryptor.decryptString(new byte[]{}, 198) + marginTop);
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 82), NativeDecoder.decodeString(new byte[]{}, 139) + contentWidth);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 118), StringDecryptor.decryptString(new byte[]{}, 89) + contentHeight);
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 70), NativeDecoder.decodeString(new byte[]{}, 244) + layoutParams.width);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 187), NativeDecoder.decodeString(new byte[]{}, 180) + layoutParams.height);

        } catch (Exception ex) {
            // Any exception during sizing is reported through the tracker and logged, and makes
            // the ad count as not loaded.
            tracker.reportError(NativeDecoder.decodeString(new byte[]{}, 72), NativeDecoder.decodeString(new byte[]{}, 102), "", "");
            Logger2.logDebugError(StringDecryptor.decryptString(new byte[]{}, 203), NativeDecoder.decodeString(new byte[]{}, 34) + tracker.getAdId() + StringDecryptor.decryptString(new byte[]{}, 156), ex);
            return false;
        }
        return true;
    }

    /**
     * The superclass show runs first. A missing or empty extras map counts as the non-matching
     * case, which shows the close button. A positive delay from getDelay postpones that through a
     * Handler created on the calling thread's Looper, so this must be called on a thread with a
     * Looper. Any throwable is printed and swallowed.
     */
    @Override
    public void showAd(WebHost webHost) {
        super.showAd(webHost);
        try {
            boolean isH5;
            java.util.HashMap<String, String> mapExt = tracker.getExtras();
            if (mapExt != null && mapExt.size() > 0) {
                isH5 = TextUtils.equals(mapExt.get(StringDecryptor.decryptString(new byte[]{}, 142)), NativeDecoder.decodeString(new byte[]{}, 63));
            } else {
                isH5 = false;
            }
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 200), StringDecryptor.decryptString(new byte[]{}, 10) + isH5);
            if (!isH5) {
                int autoCloseDelay = getDelay(tracker);
                if (autoCloseDelay > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeButton.setVisibility(VISIBLE);
                        }
                    }, autoCloseDelay);
                } else {
                    closeButton.setVisibility(VISIBLE);
                }
            } else {
                closeButton.setVisibility(GONE);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Adds the ad's image centered over a background made from a copy of it. Images under 150 px
     * in either dimension keep their own size instead of filling the container; for example,
     * 120x400 stays 120x400. The background is added before the image so the image draws on top,
     * and the logo container is filled last.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.je2);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        if (width < 150.0F || height < 150.0F) {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 123), NativeDecoder.decodeString(new byte[]{}, 20) + layoutIndex + StringDecryptor.decryptString(new byte[]{}, 52) + ratioLayout.getRatio());
        // The RGB_565 copy, not the passed bitmap, becomes coverBitmap, so it is the one closeAd
        // recycles. RGB_565 has no alpha channel.
        coverBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        addBackground(ratioLayout, coverBitmap);
        ratioLayout.addView(imageView, layoutParams);
        setGGLogo(logoContainer);
    }

    /**
     * Uses the ad model's logo as the background bitmap. If that is null, addBackground falls back
     * to the image URL or a solid color. The media view spans the width with wrap-content height
     * and is centered above the background.
     */
    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addBackground(ratioLayout, adModel.getLogo());
        ratioLayout.addView(mediaView, layoutParams);
        setGGLogo(logoContainer);
    }


}
