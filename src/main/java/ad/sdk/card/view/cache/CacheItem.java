/*
 * Builds and shows one native ad view whose layout depends on a template number read from the
 * request's layout extra. Templates 9, 10 and 11 get a bare image layout with a close mark. Every
 * other value gets an inflated banner with a title, a description, a call-to-action button and an
 * optional app-info row. showAd drives the sequence: initialize builds the layout and wires
 * clicks, then isAdLoaded sizes the view and either renderAd runs or the view binder is registered
 * and bindAd is called. setImageViewParams and setMediaViewParams fill aspectLayout, which only
 * the banner layout assigns, and the bitmap on screen is kept in currentBitmap until closeAd
 * recycles it.
 */
package ad.sdk.card.view.cache;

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
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;
import com.ralvaren.AspectRatioLayout;

import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.ads.view2.AdButtonType;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import ad.view.overlay.BannerAdView;
import app.ui.DisplayUtil;
import imageloader.bitmap.cache.ImageLoader;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

/**
 * 單個廣告視圖元素
 *
 * 根據廣告模板類型構建橫幅佈局或圖片佈局，
 * 處理用戶互動（如關閉和點擊），並管理廣告素材的載入與顯示。
 * 繼承自 BannerAdView。
 */
public class CacheItem extends BannerAdView
{
    /**
     * Height in pixels, not dp. isAdLoaded derives it from the template's dp height and also
     * applies it as this view's layout height.
     */
    public int bannerHeight; // 廣告視圖的高度
    private ImageView closeIcon; // 關閉按鈕圖標
    private LinearLayout bottomBar; // 底部欄位
    private AspectRatioLayout aspectLayout; // 長寬比控制佈局

    /**
     * Template number copied from the request in initialize. isAdLoaded and buildBannerLayout both
     * branch on it, so it must be set before either runs.
     */
    public int adType; // 廣告模板類型

    private TextView infoView, nameView, detailView, actionButton, openButton, linkButton; // 廣告信息、詳情、按鈕等文字視圖
    private TextView titleText, descriptionView, downloadView; // 廣告標題、描述和下載按鈕
    /**
     * Bitmap owned by this view: either the RGB_565 copy made in setImageViewParams or the one
     * delivered by the image loader. closeAd recycles it.
     */
    private Bitmap currentBitmap; // 當前顯示的廣告圖片
    private final String labelText = StringDecryptor.decrypt(new byte[]{}, 190);
    /**
     * Root of whichever layout initialize built. The rest of the ad content is attached to this
     * item through it.
     */
    private ViewGroup containerView; // 廣告內容的容器視圖

    public CacheItem(Context context, NativeAdData config)
    {
        super(context, config);
    }

    /**
     * 處理打開按鈕的點擊
     *
     * @param view 觸發事件的視圖
     */
    private void onOpenClick(View view)
    {
        // Passes the tap to the ad model as a click on the tapped view, exactly as the other two
        // info-row buttons do.
        adModel.onViewClicked(view); // 綁定點擊事件到打開按鈕
    }

    /**
     * 查看廣告詳情
     * @param view 觸發事件的視圖
     */
    private void onDetailClick(View view)
    {
        adModel.onViewClicked(view);

    }

