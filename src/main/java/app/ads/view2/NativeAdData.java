/*
 * A mutable ad model built on AdButtonType. The constructor hands the context and request to the
 * parent. Every setter writes straight into a field the parent declares, since this class declares
 * none of its own. Several getters are overridden only to return those same parent fields.
 */
package app.ads.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import ad.overlay.container.AdRequest;

public class NativeAdData extends AdButtonType {
    /**
     * 构造实例
     * @param context context
     * @param request 广告配置
     */
    public NativeAdData(Context context, AdRequest request) {
        super(context, request);
    }

    public void setRegisterViewClickListener(ViewClickListener listener) {
        mRegisterViewClickListener = listener;
    }

    public void setExtInfo(HashMap extInfo) {
        // Stores the caller's map reference as is, so later changes the caller makes to that map
        // show through here.
        this.extInfo = extInfo;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setPackageName(String name) {
        mPackageName = name;
    }

    public void setButtonText(String text) {
        mButtonText = text;
    }

    public void setRenderType(String type) {
        renderType = type;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public void setLogo(Bitmap bitmap) {
        mLogoBitmap = bitmap;
    }

    public void addImage(String imageUrl) {
        // Appends instead of replacing, so repeated calls grow the list and a URL added twice
        // appears twice.
        mImageList.add(imageUrl);
    }

    public void addImages(List<String> imageList) {
        // An empty list changes nothing. Per the List contract, a null argument throws
        // NullPointerException.
        mImageList.addAll(imageList);
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setRegisterListener(AdViewRegistrar listener) {
        mRegisterListener = listener;
    }

    /**
     * This class gives no setter for this listener, so its value comes from the parent.
     */
    public MediaListener getMediaListener() {
        return mMediaListener;
    }

    public void setRegisterViewListener(AdRegisterCallback listener) {
        mRegisterViewListener = listener;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getDesc() {
        return mDesc;
    }

    @Override
    public String getButtonText() {
        return mButtonText;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public DownloadListener getDownloadListener() {
        return mDownloadListener;
    }

    public HashMap getExtInfo() {
        return extInfo;
    }

    /**
     * Returns the parent's mADParam field, which nothing in this class assigns.
     */
    public AdRequest getAdParam() {
        return mADParam;
    }

    public Object getData() {
        return data;
    }

    @Override
    public View getMediaView() {
        return mediaView;
    }
}
