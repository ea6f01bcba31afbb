package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Pangle (CSJ) ad SDK (outside code, not available here): what every CSJ ad object answers: no media extra info beyond what is put in, and the win or loss price reported. */
public abstract class CSJAd {
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private Double winPrice;
    private Double lossPrice;

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public int getInteractionType() {
        return 4;
    }

    public void win(Double price) {
        winPrice = price;
    }

    public void loss(Double price, String reason, String winner) {
        lossPrice = price;
    }

    public Double getWinPrice() {
        return winPrice;
    }

    public Double getLossPrice() {
        return lossPrice;
    }
}
