package com.kwad.components.core.conversion;

/**
 * Stand-in for the ad SDK's TK task conversion tracker (not in the sources): the state of the reward task's conversion,
 * as the task card and its presenter set and read it: whether a conversion is pending or done, the download state,
 * the verify type and the card's template type. clear() resets it.
 */
public final class TkConversionTracker {
    private static final TkConversionTracker INSTANCE = new TkConversionTracker();

    private boolean conversionPending;
    private boolean converted;
    private int downloadState;
    private int verifyType;
    private int templateType;

    private TkConversionTracker() {
    }

    public static TkConversionTracker getInstance() {
        return INSTANCE;
    }

    public boolean isConversionPending() {
        return conversionPending;
    }

    public void setConversionPending(boolean pending) {
        conversionPending = pending;
    }

    public boolean hasConverted() {
        return converted;
    }

    /** A download state other than 0 (none) is a tracked download. */
    public boolean isDownloadTracking() {
        return downloadState != 0;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int state) {
        downloadState = state;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void updateTemplateType(int type) {
        templateType = type;
    }

    public void clear() {
        conversionPending = false;
        converted = false;
        downloadState = 0;
        verifyType = 0;
        templateType = 0;
    }
}
