/*
 * Writes tagged log lines for a component id. It looks up that id's RequestConfig through
 * ComponentManager to decide whether logging is on and which tag to prefix. Most public overloads
 * take the id from a config and drop the call when the config is null; one takes the id directly.
 * All of them go through logInternal. Each line's tag is the codec's log tag, then a fixed suffix,
 * then any caller tag, and the line is written at info, warn or error level.
 */
package com.bytedance.sdk.component.eventlog.impl.log;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.component.eventlog.api.CacheCodec;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.ei.manager.ComponentManager;
import com.bytedance.sdk.component.utils.Logger;

import app.common.text.StringDecryptor;

public class Logger2 {

    public static void logWarning(String message, RequestConfig config) {
        if (config == null) {
            return;
        }
        logInternal(null, message,config.getId(), Log.WARN);
    }


    public static void logWarning(String tag,String message, RequestConfig config) {
        if (config == null) {
            return;
        }
        logInternal(tag, message,config.getId(), Log.WARN);
    }


    public static void logInfo(String message, RequestConfig config) {
        if (config == null) {
            return;
        }
        logInternal(null, message,config.getId(), Log.INFO);
    }


    public static void logInfo(String tag,String message, RequestConfig config) {
        if (config == null) {
            return;
        }
        logInternal(tag, message,config.getId(), Log.INFO);
    }


    public static void logError(String message, RequestConfig config) {
        if (config == null) {
            return;
        }
        logInternal(null, message,config.getId(), Log.ERROR);
    }


    public static void logError(String tag, String message, RequestConfig config) {
        if (config == null) {
            return;
        }
        logInternal(tag, message,config.getId(), Log.ERROR);
    }


    public static void logDebug(String message, RequestConfig config) {
        if (config == null) {
            return;
        }
        logInternal(null, message,config.getId(), 100);
    }


    /**
     * Because this overload takes the id directly, it works without a config object. An empty id
     * still means no config can be found, so only enabled logging is written.
     */
    public static void logInfo(String tag,String message,String id) {
        logInternal(tag, message,id, Log.INFO);
    }



    // Level 100 is always written at error level, even when logging is disabled for the id.
    private static void logInternal(String tag, String message,String id, int level) {
        try {
            if (isEnabled(id) || level == 100) {
                String logTag = getLogTag(id);
                // A missing codec tag becomes an empty string, so the prefix is just the fixed
                // suffix.
                if (logTag == null) {
                    logTag = "";
                }
                final String LOG_PREFIX = logTag + StringDecryptor.decryptString(new byte[]{}, 142);
                String fullTag = LOG_PREFIX;
                // The caller's tag goes after the prefix. A null or empty tag adds nothing.
                if (!TextUtils.isEmpty(tag)) {
                    fullTag += tag;
                }
                // A level other than info, warn, error or 100 passes the check but writes nothing.
                if (level == Log.INFO) {
                    Logger.info(fullTag, message);
                } else if (level == Log.WARN) {
                    Logger.warn(fullTag, message);
                } else if (level == Log.ERROR || level == 100) {
                    Logger.error(fullTag, message);
                }
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
    }



    /**
     * Logging counts as enabled only when a config and its codec both exist and the codec says so.
     */
    private static boolean isEnabled(String id) {
        RequestConfig requestConfig =  lookupConfig(id);
        if (requestConfig == null) {
            return false;
        }
        CacheCodec cacheCodec = requestConfig.getCodec();
        if (cacheCodec == null) {
            return false;
        }
        return cacheCodec.isLogEnabled();
    }

    private static String getLogTag(String id) {
        RequestConfig requestConfig =  lookupConfig(id);
        if (requestConfig == null) {
            return null;
        }
        CacheCodec cacheCodec = requestConfig.getCodec();
        if (cacheCodec == null) {
            return null;
        }
        return cacheCodec.getLogTag();

    }

    /**
     * A null or empty id skips the lookup, which makes logging count as disabled and leaves the
     * tag null.
     */
    private static RequestConfig lookupConfig(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return ComponentManager.getConfig(id);
    }

}
