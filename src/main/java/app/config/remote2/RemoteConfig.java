/*
 * Holds one remote configuration that is parsed from a JSON string cached in MmkvStore on first
 * access and refreshed by fetchConfig through SdkLogger. Parsed values (result code, link and
 * share text, title, display mode, interval, max count, extra info) are read through getters,
 * several of which prefer a non-empty BannerManager value over the parsed one. The share methods
 * build a message from these values plus DeviceInfo fields and pass it to
 * AdStatsSender.sharePlugin when that plugin is set. The loading and loaded flags keep the cached
 * parse to one run and stop new requests once a response has been stored.
 */
package app.config.remote2;

import android.app.Activity;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.deviceinfo.DeviceInfo;

import app.common.text.StringDecryptor;
import app.notice.banner.BannerManager;
import app.promo.host.SdkLogger;
import app.promo.sdk.common.plugin.AdStatsSender;
import app.sdk.plugin.SharePlugin;
import app.asset.cache.AdLogger;
import app.asset.cache.MmkvStore;
import app.asset.base.SingletonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers go through obtainInstance rather than getInstance, so the cached config is parsed before
 * any getter is used.
 */
public class RemoteConfig extends SingletonBase {
    /**
     * fetchConfig calls this at most once per call: right away if a result code is already known,
     * otherwise after the response is stored.
     */
    public interface ResultCallback {
        void onResult(int i);
    }

    /**
     * Same -1 that resultCode, maxCount and intervalSeconds use to mean not yet set.
     */
    public static final int NONE = -1;
    public static final int MAX_RETRY = 6;
    /**
     * Last JSON object that parsed; stays null until a non-empty string parses, and getString,
     * getNestedValue and hasConfig read it.
     */
    private JSONObject config;
    private int resultCode = -1;
    private String title = "";
    private String linkUrl = NativeDecoder.decodeString(new byte[]{}, 200);
    private String shareContent = NativeDecoder.decodeString(new byte[]{}, 195);
    /**
     * True once the parsed JSON supplied link or share text; the share methods then pass an empty
     * extra argument unless the network type is 0.
     */
    private boolean fromRemote = false;
    /**
     * Left at -1 only when no parse got past the result-code step, since parseConfig resets it to
     * 0; getMaxCount falls back to BannerManager in that case.
     */
    private int maxCount = -1;
    private String extraInfo = "";
    private boolean loaded = false;
    private boolean loading = false;
    private int intervalSeconds = -1;
    private int displayMode = 1;

    public static RemoteConfig obtainInstance() {
        RemoteConfig remoteConfig = (RemoteConfig) getInstance(RemoteConfig.class);
        // initConfig returns at once after its first run, so calling obtainInstance repeatedly
        // costs nothing.
        remoteConfig.initConfig();
        return remoteConfig;
    }

    private void initConfig() {
        // loading is set before parsing, so even an empty cache is read once; loaded means a fresh
        // response was stored, and the older cache must not overwrite it.
        if (loaded || loading) {
            return;
        }
        loading = true;
        // A missing cache entry gives "", and parseConfig then leaves every field at its default.
        String string = MmkvStore.getString6(StringDecryptor.decryptString(new byte[]{}, 220), "");
        parseConfig(string);
    }

