package ad.card.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.WebHost;
import app.ads.loader.AdLayoutHelper;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import ad.view.overlay.BannerAdView;
import app.notice.banner.BannerManager;
import app.promo.host.PromoManager;
import app.ui.AdViewUtils;
import app.ui.DisplayUtil;
import app.asset.cache.DeviceInfo;
import app.asset.cache.IntPair;
import app.asset.cache.Logger2;
import app.sdk.AdStatsSender;
import app.sdk.AdStatsSender.PackageChecker;
import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;
import com.ralvaren.AspectRatioLayout;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopupAdView extends BannerAdView {
    private static final String logTag = NativeDecoder.decodeString(new byte[]{}, 84);
    private ImageView closeView;
    private ViewGroup rootView;
    private RelativeLayout contentLayout;
    private AspectRatioLayout mediaView;
    private ImageView touchOverlay;
    private ImageView topCloseView;
    private ImageView miCloseButton;
    private ImageView cornerImage;
    private String adType;
    private boolean closeDelayShown = false; // 是否已显示关闭按钮
    private WebHost webHost;

    public PopupAdView(@NonNull Context context, NativeAdData adData) {
        super(context, adData);
    }

    @Override
    public void initialize() {
        FrameLayout.LayoutParams params;
        adType = tracker.getType();

        if (TextUtils.equals(adType, StringDecryptor.decryptString(new byte[]{}, 140))) {
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE); // 设置RootView背景为白色
            mediaView = new AspectRatioLayout(getContext());
            rootView.addView(mediaView);

            // 设置FrameLayout.LayoutParams，包裹内容
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.popup_ad_view, null);
            contentLayout = rootView.findViewById(R.id.content_layout);
            mediaView = rootView.findViewById(R.id.media_view);
            closeView = rootView.findViewById(R.id.close_view);
            topCloseView = rootView.findViewById(R.id.top_close_view);
            touchOverlay = rootView.findViewById(R.id.touch_overlay);
            cornerImage = rootView.findViewById(R.id.corner_image);
            miCloseButton = rootView.findViewById(R.id.mi_close_button); // 绑定id，用于设置点击事件
            // 设置FrameLayout.LayoutParams，包裹内容
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
        }

        // 绑定广告
        nativeAd = new ViewBinder.Builder(rootView)
                .setAdLogoId(R.id.media_view);

        // 绑定并处理不同的点击事件
        bindClickListeners();

        childViews.add(contentLayout);
        childViews.add(mediaView);

        params.gravity = Gravity.CENTER; // 确保rootView居中
        addView(rootView, params);  // 使用动态生成的或固定的LayoutParams
    }

    private void bindClickListeners() {
        // closeView点击事件（关闭广告）
        if (closeView != null) {
            closeView.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    closeAd();
                }
            });
        }

        // topCloseView点击事件（关闭广告）
        if (topCloseView != null) {
            topCloseView.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    closeAd();
                }
            });
        }

        // touchOverlay点击事件（阻止点击事件穿透）
        if (touchOverlay != null) {
            touchOverlay.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 231),
                            StringDecryptor.decryptString(new byte[]{}, 69));
                    return true; // 阻止事件穿透
                }
            });
        }

        // miCloseButton点击事件（关闭广告）
        if (miCloseButton != null) {
            miCloseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 12),
                            NativeDecoder.decodeString(new byte[]{}, 29));
                    closeAd();
                }
            });
        }

        // 拦截其余区域的点击
        this.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
            }
        });
    }

    @Override
    public void closeAd() {
        super.closeAd();
    }

    @Override
    public String getAdType() {
        return tracker.getType();
    }

    @Override
    public void onClick() {
        super.onClick();
        String currentPlatform = !TextUtils.isEmpty(tracker.getSourceName()) ?
                tracker.getSourceName().toLowerCase() : "";
        if (TextUtils.equals(currentPlatform, NativeDecoder.decodeString(new byte[]{}, 155))) {
            if (StringDecryptor.decryptString(new byte[]{}, 59).equals(adType)) {
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 31),
                        NativeDecoder.decodeString(new byte[]{}, 249));
                setMiColseClick(20); // 设置关闭按钮大小
            }
        }
    }

    private void setMiColseClick(float v) {
        if (v <= 10) {
            // 设置关闭按钮的位置，这里靠左上角
            RelativeLayout.LayoutParams miCloseLayoutParams = new RelativeLayout.LayoutParams(
                    miCloseButton.getLayoutParams());
            // 靠左上角，向下向右微调
            miCloseLayoutParams.setMargins(22, 22, 0, 0);
            miCloseButton.setLayoutParams(miCloseLayoutParams);
        }
        // 设置关闭按钮的大小
        miCloseButton.getLayoutParams().width = DisplayUtil.dpToPx(
                PromoManager.getInstance().getApplication(), v);
        miCloseButton.getLayoutParams().height = DisplayUtil.dpToPx(
                PromoManager.getInstance().getApplication(), v);
        miCloseButton.requestLayout();
    }


