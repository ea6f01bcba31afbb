// Stand-in for the APM's internal FileUtils (not in the sources): keeps a report waiting to be sent as a file
// (its address and body) and reads it back; only the members its callers use.
package com.bytedance.device.info;

import android.content.Context;
import com.bytedance.monitor.core.model.LogModel;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {
    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    public static void saveLogEntry(Context context, String type, Object entry) {
    }

    public static String saveJsonRecord(File dir, String name, String url, JSONObject body, Object option)
            throws IOException, JSONException {
        dir.mkdirs();
        File file = new File(dir, name);
        JSONObject record = new JSONObject().put("url", url).put("body", body);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(record.toString().getBytes(StandardCharsets.UTF_8));
        }
        return file.getAbsolutePath();
    }

    public static LogModel loadModel(String path) throws IOException, JSONException {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        JSONObject record = new JSONObject(new String(data, StandardCharsets.UTF_8));
        return new LogModel(record.optString("url"), record.optJSONObject("body"));
    }
}
