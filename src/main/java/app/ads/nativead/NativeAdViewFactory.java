/*
 * Builds the views for a native ad and records ad sizes into the ad's parameter map.
 * buildImageView returns the media view already set on the ad data, or else a new NetImageView for
 * one of the ad's image URLs. inflateAdView inflates the native ad layout, puts that view in its
 * container and shows a second image of its own. bindAdExtraInfo looks for a URL in the SDK's
 * extra info and, if it finds one, stores the inflated layout back as the ad's media view. The two
 * size methods convert pixel sizes to dp and write them as strings into the ad's parameter map.
 */
package app.ads.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.promo.host.PromoManager;
import app.ui.DisplayUtil;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.lorlebex.NetImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 原生广告视图工厂
 * 负责构建和填充原生广告的UI视图
 */
public class NativeAdViewFactory {

    /**
     * 构建广告图片视图
     * @param adData 广告数据
     * @return 构建好的视图，如果已有渲染视图则返回该视图
     */
    public static View buildImageView(NativeAdData adData) {
        // 优先使用广告网络自己渲染的视图
        View view = adData.getMediaView();
        // A media view that is already set is returned unchanged, and no image URL is read; the
        // steps below run only when there is none.
        if(view == null){
            // 多图片模式：随机选一张显示
            List<String> urls = adData.getImageUrls();
            String imageUrl;
            if (urls != null && !urls.isEmpty()) {
                // nextInt(size) returns an index in [0, size), so a list of 3 URLs gives 0, 1 or
                // 2. Each call uses a new Random, so repeated builds can pick different images.
                int randomIndex = new Random().nextInt(urls.size());
                imageUrl = urls.get(randomIndex);
                String msg = NativeDecoder.decodeString(new byte[]{}, 230)
                    + urls.size()
                    + NativeDecoder.decodeString(new byte[]{}, 174)
                    + randomIndex;
                // The log message carries the list size and the chosen index.
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 229), msg);
            } else {
                // 单图片模式
                imageUrl = adData.getImageUrl();
            }

