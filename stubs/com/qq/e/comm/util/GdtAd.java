package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the GDT ad SDK (outside code, not available here): what every GDT ad object answers. A placeholder
 * ad has no bid price (-1), no app info and no extra info beyond what was put in. */
public abstract class GdtAd {
    protected final Map<String, Object> extraInfo = new HashMap<>();
    private int winPrice = -1;
    private int lossPrice = -1;

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public String getApkInfoUrl() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        lossPrice = price;
    }

    public int getWinPrice() {
        return winPrice;
    }

    public int getLossPrice() {
        return lossPrice;
    }
}
