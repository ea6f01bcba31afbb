/*
 * Declares the contract for an app-wide information holder: token, user, device and channel
 * identifiers, build and version data, a loading flag exposed as LiveData, and hooks to register,
 * unregister and start activities. The nested AppInfoUtils helper only forwards to getSuffix, so
 * it keeps no state of its own.
 */
package app.download.holder;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public interface AppInfo {

    String getToken();

    String getSessionToken();

    String decodeString(String chars);

    String getUserId();

    String getChannel();

    String getOaid();

    String getDeviceId();

    String getAppName();

    String getPackageName();

    String getAppId();

    String getAppKey();

    void setLogLevel(final int priority);

    void clearLoading();

    MutableLiveData<Boolean> getLoadingState();

    LiveData<Boolean> observeLoading();

    String getAppVersion();

    String getBuildFlavor();

    String getMetaValue(final String key);

    void init(Context context);

    int getVersionCode();

    String getAppNameSuffix();

    String getSuffix();

    final class AppInfoUtils {
        /**
         * Returns buildconfig.getSuffix() unchanged; a null argument throws NullPointerException.
         */
        public static String getAppInfoName(AppInfo buildconfig){
            return buildconfig.getSuffix();
        }

    }

    void registerActivity(Activity activity);

    void unregisterActivity(Activity activity);

    void startActivity(Activity targetActivity);

    void resetState();


    void setUserId(String userId);

    public int getSdkVersion();
}
