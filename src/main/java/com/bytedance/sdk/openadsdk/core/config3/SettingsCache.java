/*
 * Keeps SDK settings in memory and persists them either to a private SharedPreferences file or,
 * when RemoteConfigManager's loadRemoteFlag() returns true, through ProviderClient. That flag is
 * checked again on every read or write. Getters load from storage only while their field still
 * holds its sentinel (null for strings, -1 for ints) and serve the field after that. Setters
 * return early on an unchanged value, update the field, then write through the typed get/put
 * helpers. SettingsEditor batches several fields: it updates the shared instance at once but
 * delays storage until commit(). Some entries are stored as JSON carrying a timestamp, or a
 * version checked on read.
 */
package com.bytedance.sdk.openadsdk.core.config3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.prefs.provider.ProviderClient;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.ReportManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于Sharedpreference数据读取所有接口接口
 */
public class SettingsCache {
    
    /**
     * Public so SettingsEditor can assign them directly; a null value means not loaded yet, and
     * the matching getter fills it on its first call.
     */
    public volatile String userToken;
    public volatile String appId;
    public volatile String packageName;
    public volatile String brand;
    public volatile String model;
    public volatile String encryptedKey;
    private volatile String deviceId;
    public volatile String network;
    public volatile String configUrl;
    /**
     * Opened once in the constructor and used by every local read and write when the remote flag
     * is false.
     */
    private volatile SharedPreferences prefs;
    private volatile String mediationId;
    public volatile String region;
    private volatile String userId;
    public volatile String adType;
    private volatile String sdkToken;
    private volatile String channel;
    private volatile String extraInfo;
    private volatile String installId;
    private volatile String pluginVersion;
    private volatile String lastRequestId;
    private volatile String sessionId;
    private volatile String sign;

    // 缓存下来, 降低sharepreference读写操作
    private volatile int locationStatus = -1;
    /**
     * -1 means not loaded; the boolean flags store 1 for true and 2 for false, so -1 never
     * collides with a real flag value.
     */
    private volatile int policyFlag = -1;
    private volatile int consentFlag = -1;
    private volatile int versionCode = -1;
    private volatile int sdkStatus = -1;
    private volatile int logLevel = -1;
    /**
     * Serves getTtConfig only while it is non-empty; an empty or null value makes getTtConfig read
     * storage again.
     */
    private volatile String ttConfig;

    /**
     * Kept as the parsed array; setAdList compares it by its serialized text, not by reference.
     */
    private volatile JSONArray adList;


    /**
     * JVM class initialization runs SingletonHolder's static initializer once, so every caller
     * gets the same object, built on first use of the holder.
     */
    public static SettingsCache getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * SdkContext.getContext() must already be available when the singleton is first requested,
     * because the preferences file is opened here.
     */
    public SettingsCache() {
        prefs = PluginDirUtils.getSharedPreferences(SdkContext.getContext(), StringDecryptor.decryptString(new byte[]{}, 24), Context.MODE_PRIVATE);
    }


    public static class SingletonHolder {
        private static SettingsCache instance = new SettingsCache();

        public static SettingsCache getInstance() {
            return instance;
        }
    }


    /**
     * Gives SettingsEditor.commit the same preferences object for its local write path.
     */
    public SharedPreferences getPrefs(){
        return prefs;
    }


    /**
     * True only for 3 or 4; for example 2 or 5 gives false.
     */
    public boolean isStatusValid(int status) {
        return status == 3 || status == 4;
    }



   /**
    * Each setter ignores null and values equal to the singleton's field. Otherwise it assigns that
    * field at once, so getters see the new value before commit, and queues the storage key and
    * value in pendingValues. Nothing reaches storage until commit() runs.
    */
   public static class SettingsEditor {

       /**
        * A later set of the same field overwrites the queued entry, so commit writes only the last
        * value for each key.
        */
       private Map<String, Object> pendingValues = new HashMap<>();;

       public SettingsEditor() {}

