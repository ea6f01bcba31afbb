package app.crash.report;

import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;
import android.util.Log;

import com.talmetec.AnalyticsHelper;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.umcrash.UMCrashCallback;
import com.umeng.umcrash.UMCrashUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.asset.cache.AdLogger;
import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashLogClient implements ICrashClient {


    @Override
    public void onAddCrashStats(String arg0, int arg1, int arg2) {
        AdLogger.logDebug(NativeDecoder.decodeString(new byte[]{}, 207), StringDecryptor.decryptString(new byte[]{}, 253) + arg0 + StringDecryptor.decryptString(new byte[]{}, 100) + arg1 + NativeDecoder.decodeString(new byte[]{}, 196) + arg2);
    }

    @Override
    public void onCrashRestarting(boolean arg0) {
        AdLogger.logDebug(StringDecryptor.decryptString(new byte[]{}, 15), StringDecryptor.decryptString(new byte[]{}, 216) + arg0);
    }

    @Override
    public void onClientProcessLogGenerated(String arg0, File arg1, String arg2) {

    }

    @Override
    public String onGetCallbackInfo(String type, boolean arg1) {
        try {
            // Read the crash handler's private static state via reflection
            Class<?> mCrashHandler = Class.forName(StringDecryptor.decryptString(new byte[]{}, 106));
            Field mField = mCrashHandler.getDeclaredField(StringDecryptor.decryptString(new byte[]{}, 212));
            mField.setAccessible(true);
            ArrayList<String> mReportLevels = (ArrayList<String>) mField.get(null);


            Field mUMCrashCallbackField = mCrashHandler.getDeclaredField(StringDecryptor.decryptString(new byte[]{}, 216));
            mUMCrashCallbackField.setAccessible(true);
            UMCrashCallback mUMCrashCallback = (UMCrashCallback) mUMCrashCallbackField.get(null);

            Field mContextField = mCrashHandler.getDeclaredField(StringDecryptor.decryptString(new byte[]{}, 158));
            mContextField.setAccessible(true);
            Context mContext = (Context) mContextField.get(null);

            AdLogger.logDebug(NativeDecoder.decodeString(new byte[]{}, 166), StringDecryptor.decryptString(new byte[]{}, 35) + mReportLevels.size() + NativeDecoder.decodeString(new byte[]{}, 20) + mUMCrashCallback + StringDecryptor.decryptString(new byte[]{}, 209) + mContext);

            if (StringDecryptor.decryptString(new byte[]{}, 16).equals(type)) {
                String jsonRes;
                try {
                    if (mReportLevels == null || mReportLevels.size() <= 0) {
                        return null;
                    }
                    JSONObject jo = new JSONObject();
                    jo.put(StringDecryptor.decryptString(new byte[]{}, 255), 0);
                    jo.put(StringDecryptor.decryptString(new byte[]{}, 219), StringDecryptor.decryptString(new byte[]{}, 189));
                    JSONArray info = new JSONArray();
                    for (int i = 0; i < mReportLevels.size(); i++) {
                        String tagItem = mReportLevels.get(i);
                        if (tagItem != null) {
                            JSONObject iObj = new JSONObject();
                            iObj.put(NativeDecoder.decodeString(new byte[]{}, 152), tagItem);
                            info.put(iObj);
                        }
                    }
                    jo.put(StringDecryptor.decryptString(new byte[]{}, 134), info);

                    jsonRes = jo.toString();
                } catch (Throwable e) {
                    return null;
                }
                try {
                    Log.i(StringDecryptor.decryptString(new byte[]{}, 138), StringDecryptor.decryptString(new byte[]{}, 29) + jsonRes);
                } catch (Throwable e) {
                    // a logging failure does not change the result
                }
                return jsonRes;
            } else if (StringDecryptor.decryptString(new byte[]{}, 204).equals(type)) {
                Method mOGR = mCrashHandler.getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 202), Context.class);
                mOGR.setAccessible(true);
                String realGid = (String) mOGR.invoke(null, mContext);
                AdLogger.logDebug(NativeDecoder.decodeString(new byte[]{}, 3), NativeDecoder.decodeString(new byte[]{}, 2) + realGid);
                return realGid;
            } else if (NativeDecoder.decodeString(new byte[]{}, 207).equals(type)) {
                if (mUMCrashCallback != null) {
                    String callback = mUMCrashCallback.onCallback();
                    if (callback == null) {
                        return null;
                    } else {
                        if (callback.trim().getBytes().length > 256) {
                            callback = UMCrashUtils.splitByByte(callback, 256);
                        }

                    }

                    return callback;
                } else {
                    return null;
                }
            } else {
                return null;
            }


        } catch (Throwable e) {
            e.printStackTrace();

            AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 4),
                    StringDecryptor.decryptString(new byte[]{}, 168) + e);
        }
        return null;
    }

    @Override
    public void onLogGenerated(File arg0, String arg1) {
        AdLogger.logDebug(NativeDecoder.decodeString(new byte[]{}, 74), StringDecryptor.decryptString(new byte[]{}, 92) + arg1 + StringDecryptor.decryptString(new byte[]{}, 253) + arg0.toString());
        AnalyticsHelper.reportError(arg1);

    }

    @Override
    public File onBeforeUploadLog(File arg0) {
        return arg0;
    }
}