    /**
     * 構建圖片布局
     * 初始化圖片廣告的佈局，包括廣告圖標和關閉按鈕等。
     */
    private void buildImageLayout()
    {
        // Image templates build their tree in code instead of inflating it, and this frame fills
        // the whole item.
        containerView = new FrameLayout(getContext());
        addView(containerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The binder is told to look for the ad logo under the same id that the icon container
        // below receives.
        nativeAd = new ViewBinder.Builder(containerView).setAdLogoId(R.id.x8z); // 指定廣告標識視圖的ID

        // 18 dp converted to pixels. It sizes the close mark and, halved, gives the icon
        // container's margin.
        int nativeAdHeight = DisplayUtil.dpToPx(getContext(), 18); // 關閉按鈕的尺寸

        if (adModel.getIconView() != null) {
            View iconView = adModel.getIconView(); // 獲取廣告圖標視圖
            try {
                // Detaches the icon from any previous parent first, because adding a view that
                // already has a parent throws. A failure here is only printed, so the layout still
                // gets its close mark.
                ViewParent parent = iconView.getParent();
                if (parent != null) {
                    // 避免重複添加同一個視圖
                    ((ViewGroup) parent).removeView(iconView);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The icon is wrapped in a container that carries the logo id, so the binder can find
            // it. The container is pinned top-left with a margin of half the close size, so 18 dp
            // gives 9 dp.
            FrameLayout container = new FrameLayout(getContext());

            container.setId(R.id.x8z); // 設置容器視圖的ID
            int size = DisplayUtil.dpToPx(getContext(), 2);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.LEFT | Gravity.TOP;
            int margin = nativeAdHeight / 2;
            params.leftMargin = params.topMargin = margin;
            container.addView(iconView);

            containerView.addView(container, params);
        }

        // Added last so the FrameLayout draws it above the icon container, since both sit at the
        // top-left corner.
        closeIcon = new ImageView(getContext());
        closeIcon.setImageResource(R.drawable.ad_close_mark);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(nativeAdHeight, nativeAdHeight);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        containerView.addView(closeIcon, layoutParams);
    }

    /**
     * 設置當前顯示圖片
     */
    public static Bitmap setCurrentBitmap(CacheItem cacheItem, Bitmap currentBitmap)
    {
        // Static setter used by the image-loader callback. It returns the same bitmap it stored.
        cacheItem.currentBitmap = currentBitmap;
        return currentBitmap;
    }

    /**
     * 獲取廣告跟踪器
     *
     */
    public static AdRequest getTracker(CacheItem cacheItem)
    {
        // Static read of the inherited tracker. The load callbacks use it to check whether the
        // tracker is still set.
        return cacheItem.tracker;
    }

    /**
     * 添加背景圖片
     * @param aspectRatioLayout 承載背景的佈局
     * @param bitmap 背景圖片，為空時按圖片URL載入
     */
    private void addBackgroundImage(final AspectRatioLayout aspectRatioLayout, Bitmap bitmap)
    {
        // There are three paths. A supplied bitmap is shown directly; otherwise the ad's image URL
        // is loaded asynchronously; with no URL, only a solid background colour is set. In the
        // first two paths an ehx drawable is stretched over the picture, added second so it draws
        // on top.
        if(bitmap != null){
            Logger2.logDebug(StringDecryptor.decrypt(new byte[]{}, 23), StringDecryptor.decrypt(new byte[]{}, 144));

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            ImageView cacheBitmap = createImageView(getContext(), bitmap);
            // Center-crop fills the ratio box completely, cutting the edges of a bitmap whose
            // shape differs from the box.
            cacheBitmap.setScaleType(ImageView.ScaleType.CENTER_CROP); // 設置圖像裁剪模式
            aspectRatioLayout.addView(cacheBitmap, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView iconView = new ImageView(getContext());
            iconView.setScaleType(ImageView.ScaleType.FIT_XY); // 設置圖像填充拉伸
            iconView.setImageResource(R.drawable.ehx); // 加載圖標資源
            aspectRatioLayout.addView(iconView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            String imageUrl = getImageUrl(); // 獲取圖片URL

            if (TextUtils.isEmpty(imageUrl)) {
                Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 208), StringDecryptor.decrypt(new byte[]{}, 75));
                aspectRatioLayout.setBackgroundColor(Color.parseColor(NativeDecoder.decode(new byte[]{}, 69))); // 如果URL為空，只設置背景色
            } else {
                Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 241), StringDecryptor.decrypt(new byte[]{}, 46));

                // The image view is added empty now and filled when the loader calls back, so the
                // layout is complete before the download ends.
                ImageView cacheBitmap = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                aspectRatioLayout.addView(cacheBitmap, layoutParams);

                ImageView iconView = new ImageView(getContext());
                iconView.setScaleType(ImageView.ScaleType.FIT_XY); // 設置圖像填充拉伸
                iconView.setImageResource(R.drawable.ehx); // 加載圖標資源
                aspectRatioLayout.addView(iconView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // 加載圖片
                loadImage(imageUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String imageUrl, Bitmap bitmap) {
                        // 跟踪器為空時不再處理
                        if (getTrackerOf(CacheItem.this) == null) {
                            Logger2.logDebugMessage(NativeDecoder.decode(new byte[]{}, 164), StringDecryptor.decrypt(new byte[]{}, 49));
                            return;
                        }
                        // A success call can still carry no bitmap. That case is handled like a
                        // failure, and only the background colour changes.
                        if (null == bitmap)
                        {
                            Logger2.logInfo(StringDecryptor.decrypt(new byte[]{}, 0), StringDecryptor.decrypt(new byte[]{}, 189));
                            aspectRatioLayout.setBackgroundColor(Color.parseColor(NativeDecoder.decode(new byte[]{}, 184))); // 圖片為空，設置背景色
                        }
                        else
                        {
                            Logger2.logInfo(NativeDecoder.decode(new byte[]{}, 253), StringDecryptor.decrypt(new byte[]{}, 63));
                            // Storing the bitmap in currentBitmap means closeAd will recycle it
                            // later.
                            setCurrentBitmap(CacheItem.this, bitmap); // 設置當前顯示的圖片
                            cacheBitmap.setImageBitmap(getCurrentBitmap(CacheItem.this)); // 設置圖片到ImageView
                        }
                    }

                    @Override
                    public void onLoadFail(String imageUrl, String errorMessage) {
                        // 跟踪器為空時不再處理
                        if (getTracker(CacheItem.this) == null) {
                            Logger2.logDebugMessage(StringDecryptor.decrypt(new byte[]{}, 200), StringDecryptor.decrypt(new byte[]{}, 135));
                            return;
                        }
                        // 圖片加載失敗，設置背景色
                        Logger2.logInfo(StringDecryptor.decrypt(new byte[]{}, 172), NativeDecoder.decode(new byte[]{}, 137) + errorMessage);
                        // On failure the empty image view stays in place, and the box behind it is
                        // coloured.
                        aspectRatioLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 170)));
                    }
                });
            }
        }

        Logger2.logInfo(StringDecryptor.decrypt(new byte[]{}, 189), NativeDecoder.decode(new byte[]{}, 101));
    }

    /**
     * 處理鏈接按鈕的點擊
     * @param view 觸發事件的視圖
     */
    private void onCloseClick(View view)
    {
        adModel.onViewClicked(view);

    }

    /**
     * 構建橫幅布局
     * 初始化橫幅廣告的佈局，包括標題、描述、關閉按鈕等。
     */
    private void buildBannerLayout()
    {

        // Inflated with no parent and then added with match-parent params. The findViewById calls
        // below search this item's tree, so they only work after this addView.
        containerView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.wmr, null); // 加載廣告橫幅的布局文件
        addView(containerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 查找並初始化各個視圖元素
        titleText = (TextView) findViewById(R.id.jlx);
        descriptionView = (TextView) findViewById(R.id.sz0);
        closeIcon = (ImageView) findViewById(R.id.ikp);
        // Raised above its siblings so overlapping banner content cannot cover it.
        closeIcon.bringToFront();
        bottomBar = (LinearLayout) findViewById(R.id.ng5);
        aspectLayout = (AspectRatioLayout) findViewById(R.id.x8z);
        View buttonGroup = findViewById(R.id.dkl);

        // The binder gets the logo id and uses the bottom bar as its text id. The call-to-action
        // id is added below, once the template has picked a button.
        nativeAd = new ViewBinder.Builder(containerView).setAdLogoId(R.id.x8z).setTextId(R.id.ng5);

        // Default label, replaced by the model's button text when that text is non-empty.
        String buttonText = NativeDecoder.decode(new byte[]{}, 73);

        if (!TextUtils.isEmpty(adModel.getButtonText())) {
            buttonText = adModel.getButtonText();
        }

        if (!TextUtils.isEmpty(adModel.getTitle())) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(adModel.getTitle());
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(adModel.getDesc())) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(adModel.getDesc());
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        // Runs after the visibility block, so an empty title ends up visible with default text
        // instead of hidden. As a result the title row is never gone.
        if (TextUtils.isEmpty(adModel.getTitle())) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(NativeDecoder.decode(new byte[]{}, 239)); // 設置默認標題
        }

        // Template 4 uses one button and stretches its group to full width (-1 is MATCH_PARENT).
        // Any other template uses a different button and wraps the group to its content. Only the
        // chosen button becomes downloadView and the call-to-action.
        ViewGroup.LayoutParams layoutParams = buttonGroup.getLayoutParams();
        if (adType == 4) { // 如果廣告類型為4，按鈕區域寬度填滿父佈局
            downloadView = (TextView) findViewById(R.id.o1a);
            nativeAd.setCallToActionId(R.id.o1a);
            layoutParams.width = -1;
        } else {
            downloadView = (TextView) findViewById(R.id.kyq);
            nativeAd.setCallToActionId(R.id.kyq);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        downloadView.setVisibility(View.VISIBLE);
        downloadView.setText(buttonText);
        buttonGroup.setLayoutParams(layoutParams);

        // For one specific source name, the close icon gets an align-right rule. The cast assumes
        // the close icon sits in a RelativeLayout and throws otherwise.
        String adSource = tracker.getSourceName(); // 獲取廣告來源
        if (!TextUtils.isEmpty(adSource) && StringDecryptor.decrypt(new byte[]{}, 231).equals(adSource)) {
            // 特定廣告來源時，調整關閉按鈕的位置
            ((RelativeLayout.LayoutParams) closeIcon.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeIcon.getId());
        }
    }

    /**
     * 綁定廣告信息視圖
     */
    private void bindInfoViews()
    {
        // Fills the app-info row only when the model has an app name; publisher and version are
        // set as returned, even when empty. The whole block is wrapped so that a missing or
        // differently typed view is logged instead of breaking initialize.
        try {
            String appName = adModel.getName(); // 獲取廣告應用名稱
            if (!TextUtils.isEmpty(appName)) {
                RelativeLayout nativeAdContainer = (RelativeLayout) findViewById(R.id.b_8);
                infoView = (TextView) findViewById(R.id.xrs);
                nameView = (TextView) findViewById(R.id.zb4);
                detailView = (TextView) findViewById(R.id.ewq);
                actionButton = (TextView) findViewById(R.id.y1m);
                openButton = (TextView) findViewById(R.id.hlh);
                linkButton = (TextView) findViewById(R.id.wj0);

                nativeAdContainer.setVisibility(View.VISIBLE); // 顯示廣告信息容器

                String publisher = adModel.getPublisher(); // 獲取開發者名稱
                String version = adModel.getVersion(); // 獲取版本號
                infoView.setText(appName);
                nameView.setText(publisher);
                detailView.setText(version);

                Logger2.logDebugMessage(NativeDecoder.decode(new byte[]{}, 89), NativeDecoder.decode(new byte[]{}, 34) + appName + StringDecryptor.decrypt(new byte[]{}, 67) + publisher + NativeDecoder.decode(new byte[]{}, 104) + version);

                actionButton.setText(NativeDecoder.decode(new byte[]{}, 36));
                // All three buttons end in adModel.onViewClicked with the tapped view; they differ
                // only in their labels.
                actionButton.setOnClickListener(v -> onDetailClick(v));

                openButton.setText(StringDecryptor.decrypt(new byte[]{}, 76));
                openButton.setOnClickListener(v -> onOpenClick(v));

                linkButton.setText(StringDecryptor.decrypt(new byte[]{}, 2));
                linkButton.setOnClickListener(v -> onCloseClick(v));
            } else {
                Logger2.logDebugMessage(NativeDecoder.decode(new byte[]{}, 89), StringDecryptor.decrypt(new byte[]{}, 76));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.logInfo(StringDecryptor.decrypt(new byte[]{}, 9), NativeDecoder.decode(new byte[]{}, 65) + e);
        }
    }

    /**
     * 獲取廣告跟踪器
     */
    public static AdRequest getTrackerOf(CacheItem cacheItem)
    {
        // Returns the same field as getTracker. The success callback uses this accessor and the
        // failure callback uses the other.
        return cacheItem.tracker;
    }

    /**
     * 獲取當前顯示圖片
     */
    public static Bitmap getCurrentBitmap(CacheItem cacheItem)
    {
        // Static read used by the success callback right after setCurrentBitmap.
        return cacheItem.currentBitmap;
    }

    /**
     * 綁定關閉、整體和下載按鈕的點擊事件
     */
    private void bindClickListeners()
    {


        // 設置關閉按鈕的點擊事件
        if (closeIcon != null) {
            // Close is wired only when the layout produced a close icon. It goes through closeAd,
            // so the bitmap is recycled as well.
            closeIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd(); // 點擊關閉按鈕時關閉廣告

                }
            });
        }

        // 攔截整個視圖的點擊，不做處理
        setOnClickListener(new OnClickListener() {
            // Registering a listener makes the whole item clickable. Taps on its blank areas are
            // consumed here and do nothing, instead of reaching views underneath.
            @Override
            public void onClick(View v) {
            }
        });

        // 設置下載按鈕的點擊事件
         if (downloadView != null) {
             // Only the banner layout assigns downloadView, so image templates get no download
             // handling.
             setDownloadListener(downloadView);
         }

    }

    @Override
    public void closeAd()
    {
        // The base close runs first. The recycle check then skips a bitmap that is already
        // recycled, and clearing the field stops it being recycled a second time.
        super.closeAd(); // 調用父類的關閉廣告方法

        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
    }

    @Override
    public String getAdType()
    {
        // Fixed type string, which showAd passes to bindAd.
        return StringDecryptor.decrypt(new byte[]{}, 128);
    }

    @Override
    public void initialize()
    {
        // Template number from the request's layout extra. Values 9 to 11 pick the code-built
        // image layout; anything else picks the inflated banner plus its info row.
        int adType = tracker.getIntExtra(AdRequest.KEY_LAYOUT);
        this.adType = adType;
        switch (adType) {
            case 9:
            case 10:
            case 11: {
                buildImageLayout(); // 圖片廣告布局
                break;
            }
            default: {
                buildBannerLayout(); // 橫幅廣告布局
                bindInfoViews();
                break;
            }
        }
        // Adds itself to the inherited childViews list before the click handlers are wired.
        childViews.add(this);
        bindClickListeners();
    }

    /**
     * 按模板類型設置文字行數與視圖高度，圖片模板（9、10、11）返回 false
     */
    @Override
    public boolean isAdLoaded()
    {
        // Each case picks a dp height. Template 1 gives 80, 2 gives 100, 3 gives 120 and 4 gives
        // 150, with 3 and 4 using three description lines. Template 9 gives 50, 10 gives 80 and 11
        // gives 100. Any other value gives 50 with a one-line title and description. Image
        // templates skip the text setters because buildImageLayout never assigns titleText or
        // descriptionView.
        int adHeight;
        boolean loaded;
        switch (adType) {
            case 1: {
                descriptionView.setLines(2);
                adHeight = 80;
                loaded = true;
                break;
            }
            case 2: {
                descriptionView.setLines(2);
                adHeight = 100;
                loaded = true;
                break;
            }
            case 3:
            case 4: {
                descriptionView.setLines(3);
                adHeight = (adType == 4) ? 150 : 120;
                loaded = true;
                break;
            }
            case 9:
            case 10:
            case 11: {
                adHeight = (adType == 10) ? 80 : (adType == 11) ? 100 : 50;
                loaded = false;
                break;
            }
            default: {
                titleText.setLines(1);
                descriptionView.setLines(1);
                adHeight = 50;
                loaded = true;
                break;
            }
        }
        // Converted to pixels and applied with match-parent width, replacing any earlier layout
        // params on this item.
        bannerHeight = DisplayUtil.dpToPx(getContext(), adHeight);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
        return loaded;
    }

    @Override
    public void bindAd(WebHost adModel, String adType)
    {
        super.bindAd(adModel, adType); // 調用父類的綁定廣告方法
        // Image templates have no download button, so they get no animation.
        if (downloadView == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();

        // The button pulses from 1 to 0.8 and back to 1 on both axes over 1000 ms, repeating
        // without end (-1 is the infinite repeat count). The set is kept in the inherited animator
        // field.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(downloadView, StringDecryptor.decrypt(new byte[]{}, 211),  1.0f, 0.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(downloadView, StringDecryptor.decrypt(new byte[]{}, 213),  1.0f, 0.8f, 1.0f);
        scaleX.setRepeatCount(-1); // 無限循環
        scaleY.setRepeatCount(-1);
        animatorSet.setDuration(1000);
        animatorSet.play(scaleX).with(scaleY);
        animator = animatorSet; // 保存動畫引用
        animatorSet.start();

    }

    @Override
    public void setImageViewParams(Bitmap bitmap)
    {
        // The foreground image view is created first but added last, so it draws above the
        // background picture and its overlay.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.je2);

        // The float cast avoids integer division: a 1200x800 bitmap gives 1.5, where int division
        // would give 1.
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();

        aspectLayout.setRatio(ratio);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        // A mutable RGB_565 copy becomes currentBitmap, so closeAd recycles the copy rather than
        // the bitmap passed in here.
        Bitmap cacheBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        currentBitmap = cacheBitmap;
        addBackgroundImage(aspectLayout, cacheBitmap);

        aspectLayout.addView(imageView, layoutParams);

        int childCount = aspectLayout.getChildCount();
        Logger2.logDebug(StringDecryptor.decrypt(new byte[]{}, 240), NativeDecoder.decode(new byte[]{}, 254) + childCount);

        setGGLogo(bottomBar);
    }

    @Override
    public void setMediaViewParams(final View mediaView)
    {
        // Media uses a fixed ratio instead of one measured from a bitmap. The background comes
        // from the model's logo, or from the image URL when the logo is null.
        float ratio = 1.6f;
        aspectLayout.setRatio(ratio);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DisplayUtil.dpToPx(getContext(), 4);
        layoutParams.gravity = Gravity.CENTER;

        addBackgroundImage(aspectLayout, adModel.getLogo());
        // Added after the background so the media view draws above it, with a 4 dp right margin.
        aspectLayout.addView(mediaView, layoutParams);
        Logger2.logDebug(StringDecryptor.decrypt(new byte[]{}, 30), StringDecryptor.decrypt(new byte[]{}, 56));

        setGGLogo(bottomBar);
    }

    @Override
    public void showAd(WebHost adModel)
    {
        // An item that already has a parent is reported through the tracker and left unchanged, so
        // it is not built or attached a second time.
        if (getParent() != null) {
            Logger2.logDebugMessage(StringDecryptor.decrypt(new byte[]{}, 58), NativeDecoder.decode(new byte[]{}, 128) + this);
            tracker.reportError(StringDecryptor.decrypt(new byte[]{}, 162), NativeDecoder.decode(new byte[]{}, 108), "", "");
        } else {
            // The order matters. host is set first, then initialize builds the views and reads
            // adType, then isAdLoaded sizes the view and chooses the path. A true result goes to
            // renderAd; false, which only image templates return, registers the binder's views and
            // calls bindAd.
            host = adModel;
            initialize();
            if (isAdLoaded()) {
                renderAd(adModel);
            } else {
                ready = true;
                if (nativeAd != null) {
                    registerView(nativeAd.build());
                }
                bindAd(adModel, getAdType());
            }
        }
    }
}
