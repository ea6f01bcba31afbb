package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdTemplate: the plain fields its JSON parser reads and writes. */
public class AdTemplate extends BaseResponseModel {
    public java.util.List<com.kwad.sdk.core.response.model.AdInfo> adInfoList;
    public long adLoadTotalTime;
    public long adShowStartTimeStamp;
    public int adStyle;
    public com.kwad.sdk.core.response.model.AdVideoPreCacheConfig adVideoPreCacheConfig;
    public long addStartTime;
    public int contentType;
    public boolean converted;
    public int defaultType;
    public int downLoadType;
    public long downloadDuration;
    public String extra;
    public boolean fromCache;
    public String impAdExtra;
    public String installFrom;
    public boolean isNativeRewardPreview;
    public boolean isWebViewDownload;
    public long llsid;
    public long loadDataTime;
    public com.kwad.sdk.internal.api.SceneImpl mAdScene;
    public com.kwad.sdk.core.response.model.AdStatusInfo mAdStatusInfo;
    public long mBidEcpm;
    public boolean mClickOpenAppStore;
    public String mDataCacheTraceElement;
    public String mDataLoadTraceElement;
    public int mInitVoiceStatus;
    public boolean mInstallApkFormUser;
    public boolean mInstallApkFromSDK;
    public boolean mIsAudioEnable;
    public boolean mIsForceJumpLandingPage;
    public boolean mIsFromContent;
    public int mIsLeftSlipStatus;
    public int mMediaPlayerType;
    public String mOriginJString;
    public long mOutClickTimeParam;
    public com.kwad.sdk.core.response.model.PageInfo mPageInfo;
    public int mPhotoResponseType;
    public boolean mPvReported;
    public boolean mRewardVerifyCalled;
    public String mUniqueId;
    public com.kwad.sdk.core.response.model.VideoPlayerStatus mVideoPlayerStatus;
    public long mVisibleTimeParam;
    public boolean notNetworkRequest;
    public long posId;
    public int realShowType;
    public long showStartTime;
    public int subType;
    public int swipeAngle;
    public int type;
    public boolean watched;

    public String getUniqueId() {
        return mUniqueId;
    }

    /** Where the card's video is (its play progress); -1 when it ended. */
    public int mCurPlayTime;

    public void setmCurPlayTime(int curPlayTime) {
        mCurPlayTime = curPlayTime;
    }

    public void setDownloadSize(long downloadSize) {
        statusInfo().downloadSize = downloadSize;
    }

    public void setDownloadType(int downloadType) {
        statusInfo().downloadType = downloadType;
    }

    public void setDownloadStatus(int downloadStatus) {
        statusInfo().downloadStatus = downloadStatus;
    }

    private com.kwad.sdk.core.response.model.AdStatusInfo statusInfo() {
        if (mAdStatusInfo == null) {
            mAdStatusInfo = new com.kwad.sdk.core.response.model.AdStatusInfo();
        }
        return mAdStatusInfo;
    }
}
