package app.analytics;

import android.os.Build;

import com.Oo.o.Oo.NativeDecoder;
import com.deviceinfo.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.text.StringDecryptor;

/** The envelope of a stats upload: the app's and the device's facts, and the (empty) list of events. */
public final class ReportJsonBuilder {
    private static final ReportJsonBuilder INSTANCE = new ReportJsonBuilder();

    private ReportJsonBuilder() {
    }

    public static ReportJsonBuilder getInstance() {
        return INSTANCE;
    }

    public JSONObject buildReportJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("app", DeviceInfo.getAppLabel());
        json.put("version", DeviceInfo.getAppVersionName());
        json.put("version_code", DeviceInfo.getVersionCode());
        json.put("channel", DeviceInfo.getChannel());
        json.put("device_id", DeviceInfo.getDeviceId());
        json.put("install_id", DeviceInfo.getInstallId());
        json.put("model", DeviceInfo.getModelOrOverride());
        json.put("os", Build.VERSION.SDK_INT);
        // the events list, under the key each of the event store's senders reads it by
        json.put(NativeDecoder.decodeString(new byte[]{}, 67), new JSONArray());
        json.put(NativeDecoder.decodeString(new byte[]{}, 5), new JSONArray());
        json.put(NativeDecoder.decodeString(new byte[]{}, 157), new JSONArray());
        json.put(StringDecryptor.decryptString(new byte[]{}, 18), new JSONArray());
        return json;
    }
}
