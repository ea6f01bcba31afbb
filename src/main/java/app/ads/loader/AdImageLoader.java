/*
 * Loads the image for an ad and records its size. loadAdImages asks AdOverlayManager for an
 * AdButtonType built from the request and reports an error if none comes back. If the ad has image
 * URLs, it fetches the first one through ImageLoader, and the success callback stores the bitmap
 * as the logo and writes its width and height into the params of the ad's own request. If no URLs
 * exist but a logo is already set, that logo's size is written at once. Failing both, an error is
 * reported only when the ad has nothing else to show.
 */
package app.ads.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;

import app.asset.cache.Logger2;
import imageloader.bitmap.cache.ImageLoader;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.view2.AdButtonType;
import app.common.text.StringDecryptor;

public class AdImageLoader {

    public static void loadAdImages(AdRequest request) {
        // A null request returns at once and reports nothing, since there is nothing to report the
        // error on.
        if (request == null) {
            return;
        }
        // Both callbacks below capture this same info object, so the logo and size they write land
        // on it.
        AdButtonType info = AdOverlayManager.getInstance().createAdViewFor(request);
        if (info == null) {
            request.reportError(
                StringDecryptor.decryptString(new byte[] {}, 224), 
                NativeDecoder.decodeString(new byte[] {}, 62), "", "");
            return;
        }

        // 先检查是否有图片列表
        if (info.getImageUrls() != null && info.getImageUrls().size() > 0) {
            // Only the first URL is fetched; with three URLs in the list, only index 0 is loaded.
            String imageUrl = info.getImageUrls().get(0);

            // 使用ImageLoader加载图片
            ImageLoader.shared().loadImage(
                    AdOverlayManager.getInstance().getApplication(),
                    imageUrl,
                    new ImageLoader.LoadCallback() {
                        @Override
                        public void onLoadSuccess(String url, Bitmap bitmap) {
                            // The null-logo check keeps an existing logo from being replaced. When
                            // a logo is already present, nothing here runs, so not even the size
                            // params are written.
                            if (bitmap != null && info.getLogo() == null) {
                                info.setLogo(bitmap);

                                // The size goes into the params of the request reached through
                                // info. The log text below reads type and position from the
                                // request passed in instead.
                                AdRequest infoRequest = info.getRequest();
                                if (null != infoRequest) {
                                    HashMap<String, String> infoRequestparams = infoRequest.getParams();
                                    if (null != infoRequestparams) {
                                        // Each dimension is stored as a decimal string: a 640 by
                                        // 360 bitmap puts "640" under one key and "360" under the
                                        // other.
                                        infoRequestparams.put(StringDecryptor.decryptString(new byte[] {}, 37),
                                            String.valueOf(bitmap.getWidth()));
                                        infoRequestparams.put(NativeDecoder.decodeString(new byte[] {}, 226),
                                            String.valueOf(bitmap.getHeight()));
                                        // Two log lines follow, one naming the request's type and
                                        // position and one giving the bitmap's width and height.
                                        String text = NativeDecoder.decodeString(new byte[] {}, 152) + request.getType() + StringDecryptor.decryptString(
                                            new byte[] {}, 76) + request.getPosition();
                                        Logger2.logInfo(StringDecryptor.decryptString(new byte[] {}, 37), text);
                                        String txt = NativeDecoder.decodeString(new byte[] {}, 103) + bitmap.getWidth() + NativeDecoder.decodeString(new byte[] {}, 30) + bitmap.getHeight();
                                        Logger2.logInfo(NativeDecoder.decodeString(new byte[] {}, 232), txt);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onLoadFail(String url, String e) {
                            // The failure is reported on the passed-in request, with a message
                            // that joins the URL and the error text.
                            String text = NativeDecoder.decodeString(new byte[] {}, 121)+url+StringDecryptor.decryptString(new byte[] {}, 151)+e;
                            request.reportError(NativeDecoder.decodeString(new byte[] {}, 213), text, "", "");
                        }
                    });


        } else if (info.getLogo() != null) {
            // There are no image URLs but a logo bitmap exists, so its size is recorded directly
            // and no load is made.
            AdRequest infoRequest = info.getRequest();
            if (null != infoRequest) {
                HashMap<String, String> infoRequestparams = infoRequest.getParams();
                if (null != infoRequestparams) {
                    infoRequestparams.put(StringDecryptor.decryptString(new byte[] {}, 67),
                        String.valueOf(info.getLogo().getWidth()));
                    infoRequestparams.put(NativeDecoder.decodeString(new byte[] {}, 157),
                        String.valueOf(info.getLogo().getHeight()));


                }
            }

        } else if (TextUtils.isEmpty(info.getIconUrl()) && info.getMediaView() == null
                && !TextUtils.equals(info.getRenderType(), NativeDecoder.decodeString(new byte[] {}, 131))) {
            // Reached only when there are no image URLs, no logo, an empty or null icon URL, no
            // media view and a render type other than the one compared above. In every other case
            // the method returns without reporting.
            request.reportError(NativeDecoder.decodeString(new byte[] {}, 212), 
                    StringDecryptor.decryptString(new byte[] {}, 252), "", "");
        }
    }
}
