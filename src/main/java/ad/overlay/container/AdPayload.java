package ad.overlay.container;

import org.json.JSONException;
import org.json.JSONObject;

/** What the hub tells of an ad besides its request: its id, type, title and extra, or an error's code and message in the first two. */
public class AdPayload {
    public final String adId;
    public final String adType;
    public final String adTitle;
    public final String adExtra;

    public AdPayload(String adId, String adType, String adTitle, String adExtra) {
        this.adId = adId;
        this.adType = adType;
        this.adTitle = adTitle;
        this.adExtra = adExtra;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }

    public String getTitle() {
        return adTitle;
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("adId", adId).put("adType", adType).put("adTitle", adTitle).put("adExtra", adExtra);
        } catch (JSONException e) {
            return "{}";
        }
        return object.toString();
    }
}
