package com.kwad.sdk.core.adlog.params;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.AdLogExtra;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.UrlUtils;

/** Stand-in for the SDK's ad-log event builder (not in the sources): the fields the ad-log code sets and reads. */
public class AdLogBuilder {
    public int type;
    public AdTemplate adTemplate;
    public JsonModel baseInfo;
    public AdLogExtra.AdLogEvent adLogEvent;
    private AdLogExtra.AdLogEvent extra;
    public long timestamp;
    public int landingPageType;
    public int adStyle;
    public int subStyle;
    public int downloadSource;
    public int playDuration;
    public int playStatus;
    public int playType;
    public int pageScene;
    public int clickScene;
    public int cardType;
    public int currentIndex;
    public int position;
    public int videoPlayedTime;
    public int touchType;
    public int pageIndex;
    public String pageId;
    public String sessionId;
    public String logExtra;
    public String pageUrl;
    public UrlUtils.Location location;
    public double duration;
    public String size;

    public AdLogExtra.AdLogEvent getExtra() {
        return extra;
    }

    public void setExtra(AdLogExtra.AdLogEvent extra) {
        this.extra = extra;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
