package com.adapter.headline;

import ad.overlay.container.AdBaseAdapter;
import ad.overlay.container.AdRequest;

/** The CSJ (Pangle) network's adapter of the ad hub. */
public class HeadlineAdapter extends AdBaseAdapter {
    public static final String TAG = "ad-headline";

    @Override
    public String getName() {
        return "headline";
    }

    @Override
    public void checkAD(AdRequest adRequest) {
    }
}
