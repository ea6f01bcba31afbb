package ad.interstitial.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashMap;

import ad.overlay.container.AdRequest;
import app.asset.cache.EventReporter;
import app.promo.host.PromoManager;

/**
 * The GDT agents' ad-event hook: when an ad loads, it keeps the ad's app info and price for its request;
 * when the ad is shown, it sends them as a stats event, once.
 */
public final class ReportManager {
    public static final String EVENT_AD_SHOW = "gdt_ad_show";

    /** The package names of the apps that the ads offer, by the id of their app info. */
    public static final HashMap<String, String> reportedKeys = new HashMap<String, String>();
    private static final SparseArray<HashMap<String, String>> pending = new SparseArray<HashMap<String, String>>();

    private ReportManager() {
    }

    public static synchronized void addReport(AdRequest request, String appInfo, String price) {
        HashMap<String, String> report = new HashMap<String, String>();
        report.put("posId", request.getPosId());
        report.put("type", request.getType());
        report.put("appInfo", appInfo == null ? "" : appInfo);
        report.put("price", price);
        pending.put(request.getId(), report);
        String id = extractId(appInfo);
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(request.getAppPackage())) {
            reportedKeys.put(id, request.getAppPackage());
        }
    }

    /** The ad was shown: its kept report goes out. */
    public static synchronized void scheduleFlush(AdRequest request) {
        HashMap<String, String> report = pending.get(request.getId());
        if (report == null) {
            return;
        }
        pending.remove(request.getId());
        EventReporter.reportEventWithParams(PromoManager.getInstance().getContext(), EVENT_AD_SHOW, report);
    }

    /** The id of an app info: the last segment of its url, or the info itself. */
    public static String extractId(String appInfo) {
        if (TextUtils.isEmpty(appInfo)) {
            return "";
        }
        String segment = Uri.parse(appInfo).getLastPathSegment();
        return TextUtils.isEmpty(segment) ? appInfo : segment;
    }
}
