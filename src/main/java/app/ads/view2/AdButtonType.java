package app.ads.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.overlay.container.AdRequest;

/**
 * A native (self-rendered) ad as the app draws it: its texts, images and media view, the request it
 * belongs to, and the listeners through which the network's agent learns that its view was laid out,
 * clicked or played.
 */
public class AdButtonType {
    /** The network's agent registers the laid-out container and its clickable views. */
    public interface AdViewRegistrar {
        void registerAd(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    /** The network's agent registers the bound view (by its binder) and its clickable views. */
    public interface AdRegisterCallback {
        void registerAd(ViewBinder binder, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    /** The app learns that a view of the ad was clicked. */
    public interface ViewClickListener {
        void onClick(View view);
    }

    /** The app learns of the ad's video. */
    public interface MediaListener {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onError(int code, String message);
    }

    /** The app learns of the download of the ad's app. */
    public interface DownloadListener {
        void onNotInstalled();

        void onDownloading(int progress);

        void onDownloadStatus();

        void onFailed(int code, String message);

        void onFinished();

        void onInstalled();
    }

    /** What a click on the ad does once the network tells it (FeedAdLoader marks whether the click was interactive, then tells it). */
    public interface ActionInfo {
        boolean isInteractive();

        void putParam(String key, String value);

        void notifyClick();
    }

    protected final Context mContext;
    protected final AdRequest mADParam;
    protected String mTitle;
    protected String mDesc;
    protected String mButtonText;
    protected String mPackageName;
    protected String mIconUrl;
    protected String renderType;
    protected final List<String> mImageList = new ArrayList<String>();
    protected View mediaView;
    protected Bitmap mLogoBitmap;
    protected HashMap extInfo;
    protected Object data;
    protected AdViewRegistrar mRegisterListener;
    protected AdRegisterCallback mRegisterViewListener;
    protected ViewClickListener mRegisterViewClickListener;
    protected MediaListener mMediaListener;
    protected DownloadListener mDownloadListener;
    /** The network's own mark of the ad, as a view (set by no agent in the sources). */
    protected View iconView;
    /** The ad's click action (set by no agent in the sources). */
    protected ActionInfo actionInfo;
    /** The offered app's name, publisher and version (set by no agent in the sources). */
    protected String mAppName;
    protected String mPublisher;
    protected String mVersion;

    public AdButtonType(Context context, AdRequest request) {
        this.mContext = context;
        this.mADParam = request;
    }

    public AdRequest getRequest() {
        return mADParam;
    }

    public Context getContext() {
        return mContext;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getRenderType() {
        return renderType;
    }

    public List<String> getImageUrls() {
        return mImageList;
    }

    public String getImageUrl() {
        return mImageList.isEmpty() ? null : mImageList.get(0);
    }

    public Bitmap getLogo() {
        return mLogoBitmap;
    }

    public void setLogo(Bitmap bitmap) {
        mLogoBitmap = bitmap;
    }

    public View getMediaView() {
        return mediaView;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public View getIconView() {
        return iconView;
    }

    public String getName() {
        return mAppName;
    }

    public String getPublisher() {
        return mPublisher;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setMediaListener(MediaListener listener) {
        mMediaListener = listener;
    }

    public void setDownloadListener(DownloadListener listener) {
        mDownloadListener = listener;
    }

    /** The app has laid out the ad's view: the agent registers it with its network. */
    public void registerView(ViewBinder binder, ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params) {
        if (mRegisterListener != null) {
            mRegisterListener.registerAd(container, clickViews, params);
        }
        if (mRegisterViewListener != null) {
            mRegisterViewListener.registerAd(binder, clickViews, params);
        }
    }

    /** A view of the ad was clicked. */
    public void onViewClicked(View view) {
        if (mRegisterViewClickListener != null) {
            mRegisterViewClickListener.onClick(view);
        }
    }
}