/**
 * Random selection weighted entry
 */
public Pair<Integer, Integer> pickWeightedEntry(String jsonString) {
    try {
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 198),
                NativeDecoder.decodeString(new byte[]{}, 124) + jsonString);

        // 1. Parse JSON
        JSONObject jsonObject = new JSONObject(jsonString);
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 118),
                NativeDecoder.decodeString(new byte[]{}, 249) + jsonObject);

        JSONArray entries = jsonObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 237));
        JSONArray weights = jsonObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 169));

        // 2. Validate entry and weight counts match
        if (weights.length() != entries.length()) {
            throw new Exception(StringDecryptor.decryptString(new byte[]{53, 51, 114, 111, 65, 54, 115, 83, 53, 80,
                    100, 90, 48, 48, 100, 99, 56, 122, 102, 83, 114, 76, 109, 101, 50, 81, 90, 111, 109, 116, 67,
                    101, 87, 49, 79, 52, 73, 67, 48, 67, 10}, 1));
        }

        // 3. Handle edge cases
        if (entries.length() == 0) {
            return new Pair<>(-1, -1);
        } else if (entries.length() == 1) {
            // Return single entry directly
            JSONObject singleEntry = entries.getJSONObject(0);
            return new Pair<>(
                    singleEntry.optInt(StringDecryptor.decryptString(new byte[]{}, 117), -1),
                    singleEntry.optInt(NativeDecoder.decodeString(new byte[]{}, 138), -1)
            );
        }

        // 4. 计算总权重
        int totalWeight = 0;
        for (int i = 0; i < weights.length(); i++) {
            totalWeight += weights.getInt(i);
        }

        // 5. Generate random number based on total weight
        Random random = new Random();
        int randomValue = random.nextInt(totalWeight);
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 2),
                NativeDecoder.decodeString(new byte[]{}, 206) + totalWeight);
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{71, 72, 107, 80, 97, 120, 86, 79, 66, 100, 117,
                        97, 109, 78, 107, 87, 78, 120, 103, 78, 10}, 179),
                StringDecryptor.decryptString(new byte[]{122, 51, 76, 106, 67, 52, 111, 53, 119, 118, 78, 99, 49,
                        110, 104, 98, 57, 83, 114, 52, 84, 47, 86, 78, 10}, 13) + randomValue);

        // 6. 按权重选择条目
        int weightSum = 0;
        for (int i = 0; i < weights.length(); i++) {
            weightSum += weights.getInt(i);
            if (randomValue < weightSum) {
                // 7. Return selected entry
                JSONObject selectedEntry = entries.getJSONObject(i);
                int primaryValue = selectedEntry.optInt(StringDecryptor.decryptString(new byte[]{}, 91), -1);
                int secondaryValue = selectedEntry.optInt(NativeDecoder.decodeString(new byte[]{}, 52), -1);
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 209),
                        NativeDecoder.decodeString(new byte[]{}, 16) + primaryValue);
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 85),
                        NativeDecoder.decodeString(new byte[]{}, 118) + secondaryValue);
                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{72, 110, 56, 74, 98, 82, 78, 73, 65, 57,
                                50, 99, 110, 116, 56, 81, 77, 82, 52, 76, 10}, 90),
                        StringDecryptor.decryptString(new byte[]{90, 102, 82, 76, 111, 104, 75, 66, 100, 85, 118, 98,
                                85, 78, 110, 69, 97, 74, 57, 119, 65, 68, 48, 76, 105, 100, 89, 43, 10}, 196) + i);
                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{51, 114, 47, 74, 114, 100, 79, 73, 119, 120,
                                49, 99, 88, 104, 47, 81, 56, 100, 55, 76, 10}, 210),
                        NativeDecoder.decodeString(new byte[]{}, 13) + weights.getInt(i));
                return new Pair<>(primaryValue, secondaryValue);
            }
        }
    } catch (Exception e) {
        // 8. Exception handling
        Logger2.logDebugError(StringDecryptor.decryptString(new byte[]{}, 164),
                NativeDecoder.decodeString(new byte[]{}, 82) + e.getMessage(), e);
    }
    return new Pair<>(-1, -1);
}


    @Override
    public boolean isAdLoaded() {
        setEnabled(false);
        setClickable(false);

        IntPair intPair = DeviceInfo.getWindowSize(AdOverlayManager.getInstance().getTopActivity());

        int expectedWidth = Integer.parseInt(tracker.getExtra(NativeDecoder.decodeString(new byte[]{}, 249)));
        int expectedHeight = Integer.parseInt(tracker.getExtra(StringDecryptor.decryptString(new byte[]{}, 255)));

        int width = intPair.getFirst();
        int height = intPair.getSecond();

        if (expectedWidth == 0 || expectedHeight == 0) {
            if (AdViewUtils.isTablet(PromoManager.getInstance().getContext())) {
                expectedWidth = width;
                expectedHeight = LayoutParams.WRAP_CONTENT;
            } else {
                expectedWidth = LayoutParams.WRAP_CONTENT;
                expectedHeight = height;
            }
        }

        // 权重计算查找当前广告显示位置
        Pair<Integer, Integer> weightedRandomPair = pickWeightedEntry(
                tracker.getExtra(NativeDecoder.decodeString(new byte[]{}, 46)));
        int left = weightedRandomPair.first;
        int top = weightedRandomPair.second;

        // 将宽度和高度分别除以100得到每1%的像素值
        float threVW = width / 100f;
        float threVH = height / 100f;

        // 读偏移
        int leftMargin = Integer.parseInt(tracker.getExtra(StringDecryptor.decryptString(new byte[]{}, 243)));
        int topMargin = Integer.parseInt(tracker.getExtra(NativeDecoder.decodeString(new byte[]{}, 45)));
        FrameLayout.LayoutParams markLayoutParams;

        // 判断是否需要自适应宽高
        if (tracker.getAdStyle().equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 29)) ||
                tracker.getAdStyle().equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 152))) {
            markLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
        } else {
            markLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
        }

        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 163),
                NativeDecoder.decodeString(new byte[]{}, 89) + tracker.getAdId());
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 233),
                NativeDecoder.decodeString(new byte[]{}, 232) + width);
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 14),
                StringDecryptor.decryptString(new byte[]{}, 230) + height);
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 85),
                NativeDecoder.decodeString(new byte[]{}, 243) + expectedWidth);
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 49),
                StringDecryptor.decryptString(new byte[]{}, 204) + expectedHeight);
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 151),
                StringDecryptor.decryptString(new byte[]{}, 32) + left);
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 211),
                StringDecryptor.decryptString(new byte[]{}, 13) + top);

        try {
            String currentPlatform = !TextUtils.isEmpty(tracker.getSourceName()) ?
                    tracker.getSourceName().toLowerCase() : "";

            if (adType.equals(StringDecryptor.decryptString(new byte[]{}, 85))) {
                int padding = DisplayUtil.dpToPx(getContext(), 10); // 统一内边距

                // 添加广告样式日志
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 237),
                        StringDecryptor.decryptString(new byte[]{}, 245) + tracker.getAdStyle());

                // 特殊样式处理
                if (tracker.getAdStyle().equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 252)) ||
                        tracker.getAdStyle().equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 250))) {
                    markLayoutParams.height = LayoutParams.WRAP_CONTENT; // 自适应高度
                    markLayoutParams.gravity = Gravity.CENTER; // 居中
                } else {
                    setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 213)));
                    markLayoutParams.height = LayoutParams.MATCH_PARENT;
                }

                // 不同平台的特殊处理
                if (TextUtils.equals(currentPlatform, NativeDecoder.decodeString(new byte[]{}, 106))) {
                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                    layoutParams.height = layoutParams.width = intPair.getFirst();
                    contentLayout.setLayoutParams(layoutParams);
                }

                // 横屏显示
                String adOrientation = tracker.getAdOrientation();
                int screenOrientation = PromoManager.getInstance().getActivity().getResources().getConfiguration().orientation;
                if (TextUtils.equals(currentPlatform, NativeDecoder.decodeString(new byte[]{}, 43))) {
                    if (adOrientation.contains(NativeDecoder.decodeString(new byte[]{}, 98))) {
                        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                            // 宽为屏幕宽度的3/4，宽高比为 4:3
                            layoutParams.height = (layoutParams.width = intPair.getFirst() * 3 / 4) * 3 / 4;
                            contentLayout.setLayoutParams(layoutParams);
                        }
                    }
                }

                // 不同平台的样式设置
                if (TextUtils.equals(currentPlatform, NativeDecoder.decodeString(new byte[]{}, 53)) ||
                        TextUtils.equals(currentPlatform, StringDecryptor.decryptString(new byte[]{}, 185)) ||
                        TextUtils.equals(currentPlatform,
                                StringDecryptor.decryptString(new byte[]{}, 149))) {
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.content_background);

                    // 关闭按钮显示逻辑
                    if (BannerManager.getInstance().getLoadCount() == 0) {
                        topCloseView.setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.close_bar).setVisibility(View.VISIBLE);
                        closeView.setVisibility(View.VISIBLE);
                    }
                }

                if (TextUtils.equals(currentPlatform,
                        StringDecryptor.decryptString(new byte[]{}, 152))) {
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.content_background);
                    rootView.findViewById(R.id.close_bar).setVisibility(View.VISIBLE);
                    topCloseView.setVisibility(View.VISIBLE);
                }

                if (TextUtils.equals(currentPlatform,
                        StringDecryptor.decryptString(new byte[]{}, 253))) {
                    int closeDelay =
                            tracker.getIntExtra(NativeDecoder.decodeString(new byte[]{}, 140));
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 148),
                            StringDecryptor.decryptString(new byte[]{}, 108) + closeDelay);
                    if (closeDelay > 0) {
                        closeDelayShown = true;
                        touchOverlay.setVisibility(View.VISIBLE);
                        cornerImage.setVisibility(View.VISIBLE);
                        miCloseButton.setVisibility(View.VISIBLE);
                        setMiColseClick(closeDelay >= 20 ? 20 : (closeDelay < 10 ? 10 : closeDelay));
                    }
                }
            } else if (adType.equals(NativeDecoder.decodeString(new byte[]{}, 236))) {
                markLayoutParams =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                markLayoutParams.gravity = Gravity.CENTER;
            } else {
                adType = NativeDecoder.decodeString(new byte[]{}, 148);

                // 特殊宽度处理
                if (!tracker.getAdStyle().contains(NativeDecoder.decodeString(new byte[]{}, 164)) && TextUtils.equals(currentPlatform, NativeDecoder.decodeString(new byte[]{}, 47))) {
                    if (expectedWidth < DisplayUtil.dpToPx(PromoManager.getInstance().getContext(), 240)) {
                        expectedWidth = DisplayUtil.dpToPx(PromoManager.getInstance().getContext(), 240);
                        expectedHeight = expectedWidth;
                    }
                }

                // 设置广告样式规格
                if (tracker.getAdStyle().contains(StringDecryptor.decryptString(new byte[]{69, 71, 85, 84, 97, 103,
                        49, 100, 69, 78, 97, 70, 106, 103, 61, 61, 10}, 169))) {
                    // 不允许显示时，宽高设为屏幕宽度的1/3
                    PackageChecker staticsChecker = AdStatsSender.packageChecker;
                    if (staticsChecker != null &&
                            !staticsChecker.checkAppStatus(tracker.getAdStyle(),
                                    tracker.getType(), true, true, false)) {
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{-2, -97, -23, -115, -13, -88, -29, 61,
                                        124, 126, 63, -16, -47, -2, -21}, 70),
                                NativeDecoder.decodeString(new byte[]{-30, -105, -31, -104, -1, -81, -30, 36, 119,
                                        124, 110, 17, -59, 37, -94, -92, -103, -27, -1, 55, 24, -116, -57, -31, 70,
                                        121, -51, 26, 16, 85, 25, -79}, 4));
                        expectedWidth = expectedHeight = intPair.getFirst() / 3;
                    }
                }

                // 确保宽高有值
                if (expectedHeight == 0) expectedHeight = LayoutParams.WRAP_CONTENT;
                if (expectedWidth == 0) expectedWidth = LayoutParams.WRAP_CONTENT;

                // 设置边距
                markLayoutParams.width = expectedWidth;
                markLayoutParams.height = expectedHeight;

                if (leftMargin != 0) {
                    markLayoutParams.leftMargin = leftMargin;
                }
                if (topMargin != 0) {
                    markLayoutParams.topMargin = topMargin;
                }

                // 高度按宽度的0.9调整
                if (TextUtils.equals(currentPlatform, StringDecryptor.decryptString(new byte[]{}, 150))) {
                    FrameLayout.LayoutParams rootViewParams =
                            (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    rootViewParams.height = (int) (expectedWidth * 0.9);
                    rootView.setLayoutParams(rootViewParams);
                    markLayoutParams.height = rootViewParams.height;
                }

                // 保存广告尺寸和位置信息
                tracker.putExtra(StringDecryptor.decryptString(new byte[]{}, 115),
                        String.valueOf(expectedWidth));
                tracker.putExtra(StringDecryptor.decryptString(new byte[]{}, 115),
                        String.valueOf(expectedHeight));
                tracker.putExtra(StringDecryptor.decryptString(new byte[]{}, 31), String.valueOf(leftMargin));
                tracker.putExtra(StringDecryptor.decryptString(new byte[]{}, 168), String.valueOf(topMargin));

                // 特殊平台处理
                if (TextUtils.equals(currentPlatform, NativeDecoder.decodeString(new byte[]{106, 15, 108, 5, 97, 54, 74, -124}, 129))
                        || TextUtils.equals(currentPlatform, NativeDecoder.decodeString(new byte[]{}, 229))
                        || TextUtils.equals(currentPlatform, StringDecryptor.decryptString(new byte[]{}, 95))) {
                    int padding = DisplayUtil.dpToPx(getContext(), 5);
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.content_background);
                    topCloseView.setVisibility(View.VISIBLE);
                }

                // 宽度适配
                ViewGroup.LayoutParams mediaLayoutParams = mediaView.getLayoutParams();
                if (AdViewUtils.isTablet(PromoManager.getInstance().getActivity())) {
                    mediaLayoutParams.width = LayoutParams.MATCH_PARENT;
                } else {
                    mediaLayoutParams.width = LayoutParams.MATCH_PARENT;
                    mediaView.setRatio(1.0f);
                    mediaView.setScreenOrientation(0);
                }
                mediaView.setLayoutParams(mediaLayoutParams);

                // 添加全局布局监听器
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public int marginLeft;
                    public int marginTop;
                    public int lastHeight = 0;
                    public int lastWidth = 0;

                    @Override
                    public void onGlobalLayout() {
                        int currentHeight = getHeight();
                        int currentWidth = getWidth();

                        // 避免不必要的计算
                        if (lastHeight == currentHeight && lastWidth == currentWidth) {
                            return;
                        }

                        lastHeight = currentHeight;
                        lastWidth = currentWidth;

                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 173),
                                NativeDecoder.decodeString(new byte[]{}, 178) + tracker.getAdStyle() + this);
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 147),
                                StringDecryptor.decryptString(new byte[]{}, 188) + width);
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 239),
                                StringDecryptor.decryptString(new byte[]{}, 222) + height);
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 29),
                                StringDecryptor.decryptString(new byte[]{}, 139) + left);
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 102),
                                StringDecryptor.decryptString(new byte[]{}, 106) + top);
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 85),
                                StringDecryptor.decryptString(new byte[]{}, 1) + currentWidth);
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 223),
                                StringDecryptor.decryptString(new byte[]{}, 106) + currentHeight);

                        int finalLeft = left;
                        int finalTop = top;

                        // 未配置位置时按样式计算
                        if (top == -1 && left == -1) {
                            if (StringDecryptor.decryptString(new byte[]{}, 227)
                                    .equals(tracker.getAdStyle())) {
                                if (height > width) {
                                    finalTop = 20;
                                    finalLeft = 50;
                                } else {
                                    finalLeft = 20;
                                    finalTop = 50;
                                }
                                marginTop = (int) (finalTop * threVH) - (currentHeight / 2);
                                marginLeft = (int) (finalLeft * threVW) - (currentWidth / 2);
                            } else if (StringDecryptor.decryptString(new byte[]{}, 233)
                                    .equals(tracker.getAdStyle())) {
                                if (height > width) {
                                    finalTop = 80;
                                    finalLeft = 50;
                                } else {
                                    finalLeft = 80;
                                    finalTop = 50;
                                }
                                marginTop = (int) (finalTop * threVH) - (currentHeight / 2);
                                marginLeft = (int) (finalLeft * threVW) - (currentWidth / 2);
                            } else if (tracker.getAdStyle().equals(StringDecryptor.decryptString(new byte[]{}, 180))) {
                                marginTop = (int) (threVH * 50f) - (currentHeight / 2);
                                marginLeft = (int) (50f * threVW) - (currentWidth / 2);
                                finalTop = 50;
                                finalLeft = 50;
                            } else {
                                marginTop = topMargin;
                                marginLeft = leftMargin;
                            }
                        } else {
                            if (top == -1) finalTop = 50;
                            // 纵向位置从底部计算
                            finalTop = 100 - finalTop;
                            marginTop = (int) (finalTop * threVH) - (currentHeight / 2);
                            if (left == -1) finalLeft = 50;
                            marginLeft = (int) (finalLeft * threVW) - (currentWidth / 2);
                        }

                        // 设置布局参数
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        if (layoutParams instanceof FrameLayout.LayoutParams) {
                            ((FrameLayout.LayoutParams) layoutParams).topMargin = marginTop;
                            ((FrameLayout.LayoutParams) layoutParams).leftMargin = marginLeft;
                        }

                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 193),
                                NativeDecoder.decodeString(new byte[]{}, 45) + finalLeft);
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 143),
                                StringDecryptor.decryptString(new byte[]{}, 8) + finalTop);
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 163),
                                NativeDecoder.decodeString(new byte[]{}, 151) + marginLeft);
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 10),
                                NativeDecoder.decodeString(new byte[]{}, 246) + marginTop);
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 33),
                                StringDecryptor.decryptString(new byte[]{}, 183) + layoutParams.width);
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 145),
                                StringDecryptor.decryptString(new byte[]{}, 74) + layoutParams.height);
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 73),
                                StringDecryptor.decryptString(new byte[]{}, 215) + currentWidth);
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 126),
                                StringDecryptor.decryptString(new byte[]{}, 113) + currentHeight);

                        setLayoutParams(layoutParams);
                    }
                });
            }

            this.setLayoutParams(markLayoutParams);
            return true;
        } catch (Exception e) {
            // 上报事件
            tracker.reportError(StringDecryptor.decryptString(new byte[]{}, 31),
                    StringDecryptor.decryptString(new byte[]{}, 85), "", "");
            Logger2.logDebugError(NativeDecoder.decodeString(new byte[]{}, 166),
                    StringDecryptor.decryptString(new byte[]{}, 137) + tracker.getAdId() + StringDecryptor.decryptString(new byte[]{}, 73), e);

        }
        return false;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageVewe = new ImageView(getContext());
        imageVewe.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageVewe.setImageBitmap(bitmap);

        // 定义LayoutParams
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        imageLayoutParams.gravity = Gravity.CENTER;

        mediaView.addView(imageVewe, imageLayoutParams);
    }

    @Override
    public void setMediaViewParams(View exo) {
        final FrameLayout.LayoutParams mediaLayoutParams;
        if (tracker != null &&
                tracker.getAdCategory().toLowerCase().contains(StringDecryptor.decryptString(new byte[]{}, 184))) {
            if (StringDecryptor.decryptString(new byte[]{}, 190).equals(adType)) {
                IntPair intPair = DeviceInfo.getWindowSize(exo.getContext());
                int height = intPair.getSecond();
                int width = intPair.getFirst();
                mediaLayoutParams = new FrameLayout.LayoutParams(
                        (int) (Math.min(height, width) * 0.8),
                        LayoutParams.WRAP_CONTENT
                );
            } else {
                mediaLayoutParams = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                );
            }
            mediaLayoutParams.gravity = Gravity.CENTER;
            mediaView.addView(exo, mediaLayoutParams);
            AdLayoutHelper.measureWidthOnLayout(exo);
        } else {
            mediaLayoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            mediaLayoutParams.gravity = Gravity.CENTER;
            mediaView.addView(exo, mediaLayoutParams);
            AdLayoutHelper.measureWidthOnLayout(exo);
        }
    }
}