       /**
        * Example: if the singleton already holds "abc", setUserToken("abc") queues nothing and
        * leaves the field unchanged.
        */
       public SettingsEditor setUserToken(String usertoken) {

           if(usertoken == null) {
               return this;
           }

           if(usertoken.equals(SettingsCache.getInstance().userToken)) {
               return this;
           }

           SettingsCache.getInstance().userToken = usertoken;
           pendingValues.put(StringDecryptor.decryptString(new byte[]{}, 117), usertoken);

           return this;
       }

       public SettingsEditor setAppId(String value) {
           if(value == null) {
               return this;
           }

           if(value.equals(SettingsCache.getInstance().appId)) {
               return this;
           }

           SettingsCache.getInstance().appId = value;
           pendingValues.put(NativeDecoder.decodeString(new byte[]{}, 173), value);

           return this;
       }

       public SettingsEditor setPackageName(String value) {
           if(value == null) {
               return this;
           }

           if(value.equals(SettingsCache.getInstance().packageName)) {
               return this;
           }

           SettingsCache.getInstance().packageName = value;
           pendingValues.put(StringDecryptor.decryptString(new byte[]{}, 33), value);

           return this;
       }

       public SettingsEditor setBrand(String value) {
           if(value == null) {
               return this;
           }

           if(value.equals(SettingsCache.getInstance().brand)) {
               return this;
           }

           SettingsCache.getInstance().brand = value;
           pendingValues.put(StringDecryptor.decryptString(new byte[]{}, 176), value);

           return this;
       }

       public SettingsEditor setModel(String value) {
           if(value == null) {
               return this;
           }

           if(value.equals(SettingsCache.getInstance().model)) {
               return this;
           }

           SettingsCache.getInstance().model = value;
           pendingValues.put(StringDecryptor.decryptString(new byte[]{}, 190), value);

           return this;
       }

       public SettingsEditor setEncryptedKey(String value) {
           if(value == null) {
               return this;
           }

           if(value.equals(SettingsCache.getInstance().encryptedKey)) {
               return this;
           }

           // The field keeps the plain value while storage receives the Base64Utils-encoded form;
           // getEncryptedKey decodes when it loads.
           SettingsCache.getInstance().encryptedKey = value;

           pendingValues.put(StringDecryptor.decryptString(new byte[]{}, 27), Base64Utils.encode(value));

           return this;
       }


       public SettingsEditor setNetwork(String value) {

           if(value == null) {
               return this;
           }
           if(value.equals(SettingsCache.getInstance().network)) {
               return this;
           }

           SettingsCache.getInstance().network = value;
           pendingValues.put(NativeDecoder.decodeString(new byte[]{}, 74), value);

           return this;
       }

       public SettingsEditor setConfigUrl(String value) {
           if(value == null) {
               return this;
           }

           if(value.equals(SettingsCache.getInstance().configUrl)) {
               return this;
           }

           SettingsCache.getInstance().configUrl = value;
           pendingValues.put(NativeDecoder.decodeString(new byte[]{}, 189), value);

           return this;
       }

       public SettingsEditor setAdType(String value)  {

           if(value == null) {
               return this;
           }

           if(value.equals(SettingsCache.getInstance().adType)) {
               return this;
           }

           SettingsCache.getInstance().adType = value;
           pendingValues.put(NativeDecoder.decodeString(new byte[]{}, 56), value);

           return this;
       }

       public SettingsEditor setRegion(String value)  {
           if(value == null) {
               return this;
           }

           if(value.equals(SettingsCache.getInstance().region)) {
               return this;
           }

           SettingsCache.getInstance().region = value;
           pendingValues.put(NativeDecoder.decodeString(new byte[]{}, 14), value);

           return this;
       }


