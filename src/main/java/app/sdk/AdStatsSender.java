/*
 * Declares the three host interfaces the ad hub calls and holds one public static slot for each of
 * them and for AdPrefs, all filled from ServiceLocator once, when the class is first initialized.
 */
package app.sdk;

import android.view.View;

import app.host.ServiceLocator;
import app.sdk.plugin.AdPrefs;

/** The ad hub's host slots: filters, counters and checks the host hands in (null when none is built in). */
public final class AdStatsSender {
    public interface AdFilter {
        boolean isEnabled();

        boolean matches(String layoutTag);

        void reset();
    }

    public interface AdCounter {
        void clear();
    }

    public interface PackageChecker {
        boolean isInstalled(String packageName);

        boolean checkAppStatus(String packageName, String appName, boolean checked, boolean isAppAd, boolean appInstalled);

        void reportExposure(View view, int id, String packageName, String appName);
    }

    /**
     * The slots are not final, so the host may replace an implementation after class
     * initialization.
     */
    public static AdFilter adFilter = ServiceLocator.instance.get(AdFilter.class);
    public static AdCounter adCounter = ServiceLocator.instance.get(AdCounter.class);
    public static AdPrefs adPrefs = ServiceLocator.instance.get(AdPrefs.class);
    public static PackageChecker packageChecker = ServiceLocator.instance.get(PackageChecker.class);

    private AdStatsSender() {
    }
}
