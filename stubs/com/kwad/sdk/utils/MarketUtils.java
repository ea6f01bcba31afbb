package com.kwad.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the ad SDK's app-store helper (not in the sources): whether a store is installed, a store link. */
public final class MarketUtils {
    private static final String MARKET_SCHEME = "market";

    private MarketUtils() {
    }

    public static boolean hasMarket(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme(MARKET_SCHEME).authority("details").build());
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isMarketUrl(String url) {
        return url != null && MARKET_SCHEME.equals(Uri.parse(url).getScheme());
    }
}