       /**
        * Chooses the backend once per call and writes each queued entry according to its runtime
        * type; entries of any other type are skipped. Only Strings are queued by the setters in
        * this class. pendingValues is not cleared, so a second commit writes the same entries
        * again. Any exception is logged and stops the loop, which can leave later entries
        * unwritten.
        */
       public void commit() {
            try {
               if (RemoteConfigManager.getInstance().loadRemoteFlag()){
                   // Store name passed with each ProviderClient write in this loop.
                   String prefsName = NativeDecoder.decodeString(new byte[]{}, 181);
                   Iterator<Map.Entry<String,Object>> iter = pendingValues.entrySet().iterator();
                   Map.Entry<String,Object> entry;
                   String key ;
                   Object value;
                   while (iter.hasNext()) {
                       entry = iter.next();
                       key = entry.getKey();
                       value = entry.getValue();

                       if (value instanceof Boolean) {
                           ProviderClient.putBoolean(prefsName,key,(Boolean)value);
                       }else if (value instanceof Long) {
                           ProviderClient.putLong(prefsName,key,(Long)value);
                       }else if (value instanceof Float) {
                           ProviderClient.putFloat(prefsName,key,(Float)value);
                       }else if (value instanceof Integer) {
                           ProviderClient.putInt(prefsName,key,(Integer)value);
                       }else if (value instanceof String) {
                           ProviderClient.putString(prefsName,key,(String)value);
                       }
                   }
               }else {
                   // One Editor gathers every entry so that a single apply() writes them together;
                   // an exception inside the loop means apply() never runs and none of them are
                   // stored.
                   SharedPreferences.Editor editor =  SettingsCache.getInstance().getPrefs().edit();
                   Iterator<Map.Entry<String,Object>> iter = pendingValues.entrySet().iterator();
                   Map.Entry<String,Object> entry;
                   String key ;
                   Object value;
                   while (iter.hasNext()) {
                       entry = iter.next();
                       key = entry.getKey();
                       value = entry.getValue();

                       if (value instanceof Boolean) {
                           editor.putBoolean(key,(Boolean)value);
                       }else if (value instanceof Long) {
                           editor.putLong(key,(Long)value);
                       }else if (value instanceof Float) {
                           editor.putFloat(key,(Float)value);
                       }else if (value instanceof Integer) {
                           editor.putInt(key,(Integer)value);
                       }else if (value instanceof String) {
                           editor.putString(key,(String)value);
                       }
                   }
                   // Android's apply() updates the in-memory preferences at once and writes to
                   // disk in the background.
                   editor.apply();
               }

           }
           catch (Exception e) {
                Logger2.logError(e);
           }
       }

    }



    /**
     * The default is null, so when nothing is stored the field stays null and each call reads
     * storage again.
     */
    public String getUserToken() {
        if (userToken == null) {
            userToken = getStringSetting(StringDecryptor.decryptString(new byte[]{}, 10), null);
        }
        return userToken;
    }

    public String getAppId() {
        if (appId == null) {
            appId = getStringSetting(StringDecryptor.decryptString(new byte[]{}, 127), null);
        }
        return appId;
    }

    public String getPackageName() {
        if (packageName == null) {
            packageName = getStringSetting(StringDecryptor.decryptString(new byte[]{}, 194), null);
        }
        return packageName;
    }

    public String getBrand() {
        if (brand == null) {
            brand = getStringSetting(NativeDecoder.decodeString(new byte[]{}, 76), null);
        }
        return brand;
    }

    public String getModel() {
        if (model == null) {
            model = getStringSetting(NativeDecoder.decodeString(new byte[]{}, 75), null);
        }
        return model;
    }


    public String getEncryptedKey() {
        if (encryptedKey == null) {

            // Storage holds the Base64 form written by setEncryptedKey; the field receives the
            // decoded result.
            encryptedKey = Base64Utils.decode(getStringSetting(StringDecryptor.decryptString(new byte[]{}, 140), null));
        }
        return encryptedKey;
    }

    public String getNetwork() {
        if (network == null) {
            network = getStringSetting(StringDecryptor.decryptString(new byte[]{}, 53), null);
        }
        return network;
    }

    public String getConfigUrl() {
        if (configUrl == null) {
            configUrl = getStringSetting(NativeDecoder.decodeString(new byte[]{}, 133), null);
        }
        return configUrl;
    }