            // 回退到自己构建的图片视图
            NetImageView imageView = new NetImageView(PromoManager.getInstance().getApplication());
            // The new view has no parent and uses the application context, so the caller must
            // attach it, as inflateAdView does.
            view = imageView;
            // FIT_XY stretches the image to fill the view's bounds and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageUrl(imageUrl);
        }
        return view;
    }

    /**
     * 填充原生广告UI视图
     * @param adData 广告数据
     * @param imageUrl 图片URL
     * @param i 图片类型
     * @return 填充好的视图
     */
    public static View inflateAdView(NativeAdData adData, String imageUrl, int i) {
        LayoutInflater from = LayoutInflater.from(PromoManager.getInstance().getApplication());
        // With a null root the inflated view stays detached, and its root layout attributes get no
        // parent to apply to.
        View inflate = from.inflate(AdLayoutRes.LAYOUT_NATIVE_AD, null);
        FrameLayout flContainer = inflate.findViewById(AdIdRes.CONTAINER);
        NetImageView ivImage = inflate.findViewById(AdIdRes.IMAGE);

        // The container holds the ad's existing media view, or the fallback image. That view must
        // not already have a parent, because addView throws IllegalStateException for a view that
        // is attached elsewhere.
        flContainer.addView(buildImageView(adData));
        // ivImage is separate from the container's view: it shows the imageUrl argument with image
        // type i.
        ivImage.setImageType(i);
        ivImage.setImageUrl(imageUrl);
        return inflate;
    }

    /**
     * 绑定广告额外信息到视图
     * @param adData 广告数据
     * @param data 优量汇广告数据
     */
    public static void bindAdExtraInfo(NativeAdData adData, NativeUnifiedADData data) {
        // If either argument is null, the method skips to the debug log at the end and changes
        // nothing.
        if(adData != null && data != null){
            Map<String, Object> info = data.getExtraInfo();
            String str;
            String str2;
            // With no extra info, only a debug log is written and the media view stays unchanged.
            if(info == null){
                str = StringDecryptor.decryptString(new byte[]{}, 96);
                str2 = NativeDecoder.decodeString(new byte[]{}, 8);
            }else{
                Object videoUrl = info.get(NativeDecoder.decodeString(new byte[]{}, 50));
                // instanceof is also false for a missing key, so a null value takes this logging
                // branch too.
                if(!(videoUrl instanceof Map)){
                    str2 = NativeDecoder.decodeString(new byte[]{}, 195) + videoUrl;
                    str = StringDecryptor.decryptString(new byte[]{}, 175);
                }else {
                    Map<String, Object> mediaInfo = (Map<String, Object>) videoUrl;
                    Object url = mediaInfo.get(StringDecryptor.decryptString(new byte[]{}, 254));
                    // The nested value must be a String to be used as a URL. Anything else is
                    // appended to the log message.
                    if(!(url instanceof String)){
                        str2 = StringDecryptor.decryptString(new byte[]{}, 115) + url;
                        str = NativeDecoder.decodeString(new byte[]{}, 186);
                    } else {
                        // 类型值为 2 时图片类型取 1，否则取 0
                        int imageType = ((Integer) mediaInfo.get(NativeDecoder.decodeString(new byte[]{}, 16))).intValue() == 2 ? 1 : 0;
                        // inflateAdView calls buildImageView first, so the container receives the
                        // previous media view, or a NetImageView if there was none, before the
                        // inflated layout replaces it. After this, later buildImageView calls
                        // return the new layout.
                        adData.setMediaView(NativeAdViewFactory.inflateAdView(adData, (String) url, imageType));
                        return;
                    }
                }
            }
            // Only the two failure branches reach this line, and each has set its own pair of
            // strings.
            Logger2.logDebug(str, str2);
            return;
        }
        // String concatenation turns a null argument into the text "null", so this message shows
        // which argument was missing.
        String str3 = StringDecryptor.decryptString(new byte[]{}, 125) + adData + StringDecryptor.decryptString(new byte[]{}, 44) + data;
        String str4 = StringDecryptor.decryptString(new byte[]{}, 124);
        Logger2.logDebug(str4, str3);
    }

    /**
     * 记录广告原始图片尺寸，转换为dp后写入广告数值属性
     *
     * @param adData 广告数据
     * @param data 优量汇广告数据
     */
    public static void logPictureSize(NativeAdData adData, NativeUnifiedADData data) {
        if(adData != null && data != null){
            int pictureWidth = data.getPictureWidth();
            int pictureHeight = data.getPictureHeight();

            // Both dimensions must be positive. A zero or negative size is only logged and nothing
            // is written.
            if (pictureWidth > 0 && pictureHeight > 0) {
                // If the parameter map is null, the sizes are still logged but nothing is stored.
                HashMap<String, String> adNumAttrs = adData.getAdParam().getParams();
                if (adNumAttrs != null) {
                    // px转dp
                    int widthDp = DisplayUtil.px2dp(PromoManager.getInstance().getApplication(), pictureWidth);
                    // Values are stored as decimal strings of the dp result, under keys that
                    // differ from the ones used by logExpressViewSize.
                    adNumAttrs.put(StringDecryptor.decryptString(new byte[]{}, 34), String.valueOf(widthDp));
                    int heightDp = DisplayUtil.px2dp(PromoManager.getInstance().getApplication(), pictureHeight);
                    adNumAttrs.put(NativeDecoder.decodeString(new byte[]{}, 129), String.valueOf(heightDp));
                }
                // This log records the raw pixel values, not the dp values.
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 113),
                        StringDecryptor.decryptString(new byte[]{}, 120) + pictureWidth +
                        StringDecryptor.decryptString(new byte[]{}, 17) + pictureHeight);
            } else {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 141),
                        StringDecryptor.decryptString(new byte[]{}, 145) + pictureWidth +
                        StringDecryptor.decryptString(new byte[]{}, 165) + pictureHeight);
            }
        } else {
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 220),
                    NativeDecoder.decodeString(new byte[]{}, 194));
        }
    }

    /**
     * 记录 NativeExpressADView 尺寸，转换为dp后写入广告数值属性
     *
     * @param adData 广告数据
     * @param expressADView 优量汇模板广告视图
     */
    public static void logExpressViewSize(NativeAdData adData, NativeExpressADView expressADView) {
        if(adData == null || expressADView == null){
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 136),
                    NativeDecoder.decodeString(new byte[]{}, 240));
            return;
        }

        // Only the first child is measured, so an express view with no children has nothing to
        // read.
        if(expressADView.getChildCount() <= 0){
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 55),
                    StringDecryptor.decryptString(new byte[]{}, 154));
            return;
        }

        // 从 LayoutParams 获取宽高（像素值）
        ViewGroup.LayoutParams layoutParams = expressADView.getChildAt(0).getLayoutParams();
        // The child's layout params must be FrameLayout.LayoutParams, or the cast throws
        // ClassCastException. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and fail the
        // check below.
        int width = ((FrameLayout.LayoutParams) layoutParams).width;
        int height = ((FrameLayout.LayoutParams) layoutParams).height;

        if (width > 0 && height > 0) {
            // 加上 margin
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) layoutParams;
            // Margins are added to the size, so a width of 600 with left and right margins of 20
            // gives a total of 640 px.
            int totalWidth = width + contentParams.leftMargin + contentParams.rightMargin;
            int totalHeight = height + contentParams.topMargin + contentParams.bottomMargin;

            HashMap<String, String> adNumAttrs = adData.getAdParam().getParams();
            if (adNumAttrs != null) {
                // px转dp
                int widthDp = DisplayUtil.px2dp(PromoManager.getInstance().getApplication(), totalWidth);
                adNumAttrs.put(NativeDecoder.decodeString(new byte[]{}, 226), String.valueOf(widthDp));
                int heightDp = DisplayUtil.px2dp(PromoManager.getInstance().getApplication(), totalHeight);
                adNumAttrs.put(NativeDecoder.decodeString(new byte[]{}, 175), String.valueOf(heightDp));
            }
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 228),
                    StringDecryptor.decryptString(new byte[]{}, 92) + totalWidth + NativeDecoder.decodeString(new byte[]{}, 42) + totalHeight);
        } else {
            // The raw values are logged here, so a view using MATCH_PARENT shows as -1.
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 202),
                    NativeDecoder.decodeString(new byte[]{}, 223) + width + StringDecryptor.decryptString(new byte[]{}, 12) + height);
        }
    }
}
