/*
 * Fluent builder that fills one AdLogBuilder with ad log fields. Each setter writes a single field
 * on the held params object and returns this, so calls can be chained, and getParams hands out
 * that same object. No setter checks its input, and calling the same setter again overwrites the
 * earlier value. fillTemplate is the one member that does more than store a value: it makes sure
 * an AdLogEvent exists, then asks that event to fill itself from an ad template.
 */
package com.kwad.sdk.core.adlog.params;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.adlog.AdLogExtra;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.function.Callback;
import com.kwad.sdk.utils.UrlUtils;

public final class AdLogParamsBuilder {
    /**
     * Created once per builder and never replaced, so every setter and getParams refer to this
     * same instance.
     */
    private final AdLogBuilder params = new AdLogBuilder();

    /**
     * Returns the live object, not a snapshot, so setters called after this still change what the
     * caller holds.
     */
    public final AdLogBuilder getParams() {
        return params;
    }

    public final AdLogParamsBuilder setTimestamp(long timestamp) {
        this.params.timestamp = timestamp;
        return this;
    }

    public final AdLogParamsBuilder setAdLogEvent(AdLogExtra.AdLogEvent adLogEvent) {
        this.params.adLogEvent = adLogEvent;
        return this;
    }

    public final AdLogParamsBuilder setLandingPageType(int landingPageType) {
        this.params.landingPageType = landingPageType;
        return this;
    }

    public final AdLogParamsBuilder setAdStyle(int adStyle) {
        this.params.adStyle = adStyle;
        return this;
    }

    public final AdLogParamsBuilder setSubStyle(int subStyle) {
        this.params.subStyle = subStyle;
        return this;
    }

    public final AdLogParamsBuilder setDownloadSource(int downloadSource) {
        this.params.downloadSource = downloadSource;
        return this;
    }

    public final AdLogParamsBuilder setPlayDuration(int playDuration) {
        this.params.playDuration = playDuration;
        return this;
    }

    public final AdLogParamsBuilder setPlayStatus(int playStatus) {
        this.params.playStatus = playStatus;
        return this;
    }

    public final AdLogParamsBuilder setPlayType(int playType) {
        this.params.playType = playType;
        return this;
    }

    public final AdLogParamsBuilder setPageScene(int pageScene) {
        this.params.pageScene = pageScene;
        return this;
    }

    public final AdLogParamsBuilder setClickScene(int clickScene) {
        this.params.clickScene = clickScene;
        return this;
    }

    public final AdLogParamsBuilder setCardType(int cardType) {
        this.params.cardType = cardType;
        return this;
    }

    public final AdLogParamsBuilder setCurrentIndex(int currentIndex) {
        // Goes through the params object's own setter instead of writing the field directly,
        // unlike the setters around it.
        this.params.setCurrentIndex(currentIndex);
        return this;
    }

    public final AdLogParamsBuilder setPosition(int position) {
        this.params.position = position;
        return this;
    }

    public final AdLogParamsBuilder setVideoPlayedTime(int videoPlayedTime) {
        this.params.videoPlayedTime = videoPlayedTime;
        return this;
    }

    public final AdLogParamsBuilder setTouchType(int touchType) {
        this.params.touchType = touchType;
        return this;
    }

    public final AdLogParamsBuilder setPageIndex(int pageIndex) {
        this.params.pageIndex = pageIndex;
        return this;
    }

    public final AdLogParamsBuilder setPageId(String pageId) {
        this.params.pageId = pageId;
        return this;
    }

    public final AdLogParamsBuilder setSessionId(String sessionId) {
        this.params.sessionId = sessionId;
        return this;
    }

    public final AdLogParamsBuilder setLogExtra(String logExtra) {
        this.params.logExtra = logExtra;
        return this;
    }

    public final AdLogParamsBuilder setPageUrl(String pageUrl) {
        this.params.pageUrl = pageUrl;
        return this;
    }

    public final AdLogParamsBuilder setLocation(UrlUtils.Location location) {
        this.params.location = location;
        return this;
    }

    public final AdLogParamsBuilder setDuration(double duration) {
        this.params.duration = duration;
        return this;
    }

    public final AdLogParamsBuilder setSize(int width, int height) {
        // NativeDecoder.decode returns a String, so int + String is string concatenation here, not
        // a sum. For example, width 1080 and height 1920 become "1080", then the decoded
        // separator, then "1920".
        this.params.size = width + NativeDecoder.decode(new byte[]{62}, 25) + height;
        return this;
    }

    public final AdLogParamsBuilder setActionType(int actionType) {
        this.params.actionType = actionType;
        return this;
    }

    public final AdLogParamsBuilder setVideoSeconds(int videoSeconds) {
        this.params.videoSeconds = videoSeconds;
        return this;
    }

    public final AdLogParamsBuilder setPlayedSeconds(int playedSeconds) {
        this.params.playedSeconds = playedSeconds;
        return this;
    }

    public final AdLogParamsBuilder setItemType(int itemType) {
        this.params.itemType = itemType;
        return this;
    }

    public final AdLogParamsBuilder setClickType(int clickType) {
        this.params.clickType = clickType;
        return this;
    }

    public final AdLogParamsBuilder setPlayPosition(long playPosition) {
        this.params.playPosition = playPosition;
        return this;
    }

    public final AdLogParamsBuilder setPlayPercent(int playPercent) {
        this.params.playPercent = playPercent;
        return this;
    }

    /**
     * Call order matters: if setAdLogEvent is called first, that event is the one filled; if it is
     * called afterwards, it replaces the filled event with the new one.
     */
    public final AdLogParamsBuilder fillTemplate(AdTemplate adTemplate, String pageId, String position, Callback<AdTrackLog> dispatcher) {
        // An empty event is created only when none was set, so an event supplied earlier keeps its
        // existing values and is filled in place.
        if (this.params.adLogEvent == null) {
            this.params.adLogEvent = new AdLogExtra.AdLogEvent();
        }
        this.params.adLogEvent.fill(adTemplate, pageId, position, dispatcher);
        return this;
    }

}