    /**
     * The default is "", so after the first call the field is non-null and storage is not read
     * again, even when nothing was stored.
     */
    public String getMediationId() {
        if (mediationId == null) {
            mediationId = getStringSetting(StringDecryptor.decryptString(new byte[]{}, 91), "");
        }
        return mediationId;
    }

    /**
     * Unlike the editor setters, null is accepted and written. On the local path Android treats
     * putString with null as removing the key, and the null field makes the next getMediationId
     * reload.
     */
    public void setMediationId(String value) {
        if (value != null && value.equals(mediationId)) {
            return;
        }
        mediationId = value;
        putStringSetting(NativeDecoder.decodeString(new byte[]{}, 22), value);
    }

    /**
     * With nothing stored the field becomes Integer.MIN_VALUE rather than -1, so later calls skip
     * storage; a stored -1 is re-read on every call.
     */
    public int getVersionCode() {
        if (versionCode == -1) {
            versionCode = getIntSetting(NativeDecoder.decodeString(new byte[]{}, 115), Integer.MIN_VALUE);
        }

        return versionCode;
    }

    public String getRegion() {
       if (region == null) {
           region = getStringSetting(NativeDecoder.decodeString(new byte[]{}, 9), null);
       }
       return region;
    }

    /**
     * Defaults to 0 when nothing is stored, which also ends the -1 reload check.
     */
    public int getLocationStatus() {
        if (locationStatus == -1) {
            locationStatus = getIntSetting(NativeDecoder.decodeString(new byte[]{}, 55), 0);
        }
        return locationStatus;
    }

    /**
     * Compares against the cached field only; if it is still -1 because nothing was loaded, any
     * other status is written.
     */
    public void setLocationStatus(int status) {
        if (locationStatus == status) {
            return;
        }
        locationStatus = status;
        putIntSetting(NativeDecoder.decodeString(new byte[]{}, 26), status);
    }

    /**
     * The cache starts at -1, so calling this with -1 before any other level writes nothing.
     */
    public void setLogLevel(int level) {
        if (logLevel == level) {
            return;
        }

        logLevel = level;
        putIntSetting(StringDecryptor.decryptString(new byte[]{}, 41), level);
    }

    public String getUserId() {
        if(userId == null) {
            userId = getStringSetting(StringDecryptor.decryptString(new byte[]{}, 62), null);
        }
        return userId;
    }

    /**
     * Stores the id wrapped by putCachedString as JSON with a timestamp. An empty string still
     * updates the field, but putCachedString drops the write.
     */
    public void setUserId(String userId) {
        if (userId == null) {
            return;
        }
        if (userId.equals(this.userId)) {
            return;
        }

        this.userId = userId;

        putCachedString(NativeDecoder.decodeString(new byte[]{}, 57), userId);
    }

    /**
     * Null is allowed and written, and it clears the cache so getSessionId reloads.
     */
    public void setSessionId(String sid) {
        if (sid != null && sid.equals(sessionId)) {
            return;
        }

        sessionId = sid;
        putStringSetting(NativeDecoder.decodeString(new byte[]{}, 46), sessionId);
    }

    /**
     * As with setLogLevel, passing -1 while the cache is still -1 writes nothing.
     */
    public void setSdkStatus(int status) {
        if (status == sdkStatus) {
            return;
        }

        sdkStatus = status;
        putIntSetting(NativeDecoder.decodeString(new byte[]{}, 133), status);
    }

    public void setVersionCode(int vc) {
        if (vc == versionCode) {
            return;
        }
        versionCode = vc;
        putIntSetting(StringDecryptor.decryptString(new byte[]{}, 6), vc);
    }

    /**
     * Reads storage on every call with no caching and returns -1 when the key is missing or the
     * read fails.
     */
    public int getSdkStatus() {
        return getIntSetting(NativeDecoder.decodeString(new byte[]{}, 165), -1);
    }

    /**
     * def matters only on the first load with nothing stored. If def is -1 the field stays -1 and
     * storage is read again next time.
     */
    public int getSdkStatusOrDefault(int def) {
        if (sdkStatus == -1) {
            sdkStatus = getIntSetting(NativeDecoder.decodeString(new byte[]{}, 241), def);
        }
        return sdkStatus;
    }

