package app.config.loader;

import java.util.HashMap;

import app.ads.loader.AdConfigLoader;
import app.asset.cache.EventReporter;
import app.promo.host.PromoManager;

/** Reports a shown ad's request command (its JSON params) as a stats event. */
public final class IniConfig {
    public static final String EVENT_AD_REPORT = "ad_show_report";

    private IniConfig() {
    }

    public static void sendReport(String requestJson) {
        HashMap<String, String> params = AdConfigLoader.parseJsonToMap(requestJson);
        EventReporter.reportEventWithParams(PromoManager.getInstance().getContext(), EVENT_AD_REPORT, params);
    }
}
