package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

/** Stand-in for the Baidu ad SDK (outside code, not available here): what every Baidu ad object answers. A
 * placeholder ad has no bid price (an empty eCPM level); the last bidding result is kept. */
public abstract class BaiduAd {
    private LinkedHashMap<String, Object> biddingResult;
    private Boolean won;

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(LinkedHashMap<String, Object> params, Object listener) {
        biddingResult = params;
        won = true;
    }

    public void biddingFail(LinkedHashMap<String, Object> params, Object listener) {
        biddingResult = params;
        won = false;
    }

    public LinkedHashMap<String, Object> getBiddingResult() {
        return biddingResult;
    }

    public Boolean isWon() {
        return won;
    }
}