    /**
     * Writes the raw value without touching the policyFlag cache.
     */
    public void setPolicyValue(int value) {
        putIntSetting(StringDecryptor.decryptString(new byte[]{}, 95), value);
    }

    /**
     * Writes on every call, even when the flag is unchanged.
     */
    public void setPolicyFlag(boolean v) {
       policyFlag = v ? 1 : 2;
       putIntSetting(NativeDecoder.decodeString(new byte[]{}, 22), policyFlag);
    }

    /**
     * Example: def=true with nothing stored caches 1 and returns true; later calls ignore def,
     * even def=false.
     */
    public boolean isPolicyEnabled(boolean def) {
        if (policyFlag == -1) {
            policyFlag = getIntSetting(NativeDecoder.decodeString(new byte[]{}, 74), def ? 1 : 2);
        }
        return policyFlag == 1;
    }

    /**
     * Writes only when the 1/2 encoding differs from the cached flag.
     */
    public void setConsentFlag(boolean v) {
        int value = v ? 1 : 2;
        if (consentFlag != value) {
            consentFlag = value;
            putIntSetting(StringDecryptor.decryptString(new byte[]{}, 149), value);
        }
    }

    public boolean isConsentEnabled(boolean def) {
        if (consentFlag == -1) {
            consentFlag = getIntSetting(NativeDecoder.decodeString(new byte[]{}, 37), def ? 1 : 2);
        }
        return consentFlag == 1;
    }

    /**
     * Null and unchanged values are ignored; the write goes through putCachedString, so an empty
     * id updates the field but is not stored.
     */
    public void setLastRequestId(String lastRequestId) {

        if (lastRequestId == null) {
            return;
        }

        // 如果传递过来的值跟原有的相同 这边不替代为新的
        if (lastRequestId.equals(this.lastRequestId)) {
            return;
        }

        this.lastRequestId = lastRequestId;

        putCachedString(StringDecryptor.decryptString(new byte[]{}, 244), lastRequestId);
    }

    /**
     * A null default leaves the field null when nothing is stored, so each call reads storage
     * again.
     */
    public String getLastRequestId() {
        if (lastRequestId == null) {
            lastRequestId = getStringSetting(NativeDecoder.decodeString(new byte[]{}, 192), null);
        }
        return lastRequestId;
    }

    /**
     * Null is accepted and written, clearing the field so getSign reloads it.
     */
    public void setSign(String value) {
        if (value != null && value.equals(sign)) {
            return;
        }
        sign = value;
        putStringSetting(StringDecryptor.decryptString(new byte[]{}, 212), sign);
    }


    /**
     * The "" default makes the first result final for the life of the field, even when nothing is
     * stored.
     */
    public String getSign() {
        if (sign == null) {
            sign = getStringSetting(StringDecryptor.decryptString(new byte[]{}, 188), "");
        }
        return sign;
    }


    public void setChannel(String chl) {
        if (chl != null && chl.equals(channel)) {
            return;
        }
        channel = chl;
        putStringSetting(StringDecryptor.decryptString(new byte[]{}, 250), channel);
    }

    /**
     * def is used only while the field is null. Once a value is cached, later calls ignore their
     * def argument.
     */
    public String getChannel(String def) {
        if (channel == null) {
            channel = getStringSetting(StringDecryptor.decryptString(new byte[]{}, 138), def);
        }
        return channel;
    }

    /**
     * Null is accepted, stored, and clears the cached id.
     */
    public void setDeviceId(String did) {
        if (did != null && did.equals(deviceId)) {
            return;
        }
        deviceId = did;
        putStringSetting(NativeDecoder.decodeString(new byte[]{}, 162), did);
    }

    /**
     * Same loading rule as getChannel: the first non-null result is kept and later def arguments
     * are ignored.
     */
    public String getDeviceId(String def) {
        if (deviceId == null) {
            deviceId = getStringSetting(StringDecryptor.decryptString(new byte[]{}, 40), def);
        }
        return deviceId;
    }

