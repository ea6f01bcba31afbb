package ad.interstitial.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.rkwh.ztztzs.R;
import com.ui.widget.ExcludedViewType;

import java.util.ArrayList;
import java.util.List;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.loader.AdConfigLoader;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.sdk.AdStatsSender;

import pl.droidsonroids.gif.GifImageView;

public class NativeAdManager {
   private final SparseArray<NativeUnifiedADData> nativeAds =new SparseArray<>();
    private String logTag = StringDecryptor.decryptString(new byte[]{},103);
    private float scale =1.0f;

    public static float setScale(NativeAdManager manager, float scale) {
        manager.scale = scale;
        return scale;
    }

    public static Bitmap applyAlpha(Bitmap original, int alpha) {
        int width= original.getWidth() * original.getHeight();
        int[] pixels =new int[width];
        original.getPixels(pixels,0, original.getWidth(),0,0, original.getWidth(), original.getHeight());

        int alphaValue=alpha*255/100;
        for (int i=0; i< pixels.length; i++) {
            pixels[i]= (alphaValue<<24)|(pixels[i]&0x00FFFFFF);
        }

        return Bitmap.createBitmap(pixels, original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
    }

    public static SparseArray getNativeAds(NativeAdManager manager) {
        return manager.nativeAds;
    }

    private MediaView findMediaView(View nativeAdView) {
        List queue=new java.util.ArrayList();
        queue.add(nativeAdView);

        while (!queue.isEmpty()) {
            View current=(View) queue.remove(0);

            if (current instanceof MediaView) {
                return (MediaView) current;
            }

            if (current instanceof ViewGroup) {
                ViewGroup vg=(ViewGroup) current;

                for (int i=0; i< vg.getChildCount(); i++) {
                    queue.add(vg.getChildAt(i));
                }
            }
        }

        return null;
    }

    private void bindAdToContainer(final ViewGroup targetContainer, List<View> clickableViews, NativeUnifiedADData nativeADDataRef,AdRequest request,NativeAdData nativeAdData) {
        ViewGroup.LayoutParams originalLayoutParams=targetContainer.getLayoutParams();
        final NativeAdContainer nativegroup=new NativeAdContainer(AdOverlayManager.getInstance().getApplication());
        nativegroup.setLayoutParams(new FrameLayout.LayoutParams(originalLayoutParams.width, originalLayoutParams.height));

        nativeAds.remove(request.getId());
        clickableViews.clear();
        for (int i = 0; targetContainer.getChildCount() > 0; i++) {
            View child=targetContainer.getChildAt(0);
            ViewGroup.LayoutParams childParams=child.getLayoutParams();
            targetContainer.removeView(child);
            nativegroup.addView(child, i, childParams);

            if (!(child instanceof ExcludedViewType) && !(child instanceof GifImageView) && !child.isClickable()) {
                clickableViews.add(child);
            }
        }

        targetContainer.addView(nativegroup);

        String id = request.getExtra(StringDecryptor.decryptString(new byte[]{},64));
        String id2 = StringDecryptor.decryptString(new byte[]{},227)+request.getExtra(StringDecryptor.decryptString(new byte[]{},213));
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{},69),id2);
        if( request.getExtra(NativeDecoder.decodeString(new byte[]{},79)).equals(StringDecryptor.decryptString(new byte[]{},220))&&request.getExtra(NativeDecoder.decodeString(new byte[]{},183)).equals(NativeDecoder.decodeString(new byte[]{},249)) && TextUtils.isEmpty(id) ){

            nativegroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    nativegroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int index=0; index< nativegroup.getChildCount(); index++) {
                        View childView=nativegroup.getChildAt(index);
                        if(childView instanceof ImageView){
                            DisplayMetrics dm=AdOverlayManager.getInstance().getApplication().getResources().getDisplayMetrics();
                            int px=0;
                            if(request.getIntExtra(StringDecryptor.decryptString(new byte[]{},193))>0){
                                px=request.getIntExtra(NativeDecoder.decodeString(new byte[]{},115));
                            }else {
                                px= Math.min(dm.widthPixels, dm.heightPixels);
                            }
                            FrameLayout.LayoutParams slp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            slp.gravity=Gravity.BOTTOM|Gravity.LEFT;
                            slp.setMargins(0, 0,0,px*3/16);
                            childView.setLayoutParams(slp);
                        }
                    }
                }
            });
        }

        if( request.getExtra(NativeDecoder.decodeString(new byte[]{},45)).equals(NativeDecoder.decodeString(new byte[]{},204))&&request.getExtra(StringDecryptor.decryptString(new byte[]{},144)).equals(NativeDecoder.decodeString(new byte[]{},175)) && TextUtils.isEmpty(id) ){

            nativegroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{},41), NativeDecoder.decodeString(new byte[]{},174));
                    nativegroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int index=0; index< nativegroup.getChildCount(); index++) {
                        View childView=nativegroup.getChildAt(index);
                        if(childView instanceof ImageView){
                            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{},52), StringDecryptor.decryptString(new byte[]{},166));
                            DisplayMetrics dm=AdOverlayManager.getInstance().getApplication().getResources().getDisplayMetrics();
                            int px=0;
                            if(request.getIntExtra(StringDecryptor.decryptString(new byte[]{},26))>0){
                                px=request.getIntExtra(NativeDecoder.decodeString(new byte[]{},58));
                            }else {
                                px= Math.min(dm.widthPixels, dm.heightPixels);
                            }
                            FrameLayout.LayoutParams slp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            slp.gravity=Gravity.BOTTOM|Gravity.RIGHT;
                            slp.setMargins(0, 0,px/40,px*9/40);
                            childView.setLayoutParams(slp);
                        }
                    }
                }
            });
        }
        if( request.getExtra(NativeDecoder.decodeString(new byte[]{},43)).equals(NativeDecoder.decodeString(new byte[]{},137))&&request.getExtra(NativeDecoder.decodeString(new byte[]{},72)).equals(NativeDecoder.decodeString(new byte[]{},240)) && TextUtils.isEmpty(id) ){
            nativegroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    nativegroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int index=0; index< nativegroup.getChildCount(); index++) {
                        View childView=nativegroup.getChildAt(index);
                        if(childView instanceof ImageView){

                            FrameLayout.LayoutParams slp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                            slp.gravity=Gravity.BOTTOM|Gravity.LEFT;
                            slp.setMargins(0, 0,0,nativegroup.getHeight()*5/64);
                            childView.setLayoutParams(slp);
                        }
                    }
                }
            });
        }
        if( request.getExtra(NativeDecoder.decodeString(new byte[]{},136)).equals(NativeDecoder.decodeString(new byte[]{},216)) && TextUtils.isEmpty(id) ){
            nativegroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View mask =nativegroup.findViewById(R.id.lh3);
                    ViewGroup icon=(ViewGroup) nativegroup.findViewById(R.id.x8z);
                    if(mask!=null){
                        mask.setVisibility(View.INVISIBLE);
                    }

                    nativegroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int index=0; index< nativegroup.getChildCount(); index++) {
                        View childView=nativegroup.getChildAt(index);
                        if(childView instanceof ImageView){

                           FrameLayout.LayoutParams slp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                           slp.gravity=Gravity.BOTTOM|Gravity.RIGHT;

                            if(childView.getParent()!=null)
                            ((ViewGroup)(childView.getParent())).removeView(childView);
                            childView.setLayoutParams(slp);

                           icon.addView(childView,slp);
                        }
                    }
                }
            });
        }


        nativeADDataRef.bindAdToView(targetContainer.getContext(), nativegroup, null, clickableViews);
        if(nativeADDataRef.getAdPatternType()==2){
            VideoOption.Builder builder=new VideoOption.Builder();
            if(!request.getType().equals(NativeDecoder.decodeString(new byte[]{},81)))
            builder.setAutoPlayMuted(true);
            else builder.setAutoPlayMuted(false);

            builder.setDetailPageMuted(true);

            builder.setAutoPlayPolicy(1);

            builder.setEnableDetailPage(false);

            builder.setNeedCoverImage(true);

            builder.setNeedProgressBar(true);
            nativeADDataRef.bindMediaView(findMediaView(targetContainer), builder.build(),new NativeADMediaListener( ) {
                @Override
                public void onVideoCompleted() {
                    String str= NativeDecoder.decodeString(new byte[]{},60)+request.getId();
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{},57),str);
                    if(nativeAdData.getMediaListener()!=null){
                        nativeAdData.getMediaListener().onVideoAdComplete();
                    }
                }
                /**
                 * 视频播放错误的回调
                 */
                @Override
                public void onVideoError(AdError error) {
                    String str= StringDecryptor.decryptString(new byte[]{},76)+request.getId()+NativeDecoder.decodeString(new byte[]{},202)+error.getErrorCode()+NativeDecoder.decodeString(new byte[]{},213)+error.getErrorMsg();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{},154),str);
                }
                /**
                 * 视频初始化完毕的回调
                 */
                @Override
                public void onVideoInit() {
                    String str= NativeDecoder.decodeString(new byte[]{},71)+request.getId();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{},134),str);
                }
                /**
                 * 视频加载完毕的回调
                 */
                @Override
                public void onVideoLoaded(int duration) {
                    String str= NativeDecoder.decodeString(new byte[]{},235)+duration;
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{},5),str);
                }
                /**
                 * 视频正在加载的回调
                 */
                @Override
                public void onVideoLoading() {
                    String str= StringDecryptor.decryptString(new byte[]{},25)+request.getId();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{},121),str);
                }
                /**
                 * 视频暂停播放的回调
                 */
                @Override
                public void onVideoPause() {
                    String str= StringDecryptor.decryptString(new byte[]{},32)+request.getId();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{},202),str);
                    if(nativeAdData.getMediaListener()!=null){
                        nativeAdData.getMediaListener().onVideoAdPaused();
                    }
                }
                /**
                 * 视频资源准备完毕的回调
                 */
                @Override
                public void onVideoReady() {
                    String str= StringDecryptor.decryptString(new byte[]{},116)+request.getId();
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{},33),str);
                    if(nativeAdData.getMediaListener()!=null){
                        nativeAdData.getMediaListener().onVideoLoad();
                    }
                }
                /**
                 * 视频恢复播放的回调
                 */
                @Override
                public void onVideoResume() {
                    String str= StringDecryptor.decryptString(new byte[]{},223)+request.getId();
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{},178),str);
                }
                /**
                 * 视频开始播放的回调
                 */
                @Override
                public void onVideoStart() {
                    String str= NativeDecoder.decodeString(new byte[]{},197)+request.getId();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{},240),str);
                    if(nativeAdData.getMediaListener()!=null){
                        nativeAdData.getMediaListener().onVideoAdStartPlay();
                    }
                }
                /**
                 * 视频停止播放的回调
                 */
                @Override
                public void onVideoStop() {
                    String str= StringDecryptor.decryptString(new byte[]{},107)+request.getId();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{},242),str);

                }
                // 视频点击的回调
                @Override
                public void onVideoClicked() {
                    String str= NativeDecoder.decodeString(new byte[]{},80)+request.getId();
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{},32),str);
                    request.onClick();
                }

            });
            nativeADDataRef.startVideo();
        }
    }

    private void reportAppStatus(final NativeUnifiedADData data, final NativeAdData native_ad_data){
        if(data==null)return;
        int state = data.getAppStatus();
        switch (state) {
            case 1:
                if(native_ad_data!=null&&native_ad_data.getDownloadListener()!=null) {
                    native_ad_data.getDownloadListener().onNotInstalled();
                }
                break;
            case 4:
                if(native_ad_data!=null&&native_ad_data.getDownloadListener()!=null) {
                    native_ad_data.getDownloadListener().onDownloading(data.getProgress());
                }
                if(native_ad_data!=null&&native_ad_data.getDownloadListener()!=null) {
                    native_ad_data.getDownloadListener().onDownloadStatus();
                }
                break;
            case 8:
                if(native_ad_data!=null&&native_ad_data.getDownloadListener()!=null) {
                    native_ad_data.getDownloadListener().onDownloadStatus();
                }
                break;
            default:
                return;
        }
    }

    public static void bindAd(NativeAdManager manager, ViewGroup targetContainer, List clickableViews, NativeUnifiedADData nativeADDataRef, AdRequest request, NativeAdData nativeAdData) {
        manager.bindAdToContainer(targetContainer, clickableViews, nativeADDataRef, request, nativeAdData);
    }

    public static void dispatchAppStatus(NativeAdManager manager, NativeUnifiedADData data, NativeAdData nativeAdData) {
        manager.reportAppStatus(data, nativeAdData);
    }

    public static float getScale(NativeAdManager manager) {
        return manager.scale;
    }

    public static String getLogTag(NativeAdManager manager) {
        return manager.logTag;
    }

    public void releaseAd(AdRequest ad){
      if(ad!=null) {
          if (ad.isBidding() && nativeAds.get(ad.getId()) != null) {
              nativeAds.get(ad.getId()).sendLossNotification(AdConfigLoader.randomScale12(nativeAds.get(ad.getId()).getECPM()), 1, StringDecryptor.decryptString(new byte[]{},218));
          }
          nativeAds.remove(ad.getId());
      }
    }

    public void startDownload(AdRequest ad){

         ad.release();
    }

    public boolean isAppInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        if (AdStatsSender.packageChecker != null && ReportManager.reportedKeys.containsKey(packageName)) {
            String pkg = ReportManager.reportedKeys.get(packageName);
            String v1 = NativeDecoder.decodeString(new byte[]{},118)+pkg;
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{},167),v1);
            if (TextUtils.isEmpty(pkg)) {
                return false;
            }
            return AdStatsSender.packageChecker != null && AdStatsSender.packageChecker.isInstalled(pkg);
        } else {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{},25), NativeDecoder.decodeString(new byte[]{},234));
            return false;
        }
    }

    public void loadAd(final AdRequest ad){
        String str= StringDecryptor.decryptString(new byte[]{},65)+ad.getPosId();
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{},191),str);
        NativeUnifiedAD adManager =new NativeUnifiedAD(AdOverlayManager.getInstance().getApplication(), ad.getPosId(), new AdLoadListener( this,ad));

        adManager.setMinVideoDuration(5);

        adManager.setMaxVideoDuration(60);

        adManager.loadData(1);
    }

}
