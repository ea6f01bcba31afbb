// Stand-in for the ad SDK's ad-log parameters (not in the sources): the plain fields AdLogParamsBuilder sets.
package com.kwad.sdk.core.adlog.params;

import com.kwad.sdk.core.adlog.AdLogExtra;
import com.kwad.sdk.utils.UrlUtils;

public class AdLogBuilder {
    public long timestamp;
    public AdLogExtra.AdLogEvent adLogEvent;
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

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