    /**
     * Logs the input, then copies each key that is present into its field; absent keys keep
     * earlier values, except maxCount and extraInfo, which reset to 0 and "" on each parse. For
     * example, "{}" sets config, maxCount 0 and extraInfo "".
     */
    private void parseConfig(String str) {
        String str2 = NativeDecoder.decodeString(new byte[]{}, 233) + str;
        AdLogger.logInfo(NativeDecoder.decodeString(new byte[]{}, 92), str2);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // config is assigned before any key is read, so hasConfig and getString work even if a
            // later key fails.
            this.config = jSONObject;
            if (jSONObject.has(NativeDecoder.decodeString(new byte[]{}, 195))) {
                this.linkUrl = jSONObject.getString(StringDecryptor.decryptString(new byte[]{}, 56));
                this.fromRemote = true;
            }
            if (jSONObject.has(StringDecryptor.decryptString(new byte[]{}, 75))) {
                this.shareContent = jSONObject.getString(NativeDecoder.decodeString(new byte[]{}, 179));
                this.fromRemote = true;
            }
            if (jSONObject.has(StringDecryptor.decryptString(new byte[]{}, 52))) {
                // The value is read as a string and then parsed, so a non-numeric value throws
                // NumberFormatException and the keys after it are skipped.
                this.resultCode = Integer.parseInt(jSONObject.getString(NativeDecoder.decodeString(new byte[]{}, 115)));
            }
            if (jSONObject.has(NativeDecoder.decodeString(new byte[]{}, 242))) {
                this.title = jSONObject.getString(StringDecryptor.decryptString(new byte[]{}, 10));
            }
            if (jSONObject.has(StringDecryptor.decryptString(new byte[]{}, 133))) {
                this.displayMode = jSONObject.getInt(StringDecryptor.decryptString(new byte[]{}, 251));
            }
            if (jSONObject.has(StringDecryptor.decryptString(new byte[]{}, 210))) {
                this.intervalSeconds = jSONObject.getInt(StringDecryptor.decryptString(new byte[]{}, 161));
            }
            this.maxCount = 0;
            this.extraInfo = "";
            if (jSONObject.has(StringDecryptor.decryptString(new byte[]{}, 91))) {
                this.maxCount = jSONObject.getInt(StringDecryptor.decryptString(new byte[]{}, 255));
            }
            if (jSONObject.has(NativeDecoder.decodeString(new byte[]{}, 67))) {
                this.extraInfo = jSONObject.getString(NativeDecoder.decodeString(new byte[]{}, 253));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty response leaves loaded false, so the next fetchConfig requests again; otherwise the
     * raw string is stored for the next launch before parsing.
     */
    private void storeConfig(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.loaded = true;
        MmkvStore.getStore().putString(StringDecryptor.decryptString(new byte[]{}, 53), str);
        parseConfig(str);
    }

    /**
     * A non-empty BannerManager title takes precedence over the parsed link.
     */
    public String getLinkUrl() {
        if (!TextUtils.isEmpty(BannerManager.getInstance().getTitle())) {
            return BannerManager.getInstance().getTitle();
        }
        return this.linkUrl;
    }

    public int getIntervalSeconds() {
        return this.intervalSeconds;
    }

    /**
     * Reports a known result code first, then requests a new config only until one response has
     * been stored.
     */
    public void fetchConfig(ResultCallback resultCallback) {
        int i = this.resultCode;
        if (i != -1 && resultCallback != null) {
            resultCallback.onResult(i);
        }
        if (!this.loaded) {
            String str = DeviceInfo.queryAppValue(StringDecryptor.decryptString(new byte[]{}, 48), StringDecryptor.decryptString(new byte[]{}, 5));
            // Takes the text from two characters past the first marker to one before the second;
            // with markers at indexes 3 and 10 this is indexes 5 to 8.
            String substring = str.substring(str.indexOf(NativeDecoder.decodeString(new byte[]{}, 252)) + 2, str.indexOf(NativeDecoder.decodeString(new byte[]{}, 220)) - 1);
            String str2 = str + StringDecryptor.decryptString(new byte[]{}, 232) + DeviceInfo.getDeviceKey();
            // The request string is the app value followed by device key, device id, install id,
            // the BannerManager delay and the extracted part, each after its own separator.
            String str3 = (((str2 + NativeDecoder.decodeString(new byte[]{}, 212) + DeviceInfo.getDeviceId()) + StringDecryptor.decryptString(new byte[]{}, 60) + DeviceInfo.getInstallId()) + NativeDecoder.decodeString(new byte[]{}, 88) + BannerManager.getInstance().getDelay()) + StringDecryptor.decryptString(new byte[]{}, 204) + substring;
            final ResultCallback resultCallback2 = resultCallback;
            SdkLogger.requestRemoteConfig(str3, new SdkLogger.ResultCallback() {
                @Override
                public void onResult(String str4) {
                    // Report only when no result code had been delivered before the response
                    boolean z = RemoteConfig.this.resultCode == -1;
                    // The config is stored before the callback, so the reported code comes from
                    // the new response; if the response lacks the key or is empty, the callback
                    // gets -1.
                    RemoteConfig.this.storeConfig(str4);
                    ResultCallback resultCallback3 = resultCallback2;
                    if (resultCallback3 == null || !z) {
                        return;
                    }
                    resultCallback3.onResult(RemoteConfig.this.resultCode);
                }
            });
        }
    }

    public int getResultCode() {
        return this.resultCode;
    }

    /**
     * Falls back to a fixed decoded string when BannerManager has no image asset.
     */
    public String getShareTitle() {
        if (!TextUtils.isEmpty(BannerManager.getInstance().getImageAsset())) {
            return BannerManager.getInstance().getImageAsset();
        }
        return NativeDecoder.decodeString(new byte[]{}, 21);
    }

    /**
     * The config value under a fixed key is itself a JSON string; it is parsed and str is looked
     * up in it, and a missing config, an empty value or bad JSON gives "".
     */
    public String getNestedValue(String str) {
        try {
            JSONObject jSONObject = this.config;
            if (jSONObject != null && !TextUtils.isEmpty(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 157)))) {
                return new JSONObject(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 96))).optString(str);
            }
            return "";
        } catch (Throwable unused) {
            return "";
        }
    }

    public void shareToPlatform(Activity activity, int i) {
        // The text combines the share title, i twice, the app label and the device id; if the
        // plugin is null, nothing is shared.
        String str = getShareTitle() + NativeDecoder.decodeString(new byte[]{}, 156) + i + StringDecryptor.decryptString(new byte[]{}, 240) + DeviceInfo.getAppLabel() + StringDecryptor.decryptString(new byte[]{}, 182) + i + NativeDecoder.decodeString(new byte[]{}, 97) + DeviceInfo.getDeviceId();
        SharePlugin sharePlugin = AdStatsSender.sharePlugin;
        if (sharePlugin != null) {
            sharePlugin.share(activity, str, StringDecryptor.decryptString(new byte[]{}, 157), "");
        }
    }

    public String getString(String str) {
        JSONObject jSONObject = this.config;
        // optString gives "" for a missing key, so callers get "" both before any parse and for
        // absent keys.
        return jSONObject != null ? jSONObject.optString(str) : "";
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean hasConfig() {
        return this.config != null;
    }

    public int getMaxCount() {
        if (this.maxCount == -1) {
            // Used only while maxCount is still -1; an empty BannerManager setting gives the
            // default of 2, and the result is cached in the field.
            this.maxCount = !TextUtils.isEmpty(BannerManager.getInstance().getSettingValue(StringDecryptor.decryptString(new byte[]{}, 24))) ? Integer.parseInt(BannerManager.getInstance().getSettingValue(StringDecryptor.decryptString(new byte[]{}, 232))) : 2;
        }
        return this.maxCount;
    }

    public String getTitle() {
        return this.title;
    }

    public void shareWithFallback(Activity activity, int i) {
        // The extra share argument is a decoded string when the text is not from the remote config
        // or the network type is 0, and empty otherwise.
        String str = (!this.fromRemote || DeviceInfo.getNetworkType() == 0) ? StringDecryptor.decryptString(new byte[]{}, 68) : "";
        String text = getShareContent() + StringDecryptor.decryptString(new byte[]{}, 9) + i + StringDecryptor.decryptString(new byte[]{}, 82) + DeviceInfo.getAppLabel() + StringDecryptor.decryptString(new byte[]{}, 185) + DeviceInfo.getDeviceId();
        String summary = BannerManager.getInstance().getSummary();
        if (!TextUtils.isEmpty(summary)) {
            // The BannerManager summary is appended after a separator only when it is non-empty.
            text = text + NativeDecoder.decodeString(new byte[]{}, 89) + summary;
        }
        SharePlugin sharePlugin = AdStatsSender.sharePlugin;
        if (sharePlugin != null) {
            sharePlugin.share(activity, text, StringDecryptor.decryptString(new byte[]{}, 220), str);
        }
    }

    /**
     * A non-empty BannerManager description takes precedence over the parsed share text.
     */
    public String getShareContent() {
        if (!TextUtils.isEmpty(BannerManager.getInstance().getDescription())) {
            return BannerManager.getInstance().getDescription();
        }
        return this.shareContent;
    }

    public int getDisplayMode() {
        return this.displayMode;
    }

    /**
     * Works like shareWithFallback but starts from getLinkUrl and includes i twice in the text.
     */
    public void shareWithLink(Activity activity, int i) {
        String str = (!this.fromRemote || DeviceInfo.getNetworkType() == 0) ? NativeDecoder.decodeString(new byte[]{}, 154) : "";
        String text = getLinkUrl() + NativeDecoder.decodeString(new byte[]{}, 238) + i + StringDecryptor.decryptString(new byte[]{}, 200) + DeviceInfo.getAppLabel() + StringDecryptor.decryptString(new byte[]{}, 188) + i + NativeDecoder.decodeString(new byte[]{}, 49) + DeviceInfo.getDeviceId();
        String summary = BannerManager.getInstance().getSummary();
        if (!TextUtils.isEmpty(summary)) {
            text = text + NativeDecoder.decodeString(new byte[]{}, 109) + summary;
        }
        SharePlugin sharePlugin = AdStatsSender.sharePlugin;
        if (sharePlugin != null) {
            sharePlugin.share(activity, text, StringDecryptor.decryptString(new byte[]{}, 87), str);
        }
    }
}