    /**
     * setSessionId shares this field, so a value set there is returned without reading storage.
     */
    public String getSessionId(String def) {
        if (sessionId == null) {
            sessionId = getStringSetting(StringDecryptor.decryptString(new byte[]{}, 130), def);
        }
        return sessionId;
    }

    /**
     * Null is accepted and clears the cache; an unchanged non-null id writes nothing.
     */
    public void setInstallId(String iid) {
        if (iid != null && iid.equals(installId)) {
            return;
        }

        installId = iid;
        putStringSetting(NativeDecoder.decodeString(new byte[]{}, 24), installId);
    }

    /**
     * The "" default makes the first result final even when nothing is stored.
     */
    public String getInstallId() {
        if (installId == null) {
            installId = getStringSetting(StringDecryptor.decryptString(new byte[]{}, 18), "");
        }
        return installId;
    }

    /**
     * Null is accepted and written; the next getSdkToken then reloads.
     */
    public void setSdkToken(String value) {
        if (value != null && value.equals(sdkToken)) {
            return;
        }
        sdkToken = value;
        putStringSetting(NativeDecoder.decodeString(new byte[]{}, 157), value);
    }

    public String getSdkToken() {
        if (sdkToken == null) {
            sdkToken = getStringSetting(NativeDecoder.decodeString(new byte[]{}, 120), "");
        }
        return sdkToken;
    }

    /**
     * Null is ignored here, so the stored version can only be replaced, never cleared.
     */
    public void setPluginVersion(String value) {
        if (value == null) {
            return;
        }
        if (value.equals(pluginVersion)) {
            return;
        }
        pluginVersion = value;
        putStringSetting(NativeDecoder.decodeString(new byte[]{}, 150), value);
    }

    public String getPluginVersion() {
        if (pluginVersion == null) {
            pluginVersion = getStringSetting(NativeDecoder.decodeString(new byte[]{}, 159), null);
        }
        return pluginVersion;
    }

    /**
     * Changes are detected by comparing serialized text. The same elements in the same order write
     * nothing, while a reordered array counts as a change. The caller's array object itself
     * becomes the cached value.
     */
    public void setAdList(JSONArray array) {

        if (array == null) {
            return;
        }

        String oldVal = null;
        if (adList != null) {
            oldVal = adList.toString();
        }

        if (array.toString().equals(oldVal)) {
            return;
        }

        adList = array;
        putStringSetting(NativeDecoder.decodeString(new byte[]{}, 215), array.toString());
    }

    /**
     * Invalid stored JSON is logged and leaves the field null, so every later call retries the
     * parse.
     */
    public JSONArray getAdList() {
        if (adList == null) {
            String data = getStringSetting(NativeDecoder.decodeString(new byte[]{}, 24), null);
            if (data != null) {
                try {
                    adList = new JSONArray(data);
                } catch (JSONException e) {
                    Logger2.logError(e);
                }
            }
        }
        return adList;
    }

    /**
     * Writes on every call with no equality check, and null is allowed.
     */
    public void setExtraInfo(String value) {
        extraInfo = value;
        putStringSetting(StringDecryptor.decryptString(new byte[]{}, 56), extraInfo);
    }

    /**
     * The argument is a fallback used only while the field is null; a cached value wins over it.
     */
    public String getExtraInfo(String v) {
        if (extraInfo == null) {
            extraInfo = getStringSetting(NativeDecoder.decodeString(new byte[]{}, 141), v);
        }
        return extraInfo;
    }

    /**
     * Shares the field with SettingsEditor.setAdType, so a value set there is returned without
     * reading storage.
     */
    public String getAdType(String v) {
        if (adType == null) {
            adType = getStringSetting(NativeDecoder.decodeString(new byte[]{}, 151), v);
        }
        return adType;
    }

