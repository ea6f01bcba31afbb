package app.attribution.net;

import java.util.HashMap;

public interface ResponseCallback {
    void onResponse(int code, String requestUrl, String response, HashMap<String, Object> inputs);
}
