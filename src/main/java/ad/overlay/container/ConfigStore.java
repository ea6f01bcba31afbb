package ad.overlay.container;

import android.text.TextUtils;

import org.json.JSONObject;

/** The command that starts an ad source's SDK: the source's name and its app key. */
public class ConfigStore {
    private String sourceName = "";
    private String appKey = "";

    /** Reads the command; false when it is no JSON object or names no source. */
    public boolean loadConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(json);
            sourceName = object.optString(AdRequest.KEY_NAME);
            appKey = object.optString("appKey");
        } catch (Exception e) {
            return false;
        }
        return !TextUtils.isEmpty(sourceName);
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAppKey() {
        return appKey;
    }
}