    /**
     * Any Throwable, including one from the flag check, returns defaultValue, so a failed read
     * looks the same as a missing key.
     */
    public long getLongSetting(String key , long defaultValue) {
        try {
            if (RemoteConfigManager.getInstance().loadRemoteFlag()){
                return  ProviderClient.getLong(StringDecryptor.decryptString(new byte[]{}, 183),key,defaultValue);
            }else {
                return  prefs.getLong(key, defaultValue);
            }
        }catch (Throwable e) {
            return defaultValue;
        }

    }



    /**
     * Failures are dropped without logging; on the local path apply() finishes the disk write in
     * the background.
     */
    public void putLongSetting(String key , long value) {
        try {
            if (RemoteConfigManager.getInstance().loadRemoteFlag()){
                ProviderClient.putLong(NativeDecoder.decodeString(new byte[]{}, 99),key,value);
            }else {
                SharedPreferences.Editor editor =  prefs.edit();
                editor.putLong(key, value);
                editor.apply();
            }
        }catch (Throwable e) {
        }
    }

    /**
     * Same fallback rule as getLongSetting: any failure returns defaultValue.
     */
    public int getIntSetting(String key , int defaultValue) {
        try {
            if (RemoteConfigManager.getInstance().loadRemoteFlag()){
                return  ProviderClient.getInt(NativeDecoder.decodeString(new byte[]{}, 57),key,defaultValue);
            }else {
                return  prefs.getInt(key, defaultValue);
            }
        }catch (Throwable e) {
            return defaultValue;
        }
    }



    /**
     * Every int setter in this class writes through here, so errors are silently lost for all of
     * them.
     */
    public void putIntSetting(String key , int value) {
        try {
            if (RemoteConfigManager.getInstance().loadRemoteFlag()){
                ProviderClient.putInt(StringDecryptor.decryptString(new byte[]{}, 44),key,value);
            }else {
                SharedPreferences.Editor editor =  prefs.edit();
                editor.putInt(key, value);
                editor.apply();
            }
        }catch (Throwable e) {
        }
    }


    /**
     * Every string getter depends on this method; a read error returns defaultValue, which the
     * getters then cache like any real value.
     */
    public String getStringSetting(String key , String defaultValue) {
        try {
            if (RemoteConfigManager.getInstance().loadRemoteFlag()){
                return ProviderClient.getString(StringDecryptor.decryptString(new byte[]{}, 188),key,defaultValue);
            }else {
                return  prefs.getString(key, defaultValue);
            }
        }catch (Throwable e) {
            return defaultValue;
        }
    }



    /**
     * Every string setter writes through here; on the local path a null value removes the key.
     */
    public void putStringSetting(String key , String value) {
        try {
            if (RemoteConfigManager.getInstance().loadRemoteFlag()){
                ProviderClient.putString(StringDecryptor.decryptString(new byte[]{}, 56),key,value);
            }else {
                SharedPreferences.Editor editor =  prefs.edit();
                editor.putString(key, value);
                editor.apply();
            }
        }catch (Throwable e) {
        }
    }


    /**
     * Clears only the local preferences file, never the ProviderClient store, and leaves the
     * in-memory fields as they are, so getters keep returning values they already cached.
     */
    public void clearPrefs(){
        try {
            SharedPreferences.Editor editor;
                editor =  prefs.edit();
                editor.clear();
                editor.apply();
        }catch (Throwable e) {
        }
    }


    /**
     *
     * @param key 本地key
     * @param duration 缓存时长
     */
    public String getCachedValue(String key, long duration) {
        // A null or empty key returns null without reading storage.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            String valJsonStr = getStringSetting(key, "");
            if (!TextUtils.isEmpty(valJsonStr)) {
                JSONObject jsonObject = new JSONObject(valJsonStr);
                long timeStamp = jsonObject.getLong(NativeDecoder.decodeString(new byte[]{}, 108));
                // Example: duration 5000 with a timestamp 1000 ms old returns the value, while one
                // 6000 ms old returns null. A future timestamp gives a negative age and passes.
                // Bad JSON or a missing field throws, is caught, and yields null.
                if ((System.currentTimeMillis() - timeStamp) <= duration){
                    return jsonObject.getString(StringDecryptor.decryptString(new byte[]{}, 32));
                }
            }
        }catch (Exception e) {
        }

        return null;
    }


    /**
     * Uses the same age check as getCachedValue, reading its timestamp and value from the JSON
     * fields named here.
     */
    public String getCachedString(String key, long duration) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            String valJsonStr = getStringSetting(key, "");
            if (!TextUtils.isEmpty(valJsonStr)) {
                JSONObject jsonObject = new JSONObject(valJsonStr);
                long timeStamp = jsonObject.getLong(NativeDecoder.decodeString(new byte[]{}, 233));
                if ((System.currentTimeMillis() - timeStamp) <= duration){
                    return jsonObject.getString(StringDecryptor.decryptString(new byte[]{}, 169));
                }
            }
        }catch (Exception e) {
        }

        return null;
    }

    /**
     * A null or empty key or value drops the write. The stored JSON holds the value, the current
     * time in milliseconds, and the constant 7010, the same number getTtConfig requires as its
     * version.
     */
    public void putCachedString(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 21), value);
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 194), System.currentTimeMillis());
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 31), 7010);
            putStringSetting(key,jsonObject.toString());
        } catch (JSONException e) {
            Logger2.logError(e);
        }
    }

    /**
     * Adds a fixed prefix to the caller's key before the lookup, so these entries sit under
     * different names from the unprefixed ones.
     */
    public String getPrefixedString(String key,String def) {
        return getStringSetting(StringDecryptor.decryptString(new byte[]{}, 134) + key, def);
    }


    /**
     * A cached non-empty value is returned at once. Otherwise the stored JSON must have version
     * 7010 and non-empty content, or refreshSettings replaces it. For example, a stored version of
     * 7000 triggers a refresh. The parsed content is assigned before the check, so a refresh
     * overwrites it. Exceptions are swallowed and whatever ttConfig holds, possibly null, is
     * returned.
     */
    public String getTtConfig(int type) {

        if (TextUtils.isEmpty(ttConfig)){

            try {
                String ttConfigStr = getStringSetting(NativeDecoder.decodeString(new byte[]{}, 26),"");
                if (!TextUtils.isEmpty(ttConfigStr)){
                    JSONObject ttConfigJson = new JSONObject(ttConfigStr);
                    int version = ttConfigJson.optInt(NativeDecoder.decodeString(new byte[]{}, 224));
                    ttConfig = ttConfigJson.optString(StringDecryptor.decryptString(new byte[]{}, 104));
                    // 版本号不符或内容为空时重新获取
                    if (version != 7010 || TextUtils.isEmpty(ttConfig)){
                       refreshSettings();
                    }
                }else {
                    refreshSettings();
                }

            }catch (Exception e) {
            }
        }
        return ttConfig;
    }



    /**
     * Takes the value from ReportManager and stores it with version 7010, so the next load accepts
     * it as long as it is non-empty; an empty result means every getTtConfig call refreshes again.
     */
    private void refreshSettings() {
       try {
           ttConfig = ReportManager.getInstance().getTtConfig();
           JSONObject jsonObject = new JSONObject();
           jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 187), 7010);
           jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 229), ttConfig);
           putStringSetting(NativeDecoder.decodeString(new byte[]{}, 47),jsonObject.toString());
       }catch (JSONException e) {

       }
    }
    /**
     * Returns false for any argument.
     */
    public boolean hasSettings(int a0) {
        return false;
    }
    /**
     * Kept only in memory; nothing is written to storage.
     */
    public void saveIpv4(String a0) {
        ipv4Json = a0;
    }
    /**
     * Like saveIpv4, the value is held in a field only.
     */
    public void saveIpv6(String a0) {
        ipv6Json = a0;
    }
    /**
     * Returned as-is by getIpv4Json; null until saveIpv4 is called.
     */
    private String ipv4Json;
    public String getIpv4Json() {
        return ipv4Json;
    }
    /**
     * Returned as-is by getIpv6Json; null until saveIpv6 is called.
     */
    private String ipv6Json;
    public String getIpv6Json() {
        return ipv6Json;
    }
}
