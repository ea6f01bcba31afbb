/*
 * Connects a plugin call interface to a download library. Callers send an integer action code and
 * a parameter map, and invoke routes each code to one of three places: AdDownloadHelper, the
 * shared downloader, or per-id state held by this singleton. That state is three pairs of maps
 * keyed by an integer id, one pair each for request entries, config entries and session info
 * entries, with each pair holding a builder and the object built from it. The put actions must
 * create an entry before its getters and setters do anything, and actions 4 and 18 drop all six
 * entries for an id. Calls back to the host go through a function that is fetched lazily and that
 * init prepares early.
 */
package com.bytedance.sdk.openadsdk.core.download.bridge;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.download.DownloadEventReporter;
import com.bytedance.sdk.openadsdk.core.fc.bridge.AdDownloadHelper;
import com.bytedance.sdk.openadsdk.core.fc.bridge.ListenerRegistry;
import com.bytedance.sdk.openadsdk.core.plugin.PluginFunction;
import com.bytedance.sdk.openadsdk.request.RequestBuilder;
import com.bytedance.sdk.openadsdk.plugin.util.JsonConverter;
import com.bytedance.sdk.openadsdk.proxy.support.wrapper.FunctionWrapper;
import com.ss.android.downloadlib.qv_2;
import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.downloader.qv.bz;
import com.ss.android.vf.vf.m.vf_2;
import com.ss.android.vf.vf.s.kk;
import com.ss.android.vf.vf.s.yq;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import app.common.text.StringDecryptor;
import app.values.proto.plugin.builder.impl.AdInfo2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends PluginFunction so the plugin host can reach it through applyFunction. Every caller
 * shares the one instance handed out by getInstance, and with it the same per-id maps.
 */
public final class DownloadBridge extends PluginFunction {
   /**
    * Published through double-checked locking in getInstance. The volatile modifier keeps another
    * thread from seeing a partly constructed object.
    */
   private static volatile DownloadBridge instance;
   /**
    * Host callback cached by getApiFunction after its first fetch. It stays null while
    * JsonConverter rejects the current SDK version, and every caller treats null as "no host
    * available".
    */
   private Function<SparseArray<Object>, Object> apiFunction;
   /**
    * Config builders per id, kept next to configs. Both maps are filled by putConfigMap and
    * putConfigEntry, and clearEntry empties both.
    */
   private Map<Integer, com.ss.android.s.vf.vf.vf.vf_2> configBuilders = new ConcurrentHashMap<>();
   /**
    * Built config per id. The config getters return fixed defaults (false, 0, 1 or null, depending
    * on the getter) when the id has no entry here.
    */
   private Map<Integer, com.ss.android.s.vf.vf.vf> configs = new ConcurrentHashMap<>();
   /**
    * Context from the first getInstance call. Later calls that pass another context do not replace
    * it.
    */
   private final Context context;
   /**
    * Session info builders, written by putSessionInfo and putSessionInfoSimple. The payload is
    * applied to the stored builder after it has been put here.
    */
   private Map<Integer, com.ss.android.s.vf.vf.s.vf> extraInfos = new ConcurrentHashMap<>();
   /**
    * Built session info per id. The getSession* getters read it and the setInfo* methods change
    * it; all of them fall back to defaults or do nothing when it is absent.
    */
   private Map<Integer, com.ss.android.s.vf.vf.s> infos = new ConcurrentHashMap<>();
   /**
    * Request builders per id, written by putRequestEntry, putRequestMap and the bare branch of
    * action 23. updateRequestInfo is the only reader that rebuilds a request from one.
    */
   private Map<Integer, com.ss.android.s.vf.vf.m.vf> requestBuilders = new ConcurrentHashMap<>();
   /**
    * Built requests per id. invoke looks the id up here before dispatching, and a stored request
    * wins over the equivalent values passed in the map.
    */
   private Map<Integer, com.ss.android.s.vf.vf.m> requests = new ConcurrentHashMap<>();

   /**
    * Private, so instances come only from getInstance.
    */
   private DownloadBridge(Context context) {
      this.context = context;
   }

   /**
    * Only updateRequestInfo reads builders back. Returns null when no request entry was created
    * for the id or when it has been cleared.
    */
   private com.ss.android.s.vf.vf.m.vf getRequestBuilder(int id) {
      return this.requestBuilders.get(id);
   }

   /**
    * Type-checking cast for config objects passed in invoke's map. Anything that is not a vf_2,
    * including null, becomes null instead of throwing ClassCastException.
    */
   private vf_2 asConfigEntry(Object value) {
      vf_2 result;
      if (value instanceof vf_2) {
         result = (vf_2)value;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Same pattern as asConfigEntry, applied to the controller passed to action 17. Non-matching
    * values become null.
    */
   private yq asYq(Object value) {
      yq result;
      if (value instanceof yq) {
         result = (yq)value;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Returns the map value only when it is an Activity, so action 0 receives null rather than an
    * exception for any other type.
    */
   private Activity getActivity(Object value) {
      Activity result;
      if (value instanceof Activity) {
         result = (Activity)value;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Central lookup for every request getter and setter. Null means no request entry exists for
    * the id, and each caller turns that into its own default value or a no-op.
    */
   private com.ss.android.s.vf.vf.m getRequest(int id) {
      return this.requests.get(id);
   }

   /**
    * Returns the config's s() value, or 0 when no config is stored for the id; reached through
    * action 27.
    */
   private int getConfigVersion(int id) {
      vf_2 config = this.getConfig(id);
      int result;
      if (config == null) {
         result = 0;
      } else {
         result = config.s();
      }

      return result;
   }

   /**
    * Lookup shared by all config accessors. An id that was never configured, or one that has been
    * cleared, yields null.
    */
   private com.ss.android.s.vf.vf.vf getConfig(int id) {
      return this.configs.get(id);
   }

   // Reads version constants of the download library through reflection.
   private static boolean isVersionSupported() {
      // The catch is reached only when the first field cannot be found or read. If the first field
      // exists but holds something other than an Integer, the method falls through to false
      // without trying the second field.
      try {
         Field versionField = qv_2.class.getDeclaredField(NativeDecoder.decodeString(new byte[0], 59));
         versionField.setAccessible(true);
         // Any Integer in the first field counts as supported, whatever its value.
         if (versionField.get(null) instanceof Integer) {
            return true;
         }
      } catch (Exception e) {
         try {
            // Fallback field, looked up only after the first lookup threw.
            Field fallbackField = qv_2.class.getDeclaredField(NativeDecoder.decodeString(new byte[0], 111));
            fallbackField.setAccessible(true);
            Object value = fallbackField.get(null);
            if (value instanceof Integer) {
               int version = (Integer)value;
               // Accepts versions above 107000925, or from 3000001 up to 4061200 inclusive. For
               // example, 108000000 and 4000000 pass, while 5000000, 4061201 and exactly 3000000
               // fail.
               return version > 107000925 || version <= 4061200 && version > 3000000;
            }
         } catch (Exception ignored) {
         }
      }

      // Also reached when the fallback field is missing, unreadable or not an Integer; any
      // exception from the second attempt is dropped.
      return false;
   }

   /**
    * Lookup for session info. Null means neither putSessionInfo nor putSessionInfoSimple has run
    * for the id since it was last cleared.
    */
   private com.ss.android.s.vf.vf.s getInfo(int id) {
      return this.infos.get(id);
   }

   /**
    * Type-checking cast for session info objects passed in invoke's map. Any other value becomes
    * null.
    */
   private com.ss.android.vf.vf.m.s asEntry(Object value) {
      com.ss.android.vf.vf.m.s result;
      if (value instanceof com.ss.android.vf.vf.m.s) {
         result = (com.ss.android.vf.vf.m.s)value;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Returns the cached host function, or fetches it on the first call. Callers must handle a null
    * result, which happens whenever nothing is cached yet and JsonConverter does not support
    * SdkVersion.current.
    */
   private Function<SparseArray<Object>, Object> getApiFunction() {
      Function<SparseArray<Object>, Object> function = this.apiFunction;
      if (function != null) {
         return function;
      } else if (!JsonConverter.supportsVersion(SdkVersion.current)) {
         return null;
      } else {
         // Bridge function 3 from AdSdkManager becomes the channel for outgoing actions 155, 156,
         // 159 and 161 in this class.
         this.apiFunction = AdSdkManager.getInstance().getBridgeFunction(3);
         Map map = new HashMap<>();
         Function<SparseArray<Object>, Object> callback = AdSdkManager.getInstance().getHostFunction();
         // The host function goes into a one-entry map, which action 159 then passes to the bridge
         // before the bridge is returned to the caller.
         map.put(StringDecryptor.decryptString(new byte[0], 241), callback);
         // The field is assigned before this call. If apply throws, the function is still cached,
         // and later calls return it without registering again.
         this.apiFunction.apply(RequestBuilder.create().setAction(159).withType(Map.class).addParam(0, map).build());
         return this.apiFunction;
      }
   }

   /**
    * Type-checking cast for the handler objects used by actions 28 and 154. Non-matching values
    * become null.
    */
   private com.ss.android.vf.vf.s.ei asInfo(Object value) {
      com.ss.android.vf.vf.s.ei result;
      if (value instanceof com.ss.android.vf.vf.s.ei) {
         result = (com.ss.android.vf.vf.s.ei)value;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Type-checking cast for the kk callback used by actions 12, 13 and 17. A null result makes
    * shouldCheckVersion pick the variants that take no callback.
    */
   private kk asCallback(Object value) {
      kk result;
      if (value instanceof kk) {
         result = (kk)value;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * The unsynchronized outer check avoids locking once the instance exists. The second check
    * inside the lock stops two threads that both saw null from creating two instances. The context
    * argument matters only on the very first call.
    */
   public static DownloadBridge getInstance(Context context) {
      if (instance == null) {
         synchronized (DownloadBridge.class) {
            if (instance == null) {
               instance = new DownloadBridge(context);
            }
         }
      }

      return instance;
   }

   /**
    * Removes the id from all six maps, so afterwards every getter for that id returns its default
    * and every setter does nothing. Actions 4 and 18 call it after their downloader call.
    */
   private void clearEntry(int id) {
      this.requestBuilders.remove(Integer.valueOf(id));
      this.requests.remove(Integer.valueOf(id));
      this.configBuilders.remove(Integer.valueOf(id));
      this.configs.remove(Integer.valueOf(id));
      this.extraInfos.remove(Integer.valueOf(id));
      this.infos.remove(Integer.valueOf(id));
   }

   /**
    * Wraps any java.util.function.Function in a FunctionWrapper for action 0. Other values,
    * including null, give null.
    */
   private FunctionWrapper asFunctionWrapper(Object value) {
      FunctionWrapper result;
      if (value instanceof Function) {
         result = new FunctionWrapper(value);
      } else {
         result = null;
      }

      return result;
   }

   /**
    * With a stored request, the request itself answers. Without one, the library check is built
    * from getRequestHeaderJson and getRequestUrl for the same id; both also find no request, so
    * they supply null and the empty string. Reached through action 115.
    */
   public boolean isInstalled(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      boolean result;
      if (request == null) {
         result = com.ss.android.vf.vf.x.s.vf(com.ss.android.socialbase.downloader.p.vf.vf(this.getRequestHeaderJson(id)), this.getRequestUrl(id));
      } else {
         result = request.hs();
      }

      return result;
   }

   /**
    * Returns the empty string when no request entry exists. Action 96 wraps the result in
    * String.valueOf, which turns a null returned by the request into the four-letter text "null".
    */
   public String getAppName(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.d();
      }

      return result;
   }

   /**
    * Returns request.yq(), or the empty string without a request. Action 14 also calls yq()
    * directly for its version argument when a request is stored.
    */
   public String getAppVersion(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.yq();
      }

      return result;
   }

   @Override
   public <T> T applyFunction(int action, PluginValueSet values, Class<T> type) {
      T result;
      // This reserved code returns the sparse array from getValues instead of dispatching. Every
      // other code, including 20, goes through call.
      if (action == -99999986) {
         result = (T) this.getValues().sparseArray();
      } else {
         result = this.call(action, values, type);
      }

      return result;
   }

   /**
    * Returns config.fc(), or null when no config is stored; reached through action 42.
    */
   public Object getExtra(int id) {
      vf_2 config = this.getConfig(id);
      Object result;
      if (config == null) {
         result = null;
      } else {
         result = config.fc();
      }

      return result;
   }

   /**
    * Reads info.x(), the same accessor getSessionId uses, so actions 62 and 63 return identical
    * text.
    */
   public String getSessionUrl(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      String result;
      if (info == null) {
         result = "";
      } else {
         result = info.x();
      }

      return result;
   }

   /**
    * Returns 0 without a request; reached through action 81. Actions 14, 16, 18 and 19 call qv()
    * on a stored request directly and read the map only when no request exists.
    */
   public long getContentLength(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      long result;
      if (request == null) {
         result = 0L;
      } else {
         result = request.qv();
      }

      return result;
   }

   /**
    * Defaults to true when no request exists, unlike most request flags here, which default to
    * false. Action 92.
    */
   public boolean isIdle(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      boolean result;
      if (request == null) {
         result = true;
      } else {
         result = request.n();
      }

      return result;
   }

   /**
    * Returns info.cy(), or the empty string without session info; action 61.
    */
   public String getSessionTitle(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      String result;
      if (info == null) {
         result = "";
      } else {
         result = info.cy();
      }

      return result;
   }

   /**
    * Action 20 passes the Bundle at index 0 to init and returns null. Every other action is
    * dispatched through invoke with the Map at index 0.
    */
   public <T> T call(int action, PluginValueSet values, Class<T> type) {
      Object result;
      if (action == 20) {
         this.init(values.objectValue(0, Bundle.class));
         result = null;
      } else {
         Map params;
         // A null values set or a missing map becomes an empty HashMap. invoke then resolves id 0,
         // and every key lookup returns null.
         if (values != null && values.objectValue(0, Map.class) != null) {
            params = values.objectValue(0, Map.class);
         } else {
            params = new HashMap();
         }

         result = this.invoke(type, action, params);
      }

      return (T) result;
   }

   /**
    * Returns config.q(), or false without a config; action 52.
    */
   public boolean isReady(int id) {
      vf_2 config = this.getConfig(id);
      boolean result;
      if (config == null) {
         result = false;
      } else {
         result = config.q();
      }

      return result;
   }

   /**
    * Returns request.if__3(), or the empty string; action 104 wraps the result in String.valueOf.
    */
   public String getDownloadStatus(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.if__3();
      }

      return result;
   }

   /**
    * Returns request.q(), or the empty string when no request is stored; action 97.
    */
   public String getDownloadUrl(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.q();
      }

      return result;
   }

   /**
    * Returns info.p(), or false without session info; action 69.
    */
   public boolean isSessionReady(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      boolean result;
      if (info == null) {
         result = false;
      } else {
         result = info.p();
      }

      return result;
   }

   /**
    * Returns info.b(), or null without session info; action 66 passes the result through
    * unchanged.
    */
   public Object getSessionData(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      Object result;
      if (info == null) {
         result = null;
      } else {
         result = info.b();
      }

      return result;
   }

   /**
    * Returns info.d(), or null; action 71.
    */
   public JSONObject getSessionJson(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      JSONObject result;
      if (info == null) {
         result = null;
      } else {
         result = info.d();
      }

      return result;
   }

   /**
    * Returns config.n(), or false without a config; action 45.
    */
   public boolean hasConfigEnabled(int id) {
      vf_2 config = this.getConfig(id);
      boolean result;
      if (config == null) {
         result = false;
      } else {
         result = config.n();
      }

      return result;
   }

   /**
    * Calls kk() on the stored request; for an unknown id it silently does nothing. Action 98.
    */
   public void resetRequest(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      if (request != null) {
         request.kk();
      }

   }

   /**
    * Defaults to 2 when no request is stored, unlike the 0 most numeric getters use. Action 116.
    */
   public int getRequestState(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      int result;
      if (request == null) {
         result = 2;
      } else {
         result = request.sf();
      }

      return result;
   }

   /**
    * Returns config.d(), or false; action 51.
    */
   public boolean isConfigFlagA(int id) {
      vf_2 config = this.getConfig(id);
      boolean result;
      if (config == null) {
         result = false;
      } else {
         result = config.d();
      }

      return result;
   }

   /**
    * Returns request.yn(), or false; action 121.
    */
   public boolean isRequestEnabled(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      boolean result;
      if (request == null) {
         result = false;
      } else {
         result = request.yn();
      }

      return result;
   }

   /**
    * Reads mh(), the same accessor getRequestLabel uses, so actions 118 and 119 return the same
    * text.
    */
   public String getRequestName(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.mh();
      }

      return result;
   }

   /**
    * Returns request.bj(), or null; action 113. The value has the same cy.x type that
    * setRequestParams and putRequestEntry build from two strings.
    */
   public com.ss.android.vf.vf.cy.x getRequestParams(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      com.ss.android.vf.vf.cy.x result;
      if (request == null) {
         result = null;
      } else {
         result = request.bj();
      }

      return result;
   }

   /**
    * Returns request.uv(), or 0; action 84.
    */
   public long getRequestTimestamp(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      long result;
      if (request == null) {
         result = 0L;
      } else {
         result = request.uv();
      }

      return result;
   }

   /**
    * Returns info.fc(), or 0 without session info; action 67.
    */
   public int getSessionFlags(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      int result;
      if (info == null) {
         result = 0;
      } else {
         result = info.fc();
      }

      return result;
   }

   /**
    * Returns info.ei(), or the empty string; action 64.
    */
   public String getSessionKey(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      String result;
      if (info == null) {
         result = "";
      } else {
         result = info.ei();
      }

      return result;
   }

   /**
    * Returns request.mp(), or null; action 111.
    */
   public JSONObject getRequestJson(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      JSONObject result;
      if (request == null) {
         result = null;
      } else {
         result = request.mp();
      }

      return result;
   }

   /**
    * Same accessor as getSessionUrl (info.x()).
    */
   public String getSessionId(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      String result;
      if (info == null) {
         result = "";
      } else {
         result = info.x();
      }

      return result;
   }

   /**
    * Returns request.x(), or 0; action 83.
    */
   public long getRequestTime(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      long result;
      if (request == null) {
         result = 0L;
      } else {
         result = request.x();
      }

      return result;
   }

   /**
    * Returns request.dj(), or null when no request is stored; action 110.
    */
   public List<String> getRequestList(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      List<String> result;
      if (request == null) {
         result = null;
      } else {
         result = request.dj();
      }

      return result;
   }

   /**
    * Defaults to true without a request; otherwise returns request.ia(). Action 105.
    */
   public boolean isRequestAllowed(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      boolean result;
      if (request == null) {
         result = true;
      } else {
         result = request.ia();
      }

      return result;
   }

   /**
    * Returns request.cy(), or the empty string; action 82 wraps it in String.valueOf.
    */
   public String getRequestTag(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.cy();
      }

      return result;
   }

   /**
    * Returns info.vf(), or the empty string; action 57.
    */
   public String getSessionVersion(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      String result;
      if (info == null) {
         result = "";
      } else {
         result = info.vf();
      }

      return result;
   }

   /**
    * Reads g(), the same accessor isRequestPending uses, so actions 94 and 95 always agree.
    */
   public boolean isRequestActive(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      boolean result;
      if (request == null) {
         result = false;
      } else {
         result = request.g();
      }

      return result;
   }

   /**
    * Returns request.i(), or the empty string; action 108.
    */
   public String getRequestAlias(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.i();
      }

      return result;
   }

   /**
    * Returns request.m(), or the empty string; action 87.
    */
   public String getRequestSource(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.m();
      }

      return result;
   }

   /**
    * Returns info.g(), or null; action 70.
    */
   public JSONObject getSessionExtras(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      JSONObject result;
      if (info == null) {
         result = null;
      } else {
         result = info.g();
      }

      return result;
   }

   /**
    * Defaults to true without a request; otherwise returns request.zg(). Action 120.
    */
   public boolean isRequestHidden(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      boolean result;
      if (request == null) {
         result = true;
      } else {
         result = request.zg();
      }

      return result;
   }

   /**
    * Returns config.p(), or false; action 47.
    */
   public boolean isConfigFlagB(int id) {
      vf_2 config = this.getConfig(id);
      boolean result;
      if (config == null) {
         result = false;
      } else {
         result = config.p();
      }

      return result;
   }

   /**
    * Defaults to true without a request; otherwise returns request.fc(). Action 91.
    */
   public boolean isRequestSafe(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      boolean result;
      if (request == null) {
         result = true;
      } else {
         result = request.fc();
      }

      return result;
   }

   /**
    * Returns request.pa(), or null; action 109. The value has the cy.s type that buildRequestInfo
    * fills when a request is created.
    */
   public com.ss.android.vf.vf.cy.s getRequestMeta(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      com.ss.android.vf.vf.cy.s result;
      if (request == null) {
         result = null;
      } else {
         result = request.pa();
      }

      return result;
   }

   /**
    * Returns request.k(), or false; action 114.
    */
   public boolean hasRequestFlag(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      boolean result;
      if (request == null) {
         result = false;
      } else {
         result = request.k();
      }

      return result;
   }

   /**
    * Returns config.g(), or false; action 48.
    */
   public boolean isConfigFlagC(int id) {
      vf_2 config = this.getConfig(id);
      boolean result;
      if (config == null) {
         result = false;
      } else {
         result = config.g();
      }

      return result;
   }

   /**
    * Defaults to true without session info; otherwise returns info.n(). Action 68.
    */
   public boolean isSessionAllowed(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      boolean result;
      if (info == null) {
         result = true;
      } else {
         result = info.n();
      }

      return result;
   }

   /**
    * Returns request.fb(), or 0; action 112.
    */
   public int getRequestLevel(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      int result;
      if (request == null) {
         result = 0;
      } else {
         result = request.fb();
      }

      return result;
   }

   /**
    * Returns request.bz(), or false; action 102.
    */
   public boolean isRequestBlocked(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      boolean result;
      if (request == null) {
         result = false;
      } else {
         result = request.bz();
      }

      return result;
   }

   /**
    * Returns config.kk(), or false; action 55.
    */
   public boolean isConfigFlagD(int id) {
      com.ss.android.s.vf.vf.vf config = this.getConfig(id);
      boolean result;
      if (config == null) {
         result = false;
      } else {
         result = config.kk();
      }

      return result;
   }

   /**
    * Same accessor as getRequestName (mh()).
    */
   public String getRequestLabel(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.mh();
      }

      return result;
   }

   /**
    * Calls tt() on the stored request; for an unknown id it does nothing. Action 101.
    */
   public void resumeRequest(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      if (request != null) {
         request.tt();
      }

   }

   /**
    * Returns request.vf(). Actions 4, 6, 8, 16 and 17 use this same value in place of the map's
    * path whenever a request is stored.
    */
   public String getRequestPath(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.vf();
      }

      return result;
   }

   /**
    * Returns request.f(), or the empty string; action 107.
    */
   public String getRequestHost(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.f();
      }

      return result;
   }

   /**
    * Returns request.p(), or false; action 93.
    */
   public boolean isRequestFinished(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      boolean result;
      if (request == null) {
         result = false;
      } else {
         result = request.p();
      }

      return result;
   }

   /**
    * Defaults to 1 without a request; otherwise returns request.ym(). Action 117.
    */
   public int getRequestPriority(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      int result;
      if (request == null) {
         result = 1;
      } else {
         result = request.ym();
      }

      return result;
   }

   /**
    * Returns info.qv(), or the empty string; action 60.
    */
   public String getSessionName(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      String result;
      if (info == null) {
         result = "";
      } else {
         result = info.qv();
      }

      return result;
   }

   /**
    * Returns request.xg(), or null. isInstalled also calls it, and action 99 returns it directly.
    */
   public JSONObject getRequestHeaderJson(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      JSONObject result;
      if (request == null) {
         result = null;
      } else {
         result = request.xg();
      }

      return result;
   }

   /**
    * Returns info.m(), or the empty string; action 59.
    */
   public String getSessionLabel(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      String result;
      if (info == null) {
         result = "";
      } else {
         result = info.m();
      }

      return result;
   }

   /**
    * Same accessor as isRequestActive (g()).
    */
   public boolean isRequestPending(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      boolean result;
      if (request == null) {
         result = false;
      } else {
         result = request.g();
      }

      return result;
   }

   /**
    * Defaults to true without a request; otherwise returns request.nf(). Action 122.
    */
   public boolean canRequest(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      boolean result;
      if (request == null) {
         result = true;
      } else {
         result = request.nf();
      }

      return result;
   }

   /**
    * Returns info.s(), or the empty string; action 58.
    */
   public String getSessionPath(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      String result;
      if (info == null) {
         result = "";
      } else {
         result = info.s();
      }

      return result;
   }

   /**
    * Returns request.s(), or null; action 86.
    */
   public List<String> getRequestUrls(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      List<String> result;
      if (request == null) {
         result = null;
      } else {
         result = request.s();
      }

      return result;
   }

   /**
    * Returns request.b(), or null; action 90.
    */
   public Map<String, String> getRequestHeaders(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      Map<String, String> result;
      if (request == null) {
         result = null;
      } else {
         result = request.b();
      }

      return result;
   }

   /**
    * Returns info.v(), or the empty string; action 65.
    */
   public String getSessionHost(int id) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      String result;
      if (info == null) {
         result = "";
      } else {
         result = info.v();
      }

      return result;
   }

   /**
    * Returns request.ei(), or the empty string; action 88.
    */
   public String getRequestId(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.ei();
      }

      return result;
   }

   /**
    * Calls u() on the stored request; for an unknown id it does nothing. Action 100.
    */
   public void pauseRequest(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      if (request != null) {
         request.u();
      }

   }

   /**
    * Returns request.be(), or 0; action 103.
    */
   public int getRequestProgress(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      int result;
      if (request == null) {
         result = 0;
      } else {
         result = request.be();
      }

      return result;
   }

   /**
    * Returns request.v(), or the empty string. isInstalled uses it for its fallback, and action 89
    * uses it too.
    */
   public String getRequestUrl(int id) {
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      String result;
      if (request == null) {
         result = "";
      } else {
         result = request.v();
      }

      return result;
   }

   /**
    * Builds and stores a full session info entry from the map sent with action 56. The Integer and
    * Boolean values are unboxed, so a missing key among them throws NullPointerException and a
    * wrong type throws ClassCastException. The String and JSONObject values may be absent and pass
    * through as null. A null or empty map leaves any existing entry untouched.
    */
   private void putSessionInfo(int id, Map<String, Object> map) {
      if (map != null && map.size() > 0) {
         // first and ninth are read through the same NativeDecoder call, so the builder's
         // vf(String) and uv receive the same string.
         String first = (String)map.get(NativeDecoder.decodeString(new byte[0], 125));
         String second = (String)map.get(NativeDecoder.decodeString(new byte[0], 202));
         String third = (String)map.get(StringDecryptor.decryptString(new byte[0], 208));
         int number = (Integer)map.get(StringDecryptor.decryptString(new byte[0], 64));
         String fourth = (String)map.get(NativeDecoder.decodeString(new byte[0], 177));
         JSONObject json = (JSONObject)map.get(NativeDecoder.decodeString(new byte[0], 106));
         JSONObject extraJson = (JSONObject)map.get(NativeDecoder.decodeString(new byte[0], 6));
         String fifth = (String)map.get(StringDecryptor.decryptString(new byte[0], 30));
         String sixth = (String)map.get(StringDecryptor.decryptString(new byte[0], 21));
         String seventh = (String)map.get(StringDecryptor.decryptString(new byte[0], 107));
         String eighth = (String)map.get(StringDecryptor.decryptString(new byte[0], 132));
         String ninth = (String)map.get(NativeDecoder.decodeString(new byte[0], 202));
         boolean firstFlag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 5));
         boolean secondFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 14));
         JSONObject payload = (JSONObject)map.get(StringDecryptor.decryptString(new byte[0], 246));
         com.ss.android.s.vf.vf.s.vf builder = (new com.ss.android.s.vf.vf.s.vf()).vf(first).s(second).m(third).qv(fifth).x(sixth).cy(seventh).v(eighth).uv(ninth).vf(firstFlag).vf(number).m(secondFlag).b(fourth).vf(json).s(extraJson);
         // The builder is stored before the payload is set. The map holds that same builder
         // object, so the stored builder carries the payload too.
         this.extraInfos.put(id, builder);
         if (payload != null) {
            builder.vf((Object)payload);
         }

         // The built info replaces any earlier info for the id, so values set earlier through the
         // setInfo* methods do not carry over.
         com.ss.android.s.vf.vf.s info = builder.vf();
         this.infos.put(id, info);
      }

   }

   /**
    * Lighter variant for action 29. It reads seven strings, two Booleans that must be present
    * because they are unboxed, and an optional payload, then stores builder and info exactly as
    * putSessionInfo does.
    */
   private void putSessionInfoSimple(int id, Map<String, Object> map) {
      if (map != null && map.size() > 0) {
         String first = (String)map.get(NativeDecoder.decodeString(new byte[0], 33));
         String second = (String)map.get(StringDecryptor.decryptString(new byte[0], 245));
         // third and fourth come from the same NativeDecoder call, so qv and x receive one string.
         String third = (String)map.get(NativeDecoder.decodeString(new byte[0], 217));
         String fourth = (String)map.get(NativeDecoder.decodeString(new byte[0], 217));
         String fifth = (String)map.get(StringDecryptor.decryptString(new byte[0], 108));
         String sixth = (String)map.get(StringDecryptor.decryptString(new byte[0], 214));
         String seventh = (String)map.get(NativeDecoder.decodeString(new byte[0], 185));
         boolean firstFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 40));
         boolean secondFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 113));
         JSONObject payload = (JSONObject)map.get(NativeDecoder.decodeString(new byte[0], 3));
         com.ss.android.s.vf.vf.s.vf builder = (new com.ss.android.s.vf.vf.s.vf()).vf(first).s(second).qv(third).x(fourth).cy(fifth).v(sixth).uv(seventh).vf(firstFlag).m(secondFlag);
         this.extraInfos.put(id, builder);
         if (payload != null) {
            builder.vf((Object)payload);
         }

         com.ss.android.s.vf.vf.s info = builder.vf();
         this.infos.put(id, info);
      }

   }

   /**
    * Passes value to config.vf(int); does nothing when the id has no config. Action 26.
    */
   private void setConfigFlag(int id, int value) {
      vf_2 config = this.getConfig(id);
      if (config != null) {
         config.vf(value);
      }
   }

   /**
    * Setters of this shape return whatever the request's setter returns, or null for an unknown
    * id. invoke discards that value and returns null for every setter action.
    */
   public com.ss.android.s.vf.vf.m setRequestParam(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.ei(value);
      }

      return result;
   }

   /**
    * Calls request.p(String); action 146.
    */
   public com.ss.android.s.vf.vf.m setRequestHeader(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.p(value);
      }

      return result;
   }

   /**
    * Returns config.v(), or 0 without a config; action 40.
    */
   public int getConfigType(int id) {
      vf_2 config = this.getConfig(id);
      int result;
      if (config == null) {
         result = 0;
      } else {
         result = config.v();
      }

      return result;
   }

   /**
    * Calls request.v(String); action 137.
    */
   public com.ss.android.s.vf.vf.m setRequestHost(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.v(value);
      }

      return result;
   }

   /**
    * Calls request.n(String); action 143.
    */
   public com.ss.android.s.vf.vf.m setRequestPath(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.n(value);
      }

      return result;
   }

   /**
    * Calls request.d(String); action 150.
    */
   public com.ss.android.s.vf.vf.m setRequestName(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.d(value);
      }

      return result;
   }

   /**
    * Calls request.b(String); action 140.
    */
   public com.ss.android.s.vf.vf.m setRequestUrl(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.b(value);
      }

      return result;
   }

   /**
    * Calls request.fc(String); action 142.
    */
   public com.ss.android.s.vf.vf.m setRequestKey(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.fc(value);
      }

      return result;
   }

   /**
    * Calls request.g(String); action 147.
    */
   public com.ss.android.s.vf.vf.m setRequestToken(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.g(value);
      }

      return result;
   }

   /**
    * Returns config.ei(), or false; action 39.
    */
   public boolean isConfigFlagE(int id) {
      vf_2 config = this.getConfig(id);
      boolean result;
      if (config == null) {
         result = false;
      } else {
         result = config.ei();
      }

      return result;
   }

   /**
    * Returns config.b(), or null; action 41.
    */
   public JSONObject getConfigJson(int id) {
      vf_2 config = this.getConfig(id);
      JSONObject result;
      if (config == null) {
         result = null;
      } else {
         result = config.b();
      }

      return result;
   }

   /**
    * Calls request.cy(String) when a request exists; action 131.
    */
   public void setRequestTitle(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      if (request != null) {
         request.cy(value);
      }

   }

   /**
    * Calls request.qv(String) when a request exists; action 130.
    */
   public void setRequestDesc(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      if (request != null) {
         request.qv(value);
      }

   }

   /**
    * Calls request.uv(String); action 135.
    */
   public com.ss.android.s.vf.vf.m setRequestLabel(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.uv(value);
      }

      return result;
   }

   /**
    * Defaults to 1 without a config; otherwise returns config.x(). Action 38.
    */
   public int getConfigLevel(int id) {
      vf_2 config = this.getConfig(id);
      int result;
      if (config == null) {
         result = 1;
      } else {
         result = config.x();
      }

      return result;
   }

   /**
    * Builds the full request entry for action 80 from 38 map values. Each Long, Integer and
    * Boolean value is unboxed, so it must be present with exactly that boxed type; for example, an
    * Integer where a Long is expected throws ClassCastException. A null or empty map stores
    * nothing and keeps any earlier entry.
    */
   private void putRequestEntry(int id, Map<String, Object> map) {
      if (map != null && map.size() > 0) {
         long firstLong = (Long)map.get(StringDecryptor.decryptString(new byte[0], 64));
         String first = (String)map.get(NativeDecoder.decodeString(new byte[0], 30));
         long secondLong = (Long)map.get(StringDecryptor.decryptString(new byte[0], 104));
         boolean firstFlag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 43));
         int firstInt = (Integer)map.get(NativeDecoder.decodeString(new byte[0], 208));
         List firstList = (List)map.get(NativeDecoder.decodeString(new byte[0], 188));
         List secondList = (List)map.get(NativeDecoder.decodeString(new byte[0], 73));
         String second = (String)map.get(StringDecryptor.decryptString(new byte[0], 230));
         String third = (String)map.get(StringDecryptor.decryptString(new byte[0], 148));
         Map headers = (Map)map.get(StringDecryptor.decryptString(new byte[0], 30));
         boolean secondFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 68));
         boolean thirdFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 173));
         String fourth = (String)map.get(StringDecryptor.decryptString(new byte[0], 44));
         int secondInt = (Integer)map.get(NativeDecoder.decodeString(new byte[0], 195));
         String fifth = (String)map.get(NativeDecoder.decodeString(new byte[0], 76));
         String paramFirst = (String)map.get(StringDecryptor.decryptString(new byte[0], 91));
         String paramSecond = (String)map.get(NativeDecoder.decodeString(new byte[0], 146));
         // The two param strings are combined into a cy.x object before the main builder is
         // assembled, in the same way action 151 does it.
         com.ss.android.vf.vf.cy.x params = (new com.ss.android.vf.vf.cy.x.vf()).vf(paramFirst).s(paramSecond).vf();
         int thirdInt = (Integer)map.get(NativeDecoder.decodeString(new byte[0], 225));
         String sixth = (String)map.get(StringDecryptor.decryptString(new byte[0], 210));
         String seventh = (String)map.get(StringDecryptor.decryptString(new byte[0], 70));
         boolean fourthFlag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 170));
         boolean fifthFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 179));
         boolean sixthFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 151));
         // thirdLong feeds both the builder's m(long) and the length inside buildRequestInfo.
         long thirdLong = (Long)map.get(StringDecryptor.decryptString(new byte[0], 201));
         String eighth = (String)map.get(StringDecryptor.decryptString(new byte[0], 192));
         boolean seventhFlag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 48));
         boolean eighthFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 113));
         String ninth = (String)map.get(StringDecryptor.decryptString(new byte[0], 137));
         JSONObject json = (JSONObject)map.get(StringDecryptor.decryptString(new byte[0], 53));
         JSONObject extraJson = (JSONObject)map.get(NativeDecoder.decodeString(new byte[0], 140));
         String optionalFirst = (String)map.get(NativeDecoder.decodeString(new byte[0], 3));
         String optionalSecond = (String)map.get(StringDecryptor.decryptString(new byte[0], 90));
         String optionalThird = (String)map.get(NativeDecoder.decodeString(new byte[0], 223));
         String optionalFourth = (String)map.get(StringDecryptor.decryptString(new byte[0], 41));
         boolean ninthFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 246));
         String infoFirst = (String)map.get(NativeDecoder.decodeString(new byte[0], 162));
         String infoSecond = (String)map.get(NativeDecoder.decodeString(new byte[0], 51));
         String infoThird = (String)map.get(StringDecryptor.decryptString(new byte[0], 78));
         // The anonymous bz forwards the library's URI lookups to resolveUri, which needs the host
         // function and answers null when none is available.
         com.ss.android.s.vf.vf.m.vf builder = (new com.ss.android.s.vf.vf.m.vf()).vf(firstLong).vf(first).m(thirdLong).qv(secondLong).vf(firstFlag).vf(firstInt).s(ninth).qv(eighth).s(secondList).x(second).vf(firstList).ei(third).vf(headers).s(secondFlag).m(seventhFlag).qv(thirdFlag).b(fourth).s(secondInt).fc(fifth).vf(params).x(eighthFlag).m(thirdInt).n(sixth).p(seventh).uv(fourthFlag).ei(fifthFlag).v(sixthFlag).vf(json).vf(new bz() {
            @Override
            public Uri vf(String uriFirst, String uriSecond) {
               return DownloadBridge.this.resolveUri(uriFirst, uriSecond);
            }
         });
         if (extraJson != null) {
            builder.s(extraJson);
         }

         // Each of the four optional strings reaches the builder only when it is non-null and
         // non-empty; otherwise its setter is never called.
         if (!TextUtils.isEmpty(optionalFirst)) {
            builder.v(optionalFirst);
         }

         if (!TextUtils.isEmpty(optionalSecond)) {
            builder.cy(optionalSecond);
         }

         if (!TextUtils.isEmpty(optionalThird)) {
            builder.uv(optionalThird);
         }

         if (!TextUtils.isEmpty(optionalFourth)) {
            builder.m(optionalFourth);
         }

         // Unlike the optional strings, ninthFlag is always applied, so a false value is passed
         // through as well.
         builder.cy(ninthFlag);
         // The request info carries the same length as thirdLong plus three strings, all read
         // above.
         builder.vf(this.buildRequestInfo(thirdLong, infoFirst, infoSecond, infoThird));
         // The builder is kept so that updateRequestInfo can later rebuild this request with new
         // strings.
         this.requestBuilders.put(id, builder);
         com.ss.android.s.vf.vf.m request = builder.vf();
         this.requests.put(id, request);
      }

   }

   /**
    * Calls request.cy(boolean); action 148.
    */
   public com.ss.android.s.vf.vf.m setRequestFlagAt(int id, boolean flag) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.cy(flag);
      }

      return result;
   }

   /**
    * Calls request.qv(boolean); action 145.
    */
   public com.ss.android.s.vf.vf.m setRequestFlagB(int id, boolean flag) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.qv(flag);
      }

      return result;
   }

   /**
    * Calls request.x(boolean); action 152.
    */
   public com.ss.android.s.vf.vf.m setRequestFlagC(int id, boolean flag) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.x(flag);
      }

      return result;
   }

   // Dispatches a plugin call by its action code.
   public <T> T invoke(Class<T> type, int action, Map<String, Object> map) {
      // The id selects the per-id entries. Any value other than an Integer, including a missing
      // key, becomes id 0, so calls without an id all share the entries of id 0.
      Object idValue = map.get(StringDecryptor.decryptString(new byte[0], 123));
      int id;
      if (idValue instanceof Integer) {
         id = (Integer)idValue;
      } else {
         id = 0;
      }

      // Looked up once before the switch. In the cases below, a stored request takes priority and
      // the map is consulted only when this is null. Cases that create entries do not refresh this
      // local.
      com.ss.android.vf.vf.m.m request = this.getRequest(id);
      Object result;
      switch (action) {
         case 0:
            // Install request. The activity and the callback are both type-checked, so a wrong
            // type arrives at AdDownloadHelper as null.
            result = AdDownloadHelper.requestInstall(this.getActivity(map.get(StringDecryptor.decryptString(new byte[0], 177))), this.asFunctionWrapper(map.get(StringDecryptor.decryptString(new byte[0], 215))));
            break;
         case 1:
            // Returns the downloader's x() result unchanged.
            result = AdDownloadHelper.getDownloader().x();
            break;
         case 2:
            try {
               // The third value is JSON text parsed here. Malformed text ends in Boolean.FALSE
               // instead of an exception reaching the caller.
               String first = (String)map.get(NativeDecoder.decodeString(new byte[0], 134));
               String second = (String)map.get(NativeDecoder.decodeString(new byte[0], 185));
               String json = (String)map.get(NativeDecoder.decodeString(new byte[0], 213));
               result = AdDownloadHelper.dispatchEvent(first, second, new JSONObject(json), new HashMap());
            } catch (JSONException e) {
               result = Boolean.FALSE;
            }
            break;
         case 3:
            // The listener key is cast to Integer; a value of any other type throws
            // ClassCastException.
            AdDownloadHelper.removeListener((Integer)map.get(NativeDecoder.decodeString(new byte[0], 220)));
            result = null;
            break;
         case 4: {
            String path;
            // The path is the stored request's vf() when there is one, otherwise the map value.
            // After the downloader call, clearEntry wipes the id, so later getters for it return
            // defaults.
            if (request == null) {
               path = (String)map.get(StringDecryptor.decryptString(new byte[0], 231));
            } else {
               path = request.vf();
            }

            AdDownloadHelper.getDownloader().vf(path, id);
            this.clearEntry(id);
            result = null;
            break;
         }
         case 5: {
            // A stored request is preferred; otherwise the map's object is used, type-checked so
            // that other types give null.
            com.ss.android.vf.vf.m.m model = request;
            if (request == null) {
               model = this.asRequest(map.get(NativeDecoder.decodeString(new byte[0], 18)));
            }

            com.ss.android.vf.vf.m.qv requestInfo = this.asRequestInfo(map.get(StringDecryptor.decryptString(new byte[0], 112)));
            AdDownloadHelper.getDownloader().vf(this.context, id, requestInfo, model);
            result = null;
            break;
         }
         case 6: {
            String path;
            if (request == null) {
               path = (String)map.get(NativeDecoder.decodeString(new byte[0], 40));
            } else {
               path = request.vf();
            }

            // Returns AdDownloadHelper's answer for the path, resolved the same way as in action
            // 4.
            result = AdDownloadHelper.hasDownloadTask(this.context, path);
            break;
         }
         case 7:
            AdDownloadHelper.syncDownloadPath();
            result = null;
            break;
         case 8: {
            String path;
            if (request == null) {
               path = (String)map.get(NativeDecoder.decodeString(new byte[0], 176));
            } else {
               path = request.vf();
            }

            // The flag is unboxed, so its key must be present with a Boolean value.
            boolean flag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 79));
            AdDownloadHelper.getDownloader().vf(path, flag);
            result = null;
            break;
         }
         case 9:
            // Registers a listener under an Integer key; action 3 removes a listener by its
            // Integer key.
            AdDownloadHelper.addListener((Integer)map.get(StringDecryptor.decryptString(new byte[0], 193)), (ListenerRegistry.Listener)map.get(NativeDecoder.decodeString(new byte[0], 134)));
            result = null;
            break;
         case 10:
            // Passes the new download path straight to AdDownloadHelper.
            AdDownloadHelper.setDownloadPath((String)map.get(StringDecryptor.decryptString(new byte[0], 220)));
            result = null;
            break;
         case 12: {
            // Request, info and config each prefer the stored entry and fall back to the object
            // passed in the map, type-checked to null. openUri with the callback is chosen only
            // when shouldCheckVersion accepts it; a null callback always leads to openUriSimple.
            Uri uri = (Uri)map.get(NativeDecoder.decodeString(new byte[0], 49));
            com.ss.android.vf.vf.m.m model = request;
            if (request == null) {
               model = this.asRequest(map.get(NativeDecoder.decodeString(new byte[0], 82)));
            }

            com.ss.android.vf.vf.m.s storedInfo = this.getInfo(id);
            com.ss.android.vf.vf.m.s info = storedInfo;
            if (storedInfo == null) {
               info = this.asEntry(map.get(NativeDecoder.decodeString(new byte[0], 114)));
            }

            vf_2 storedConfig = this.getConfig(id);
            vf_2 config = storedConfig;
            if (storedConfig == null) {
               config = this.asConfigEntry(map.get(StringDecryptor.decryptString(new byte[0], 183)));
            }

            kk callback = this.asCallback(map.get(StringDecryptor.decryptString(new byte[0], 56)));
            if (shouldCheckVersion(callback)) {
               result = AdDownloadHelper.openUri(this.context, uri, model, info, config, callback);
            } else {
               result = AdDownloadHelper.openUriSimple(this.context, uri, model, info, config);
            }
            break;
         }
         case 13: {
            // The flag is unboxed and must be present. The request falls back to the map only when
            // nothing is stored, and in that case it replaces the local used by the later
            // arguments.
            boolean flag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 246));
            String tag = (String)map.get(NativeDecoder.decodeString(new byte[0], 109));
            if (request == null) {
               request = this.asRequest(map.get(StringDecryptor.decryptString(new byte[0], 174)));
            }

            com.ss.android.vf.vf.m.s storedInfo = this.getInfo(id);
            com.ss.android.vf.vf.m.s info = storedInfo;
            if (storedInfo == null) {
               info = this.asEntry(map.get(StringDecryptor.decryptString(new byte[0], 230)));
            }

            vf_2 storedConfig = this.getConfig(id);
            vf_2 config = storedConfig;
            if (storedConfig == null) {
               config = this.asConfigEntry(map.get(StringDecryptor.decryptString(new byte[0], 52)));
            }

            com.ss.android.vf.vf.m.qv requestInfo = this.asRequestInfo(map.get(NativeDecoder.decodeString(new byte[0], 246)));
            kk callback = this.asCallback(map.get(StringDecryptor.decryptString(new byte[0], 87)));
            // Both branches pass the same eight arguments; the callback is appended only when
            // shouldCheckVersion accepts it.
            if (shouldCheckVersion(callback)) {
               AdDownloadHelper.getDownloader().cy().vf(this.context, tag, flag, request, info, config, requestInfo, id, callback);
            } else {
               AdDownloadHelper.getDownloader().cy().vf(this.context, tag, flag, request, info, config, requestInfo, id);
            }

            result = null;
            break;
         }
         case 14: {
            long contentLength;
            if (request == null) {
               // Without a stored request, both the length and the version come from the map, and
               // the length must be a Long.
               contentLength = (Long)map.get(NativeDecoder.decodeString(new byte[0], 253));
            } else {
               contentLength = request.qv();
            }

            String version;
            if (request == null) {
               version = (String)map.get(NativeDecoder.decodeString(new byte[0], 9));
            } else {
               version = request.yq();
            }

            result = AdDownloadHelper.getDownloader().cy().vf(this.context, contentLength, version, null, id);
            break;
         }
         case 15:
            // Returns AdDownloadHelper's answer for a Uri; a value of another type throws
            // ClassCastException.
            result = AdDownloadHelper.isDownloadUri((Uri)map.get(StringDecryptor.decryptString(new byte[0], 150)));
            break;
         case 16: {
            String path;
            if (request == null) {
               path = (String)map.get(NativeDecoder.decodeString(new byte[0], 194));
            } else {
               path = request.vf();
            }

            long contentLength;
            if (request == null) {
               contentLength = (Long)map.get(NativeDecoder.decodeString(new byte[0], 236));
            } else {
               contentLength = request.qv();
            }

            // status is unboxed, so it must be present. info and config follow the same
            // stored-first rule as action 12.
            int status = (Integer)map.get(StringDecryptor.decryptString(new byte[0], 242));
            com.ss.android.vf.vf.m.s storedInfo = this.getInfo(id);
            com.ss.android.vf.vf.m.s info = storedInfo;
            if (storedInfo == null) {
               info = this.asEntry(map.get(StringDecryptor.decryptString(new byte[0], 134)));
            }

            com.ss.android.s.vf.vf.vf storedConfig = this.getConfig(id);
            vf_2 config = storedConfig;
            if (storedConfig == null) {
               config = this.asConfigEntry(map.get(NativeDecoder.decodeString(new byte[0], 215)));
            }

            AdDownloadHelper.getDownloader().vf(path, contentLength, status, info, config);
            result = null;
            break;
         }
         case 17: {
            String path;
            if (request == null) {
               path = (String)map.get(NativeDecoder.decodeString(new byte[0], 248));
            } else {
               path = request.vf();
            }

            long value = (Long)map.get(StringDecryptor.decryptString(new byte[0], 33));
            int status = (Integer)map.get(NativeDecoder.decodeString(new byte[0], 227));
            com.ss.android.vf.vf.m.s storedInfo = this.getInfo(id);
            com.ss.android.vf.vf.m.s info = storedInfo;
            if (storedInfo == null) {
               info = this.asEntry(map.get(StringDecryptor.decryptString(new byte[0], 17)));
            }

            vf_2 storedConfig = this.getConfig(id);
            vf_2 config = storedConfig;
            if (storedConfig == null) {
               config = this.asConfigEntry(map.get(StringDecryptor.decryptString(new byte[0], 43)));
            }

            // Controller and callback are type-checked and may each reach the downloader as null.
            yq controller = this.asYq(map.get(StringDecryptor.decryptString(new byte[0], 164)));
            kk callback = this.asCallback(map.get(StringDecryptor.decryptString(new byte[0], 143)));
            AdDownloadHelper.getDownloader().vf(path, value, status, info, config, controller, callback);
            result = null;
            break;
         }
         case 18: {
            long contentLength;
            if (request == null) {
               contentLength = (Long)map.get(StringDecryptor.decryptString(new byte[0], 156));
            } else {
               contentLength = request.qv();
            }

            // The downloader result is taken before clearEntry runs, so the returned value
            // survives the cleanup of the id.
            result = AdDownloadHelper.getDownloader().cy().vf(contentLength, id);
            this.clearEntry(id);
            break;
         }
         case 19: {
            long contentLength;
            if (request == null) {
               contentLength = (Long)map.get(NativeDecoder.decodeString(new byte[0], 140));
            } else {
               contentLength = request.qv();
            }

            // Same length lookup as action 18, but the id's entries are kept.
            result = AdDownloadHelper.getDownloader().cy().vf(contentLength);
            break;
         }
         case 23:
            // A true flag creates a bare request from a fresh builder. Otherwise putRequestMap
            // builds one from the map. Either way, the new request replaces any earlier request
            // for the id. The flag must be present, because it is unboxed.
            if ((Boolean)map.get(StringDecryptor.decryptString(new byte[0], 248))) {
               com.ss.android.s.vf.vf.m.vf builder = new com.ss.android.s.vf.vf.m.vf();
               this.requestBuilders.put(id, builder);
               com.ss.android.s.vf.vf.m created = builder.vf();
               this.requests.put(id, created);
               result = null;
            } else {
               this.putRequestMap(id, map);
               result = null;
            }
            break;
         case 24:
            // Changes only an existing request. Without a builder stored by action 23 or 80,
            // nothing happens.
            this.updateRequestInfo(id, (String)map.get(StringDecryptor.decryptString(new byte[0], 52)), (String)map.get(NativeDecoder.decodeString(new byte[0], 209)), (String)map.get(StringDecryptor.decryptString(new byte[0], 209)));
            result = null;
            break;
         case 25:
            // All five values are unboxed, so each key must be present. Any earlier config for the
            // id is replaced.
            this.putConfigEntry(id, (Integer)map.get(StringDecryptor.decryptString(new byte[0], 93)), (Integer)map.get(NativeDecoder.decodeString(new byte[0], 235)), (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 186)), (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 247)), (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 180)));
            result = null;
            break;
         case 26:
            this.setConfigFlag(id, (Integer)map.get(StringDecryptor.decryptString(new byte[0], 132)));
            result = null;
            break;
         case 27:
            result = this.getConfigVersion(id);
            break;
         case 28:
            // The flag must be present; the handler is type-checked and may be null.
            this.setConfigCallbackFlag(id, (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 110)), this.asInfo(map.get(StringDecryptor.decryptString(new byte[0], 228))));
            result = null;
            break;
         case 29:
            this.putSessionInfoSimple(id, map);
            result = null;
            break;
         case 30:
            this.setInfoInt(id, (Integer)map.get(StringDecryptor.decryptString(new byte[0], 133)));
            result = null;
            break;
         case 31:
            this.setRequestFlagEnabled(id, (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 44)));
            result = null;
            break;
         case 32:
            // Full config from the map; see putConfigMap for which values must be present.
            this.putConfigMap(id, map);
            result = null;
            break;
         case 33:
            result = this.getConfigState(id);
            break;
         case 34:
            result = this.isConfigActive(id);
            break;
         case 35:
            result = this.isConfigVisible(id);
            break;
         case 36:
            result = this.getConfigValue(id);
            break;
         case 37:
            result = this.isConfigReady(id);
            break;
         case 38:
            result = this.getConfigLevel(id);
            break;
         case 39:
            result = this.isConfigFlagE(id);
            break;
         case 40:
            result = this.getConfigType(id);
            break;
         case 41:
            result = this.getConfigJson(id);
            break;
         case 42:
            result = this.getExtra(id);
            break;
         case 44:
            this.setConfigNumber(id, (Integer)map.get(NativeDecoder.decodeString(new byte[0], 66)));
            result = null;
            break;
         case 45:
            result = this.hasConfigEnabled(id);
            break;
         case 46:
            this.setConfigBool(id, (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 88)));
            result = null;
            break;
         case 47:
            result = this.isConfigFlagB(id);
            break;
         case 48:
            result = this.isConfigFlagC(id);
            break;
         case 49:
            this.setConfigFlagBool(id, (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 171)));
            result = null;
            break;
         case 50:
            this.setConfigFlagB(id, (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 141)));
            result = null;
            break;
         case 51:
            result = this.isConfigFlagA(id);
            break;
         case 52:
            result = this.isReady(id);
            break;
         case 53:
            this.setConfigObject(id, map.get(NativeDecoder.decodeString(new byte[0], 27)));
            result = null;
            break;
         case 54:
            this.setConfigJson(id, (JSONObject)map.get(NativeDecoder.decodeString(new byte[0], 144)));
            result = null;
            break;
         case 55:
            result = this.isConfigFlagD(id);
            break;
         case 56:
            this.putSessionInfo(id, map);
            result = null;
            break;
         case 57:
            // The session string getters are wrapped in String.valueOf. A missing entry gives the
            // empty string, while a null from the info object comes back as the text "null".
            result = String.valueOf(this.getSessionVersion(id));
            break;
         case 58:
            result = String.valueOf(this.getSessionPath(id));
            break;
         case 59:
            result = String.valueOf(this.getSessionLabel(id));
            break;
         case 60:
            result = String.valueOf(this.getSessionName(id));
            break;
         case 61:
            result = String.valueOf(this.getSessionTitle(id));
            break;
         case 62:
            result = String.valueOf(this.getSessionUrl(id));
            break;
         case 63:
            result = String.valueOf(this.getSessionId(id));
            break;
         case 64:
            result = String.valueOf(this.getSessionKey(id));
            break;
         case 65:
            result = String.valueOf(this.getSessionHost(id));
            break;
         case 66:
            // Object and JSON results from here on pass through without conversion, and may be
            // null.
            result = this.getSessionData(id);
            break;
         case 67:
            result = this.getSessionFlags(id);
            break;
         case 68:
            result = this.isSessionAllowed(id);
            break;
         case 69:
            result = this.isSessionReady(id);
            break;
         case 70:
            result = this.getSessionExtras(id);
            break;
         case 71:
            result = this.getSessionJson(id);
            break;
         case 72:
            this.setInfoObject(id, map.get(NativeDecoder.decodeString(new byte[0], 67)));
            result = null;
            break;
         case 73:
            this.setInfoText2(id, (String)map.get(NativeDecoder.decodeString(new byte[0], 105)));
            result = null;
            break;
         case 74:
            this.setInfoJson(id, (JSONObject)map.get(NativeDecoder.decodeString(new byte[0], 101)));
            result = null;
            break;
         case 75:
            this.setInfoExtra(id, (JSONObject)map.get(NativeDecoder.decodeString(new byte[0], 140)));
            result = null;
            break;
         case 76:
            this.setInfoString(id, (String)map.get(StringDecryptor.decryptString(new byte[0], 97)));
            result = null;
            break;
         case 78:
            this.setInfoText(id, (String)map.get(StringDecryptor.decryptString(new byte[0], 107)));
            result = null;
            break;
         case 79:
            this.checkInfo(id, (String)map.get(NativeDecoder.decodeString(new byte[0], 49)));
            result = null;
            break;
         case 80:
            // Full request from the map; see putRequestEntry for the required keys.
            this.putRequestEntry(id, map);
            result = null;
            break;
         case 81:
            result = this.getContentLength(id);
            break;
         case 82:
            // Request strings follow the same String.valueOf rule as the session strings above.
            result = String.valueOf(this.getRequestTag(id));
            break;
         case 83:
            result = this.getRequestTime(id);
            break;
         case 84:
            result = this.getRequestTimestamp(id);
            break;
         case 85:
            result = String.valueOf(this.getRequestPath(id));
            break;
         case 86:
            result = this.getRequestUrls(id);
            break;
         case 87:
            result = String.valueOf(this.getRequestSource(id));
            break;
         case 88:
            result = String.valueOf(this.getRequestId(id));
            break;
         case 89:
            result = String.valueOf(this.getRequestUrl(id));
            break;
         case 90:
            result = this.getRequestHeaders(id);
            break;
         case 91:
            result = this.isRequestSafe(id);
            break;
         case 92:
            // Request Boolean getters return boxed values and keep their own defaults, for example
            // true from isIdle when no request is stored.
            result = this.isIdle(id);
            break;
         case 93:
            result = this.isRequestFinished(id);
            break;
         case 94:
            result = this.isRequestActive(id);
            break;
         case 95:
            result = this.isRequestPending(id);
            break;
         case 96:
            result = String.valueOf(this.getAppName(id));
            break;
         case 97:
            result = String.valueOf(this.getDownloadUrl(id));
            break;
         case 98:
            this.resetRequest(id);
            result = null;
            break;
         case 99:
            result = this.getRequestHeaderJson(id);
            break;
         case 100:
            this.pauseRequest(id);
            result = null;
            break;
         case 101:
            this.resumeRequest(id);
            result = null;
            break;
         case 102:
            result = this.isRequestBlocked(id);
            break;
         case 103:
            result = this.getRequestProgress(id);
            break;
         case 104:
            result = String.valueOf(this.getDownloadStatus(id));
            break;
         case 105:
            result = this.isRequestAllowed(id);
            break;
         case 106:
            result = String.valueOf(this.getAppVersion(id));
            break;
         case 107:
            result = String.valueOf(this.getRequestHost(id));
            break;
         case 108:
            result = String.valueOf(this.getRequestAlias(id));
            break;
         case 109:
            result = this.getRequestMeta(id);
            break;
         case 110:
            result = this.getRequestList(id);
            break;
         case 111:
            result = this.getRequestJson(id);
            break;
         case 112:
            result = this.getRequestLevel(id);
            break;
         case 113:
            result = this.getRequestParams(id);
            break;
         case 114:
            result = this.hasRequestFlag(id);
            break;
         case 115:
            result = this.isInstalled(id);
            break;
         case 116:
            result = this.getRequestState(id);
            break;
         case 117:
            result = this.getRequestPriority(id);
            break;
         case 118:
            result = String.valueOf(this.getRequestName(id));
            break;
         case 119:
            result = String.valueOf(this.getRequestLabel(id));
            break;
         case 120:
            result = this.isRequestHidden(id);
            break;
         case 121:
            result = this.isRequestEnabled(id);
            break;
         case 122:
            result = this.canRequest(id);
            break;
         case 123:
            // Request setters from here on act only on a stored request. For an unknown id they
            // change nothing and still return null.
            this.setRequestId(id, (String)map.get(NativeDecoder.decodeString(new byte[0], 124)));
            result = null;
            break;
         case 124:
            this.setRequestTimeValue2(id, (Long)map.get(NativeDecoder.decodeString(new byte[0], 12)));
            result = null;
            break;
         case 125:
            this.setRequestEnabled(id, (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 102)));
            result = null;
            break;
         case 127:
            this.setRequestTime(id, (Long)map.get(NativeDecoder.decodeString(new byte[0], 155)));
            result = null;
            break;
         case 128:
            this.setRequestLabel2(id, (String)map.get(NativeDecoder.decodeString(new byte[0], 166)));
            result = null;
            break;
         case 129:
            this.setRequestJson(id, (JSONObject)map.get(NativeDecoder.decodeString(new byte[0], 255)));
            result = null;
            break;
         case 130:
            this.setRequestDesc(id, (String)map.get(NativeDecoder.decodeString(new byte[0], 236)));
            result = null;
            break;
         case 131:
            this.setRequestTitle(id, (String)map.get(StringDecryptor.decryptString(new byte[0], 99)));
            result = null;
            break;
         case 132:
            this.setRequestSize(id, (Long)map.get(StringDecryptor.decryptString(new byte[0], 152)));
            result = null;
            break;
         case 133:
            this.setRequestFlagX(id, (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 245)));
            result = null;
            break;
         case 134:
            this.setRequestLevel2(id, (Integer)map.get(NativeDecoder.decodeString(new byte[0], 173)));
            result = null;
            break;
         case 135:
            this.setRequestLabel(id, (String)map.get(StringDecryptor.decryptString(new byte[0], 162)));
            result = null;
            break;
         case 136:
            this.setRequestParam(id, (String)map.get(NativeDecoder.decodeString(new byte[0], 14)));
            result = null;
            break;
         case 137:
            this.setRequestHost(id, (String)map.get(NativeDecoder.decodeString(new byte[0], 68)));
            result = null;
            break;
         case 139:
            this.setRequestUrls(id, (List)map.get(StringDecryptor.decryptString(new byte[0], 15)));
            result = null;
            break;
         case 140:
            this.setRequestUrl(id, (String)map.get(NativeDecoder.decodeString(new byte[0], 186)));
            result = null;
            break;
         case 141:
            this.setRequestUrlList(id, (List)map.get(StringDecryptor.decryptString(new byte[0], 70)));
            result = null;
            break;
         case 142:
            this.setRequestKey(id, (String)map.get(StringDecryptor.decryptString(new byte[0], 59)));
            result = null;
            break;
         case 143:
            this.setRequestPath(id, (String)map.get(StringDecryptor.decryptString(new byte[0], 152)));
            result = null;
            break;
         case 144:
            this.setRequestMapValue(id, (Map)map.get(NativeDecoder.decodeString(new byte[0], 102)));
            result = null;
            break;
         case 145:
            this.setRequestFlagB(id, (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 71)));
            result = null;
            break;
         case 146:
            this.setRequestHeader(id, (String)map.get(StringDecryptor.decryptString(new byte[0], 117)));
            result = null;
            break;
         case 147:
            this.setRequestToken(id, (String)map.get(StringDecryptor.decryptString(new byte[0], 113)));
            result = null;
            break;
         case 148:
            this.setRequestFlagAt(id, (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 118)));
            result = null;
            break;
         case 149:
            // The key is read through the same StringDecryptor call used for the id itself, so the
            // index passed on equals the id; a missing key throws on unboxing.
            this.setRequestIndex(id, (Integer)map.get(StringDecryptor.decryptString(new byte[0], 123)));
            result = null;
            break;
         case 150:
            this.setRequestName(id, (String)map.get(StringDecryptor.decryptString(new byte[0], 21)));
            result = null;
            break;
         case 151: {
            String paramFirst = (String)map.get(StringDecryptor.decryptString(new byte[0], 92));
            String paramSecond = (String)map.get(NativeDecoder.decodeString(new byte[0], 41));
            // Rebuilds the cy.x parameter object from two strings, then replaces it on the stored
            // request.
            this.setRequestParams(id, (new com.ss.android.vf.vf.cy.x.vf()).vf(paramFirst).s(paramSecond).vf());
            result = null;
            break;
         }
         case 152:
            this.setRequestFlagC(id, (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 214)));
            result = null;
            break;
         case 153:
            this.setRequestSlot(id, (Integer)map.get(NativeDecoder.decodeString(new byte[0], 229)));
            result = null;
            break;
         case 154:
            // The handler is type-checked; a non-matching value still reaches the config as null.
            this.setConfigHandler(id, this.asInfo(map.get(NativeDecoder.decodeString(new byte[0], 143))));
            result = null;
            break;
         case 157:
            if (map != null) {
               // Only a Service is accepted, and it is handed to the downloader's m.vf as a
               // Context. Any other value is ignored.
               Object service = map.get(NativeDecoder.decodeString(new byte[0], 131));
               if (service instanceof Service) {
                  com.ss.android.socialbase.downloader.downloader.m.vf((Context)service);
               }
            }

            result = null;
            break;
         case 158:
            if (map != null) {
               Object value = map.get(NativeDecoder.decodeString(new byte[0], 15));
               map.get(StringDecryptor.decryptString(new byte[0], 243));
               // An Intent whose action equals the expected text is handled by
               // handleDownloadIntent. Any other Intent is redirected to DownloadHandlerService
               // and started with the context returned by m.zg().
               if (value instanceof Intent) {
                  Intent intent = (Intent)value;
                  if (TextUtils.equals(intent.getAction(), StringDecryptor.decryptString(new byte[0], 219))) {
                     this.handleDownloadIntent(intent);
                  } else {
                     intent.setComponent(new ComponentName(com.ss.android.socialbase.downloader.downloader.m.zg(), DownloadHandlerService.class));
                     com.ss.android.socialbase.downloader.downloader.m.zg().startService(intent);
                  }
               }
            }

            result = null;
            break;
         case 160:
            // Builds and posts a notification through the host; see showNotification.
            this.showNotification(map);
            result = null;
            break;
         case 162: {
            // Only a TTAdInteractionListener is registered; other values are ignored.
            Object listener = map.get(StringDecryptor.decryptString(new byte[0], 108));
            if (listener instanceof TTAdInteractionListener) {
               AdDownloadHelper.setInteractionListener((TTAdInteractionListener)listener);
            }

            result = null;
            break;
         }
         default:
            // Codes with no case, for example 11 or 43, return null and have no side effect.
            result = null;
      }

      return (T) result;
   }

   /**
    * Type-checking cast for request objects passed in the map. Any other value becomes null.
    */
   private com.ss.android.vf.vf.m.m asRequest(Object value) {
      com.ss.android.vf.vf.m.m result;
      if (value instanceof com.ss.android.vf.vf.m.m) {
         result = (com.ss.android.vf.vf.m.m)value;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Builds the full config entry for action 32. Three Integer and nine Boolean values are unboxed
    * and must be present, while json and extra may be null. A null or empty map stores nothing.
    */
   private void putConfigMap(int id, Map<String, Object> map) {
      if (map != null && map.size() > 0) {
         int firstInt = (Integer)map.get(StringDecryptor.decryptString(new byte[0], 2));
         int secondInt = (Integer)map.get(NativeDecoder.decodeString(new byte[0], 61));
         boolean firstFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 232));
         boolean secondFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 31));
         map.get(NativeDecoder.decodeString(new byte[0], 179));
         boolean thirdFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 40));
         int thirdInt = (Integer)map.get(NativeDecoder.decodeString(new byte[0], 87));
         JSONObject json = (JSONObject)map.get(StringDecryptor.decryptString(new byte[0], 61));
         Object extra = map.get(NativeDecoder.decodeString(new byte[0], 42));
         boolean fourthFlag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 173));
         boolean fifthFlag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 120));
         boolean sixthFlag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 15));
         boolean seventhFlag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 54));
         boolean eighthFlag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 247));
         boolean ninthFlag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 13));
         com.ss.android.s.vf.vf.vf.vf_2 builder = (new com.ss.android.s.vf.vf.vf.vf_2()).vf(firstInt).s(secondInt).vf(firstFlag).s(secondFlag).qv(thirdFlag).m(thirdInt).vf(json).vf(extra).cy(fourthFlag).x(fifthFlag).uv(sixthFlag).ei(seventhFlag).v(eighthFlag).b(ninthFlag);
         // The builder is stored together with the config built from it, replacing any earlier
         // pair for the id.
         this.configBuilders.put(id, builder);
         com.ss.android.s.vf.vf.vf config = builder.vf();
         this.configs.put(id, config);
      }

   }

   /**
    * Type-checking cast for the request info objects used by actions 5 and 13. Any other value
    * becomes null.
    */
   private com.ss.android.vf.vf.m.qv asRequestInfo(Object value) {
      com.ss.android.vf.vf.m.qv result;
      if (value instanceof com.ss.android.vf.vf.m.qv) {
         result = (com.ss.android.vf.vf.m.qv)value;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * The map-driven path of action 23. It reads fifteen values, passes them to
    * createRequestBuilder, and then stores the builder and the built request as putRequestEntry
    * does. contentLength and the three Boolean values are unboxed, so those keys must be present.
    */
   private void putRequestMap(int id, Map<String, Object> map) {
      if (map != null && map.size() > 0) {
         long contentLength = (Long)map.get(NativeDecoder.decodeString(new byte[0], 197));
         String tag = (String)map.get(StringDecryptor.decryptString(new byte[0], 142));
         boolean firstFlag = (Boolean)map.get(NativeDecoder.decodeString(new byte[0], 147));
         boolean secondFlag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 228));
         String name = (String)map.get(NativeDecoder.decodeString(new byte[0], 147));
         JSONObject json = (JSONObject)map.get(StringDecryptor.decryptString(new byte[0], 193));
         JSONObject extraJson = (JSONObject)map.get(NativeDecoder.decodeString(new byte[0], 237));
         String optionalFirst = (String)map.get(NativeDecoder.decodeString(new byte[0], 40));
         String optionalSecond = (String)map.get(StringDecryptor.decryptString(new byte[0], 60));
         String optionalThird = (String)map.get(StringDecryptor.decryptString(new byte[0], 26));
         String optionalFourth = (String)map.get(NativeDecoder.decodeString(new byte[0], 140));
         boolean thirdFlag = (Boolean)map.get(StringDecryptor.decryptString(new byte[0], 73));
         String infoFirst = (String)map.get(StringDecryptor.decryptString(new byte[0], 163));
         String infoSecond = (String)map.get(StringDecryptor.decryptString(new byte[0], 177));
         String infoThird = (String)map.get(NativeDecoder.decodeString(new byte[0], 47));
         com.ss.android.s.vf.vf.m.vf builder = this.createRequestBuilder(contentLength, tag, firstFlag, secondFlag, name, json, extraJson, optionalFirst, optionalSecond, optionalThird, optionalFourth, thirdFlag, infoFirst, infoSecond, infoThird);
         this.requestBuilders.put(id, builder);
         com.ss.android.s.vf.vf.m request = builder.vf();
         this.requests.put(id, request);
      }

   }

   /**
    * Returns config.uv(), or null without a config; action 36.
    */
   public Object getConfigValue(int id) {
      vf_2 config = this.getConfig(id);
      Object result;
      if (config == null) {
         result = null;
      } else {
         result = config.uv();
      }

      return result;
   }

   public void checkInfo(int id, String value) {
      if (this.getInfo(id) == null) {
      }

   }

   /**
    * Calls request.vf(boolean) when a request exists; action 125.
    */
   public void setRequestEnabled(int id, boolean flag) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      if (request != null) {
         request.vf(flag);
      }

   }

   /**
    * Calls request.vf(JSONObject) when a request exists; action 129.
    */
   public void setRequestJson(int id, JSONObject json) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      if (request != null) {
         request.vf(json);
      }

   }

   /**
    * Returns config.m(), or false without a config; action 34.
    */
   public boolean isConfigActive(int id) {
      vf_2 config = this.getConfig(id);
      boolean result;
      if (config == null) {
         result = false;
      } else {
         result = config.m();
      }

      return result;
   }

   /**
    * Calls request.s(int); action 149.
    */
   public com.ss.android.s.vf.vf.m setRequestIndex(int id, int value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.s(value);
      }

      return result;
   }

   /**
    * Calls config.m(boolean) when a config exists; action 49.
    */
   public void setConfigFlagBool(int id, boolean flag) {
      com.ss.android.s.vf.vf.vf config = this.getConfig(id);
      if (config != null) {
         config.m(flag);
      }
   }

   /**
    * Returns config.cy(), or false; action 37.
    */
   public boolean isConfigReady(int id) {
      vf_2 config = this.getConfig(id);
      boolean result;
      if (config == null) {
         result = false;
      } else {
         result = config.cy();
      }

      return result;
   }

   /**
    * Calls info.vf(Object) when session info exists; action 72.
    */
   public void setInfoObject(int id, Object value) {
      com.ss.android.s.vf.vf.s info = this.getInfo(id);
      if (info != null) {
         info.vf(value);
      }

   }

   /**
    * Calls request.s(String) when a request exists; action 123.
    */
   public void setRequestId(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      if (request != null) {
         request.s(value);
      }

   }

   /**
    * Calls info.vf(JSONObject); action 74.
    */
   public void setInfoJson(int id, JSONObject json) {
      com.ss.android.s.vf.vf.s info = this.getInfo(id);
      if (info != null) {
         info.vf(json);
      }

   }

   /**
    * Calls request.s(boolean); action 31.
    */
   public void setRequestFlagEnabled(int id, boolean flag) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      if (request != null) {
         request.s(flag);
      }

   }

   /**
    * Calls info.m(String); action 76.
    */
   public void setInfoString(int id, String value) {
      com.ss.android.s.vf.vf.s info = this.getInfo(id);
      if (info != null) {
         info.m(value);
      }

   }

   /**
    * Calls request.m(int); action 153.
    */
   public com.ss.android.s.vf.vf.m setRequestSlot(int id, int value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.m(value);
      }

      return result;
   }

   /**
    * Calls info.vf(int); action 30.
    */
   public void setInfoInt(int id, int value) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      if (info != null) {
         info.vf(value);
      }

   }

   /**
    * Returns config.qv(), or false; action 35.
    */
   public boolean isConfigVisible(int id) {
      vf_2 config = this.getConfig(id);
      boolean result;
      if (config == null) {
         result = false;
      } else {
         result = config.qv();
      }

      return result;
   }

   /**
    * Calls request.s(long); action 127.
    */
   public void setRequestTime(int id, long value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      if (request != null) {
         request.s(value);
      }

   }

   /**
    * Calls config.s(boolean); action 50.
    */
   public void setConfigFlagB(int id, boolean flag) {
      vf_2 config = this.getConfig(id);
      if (config != null) {
         config.s(flag);
      }
   }

   /**
    * Calls request.s(List); action 141, while action 139 uses vf(List) through setRequestUrls.
    */
   public com.ss.android.s.vf.vf.m setRequestUrlList(int id, List<String> list) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.s(list);
      }

      return result;
   }

   /**
    * Calls info.s(JSONObject); action 75.
    */
   public void setInfoExtra(int id, JSONObject json) {
      com.ss.android.s.vf.vf.s info = this.getInfo(id);
      if (info != null) {
         info.s(json);
      }

   }

   /**
    * Calls info.vf(String); action 78.
    */
   public void setInfoText(int id, String value) {
      com.ss.android.vf.vf.m.s info = this.getInfo(id);
      if (info != null) {
         info.vf(value);
      }

   }

   /**
    * Calls request.m(long); action 132.
    */
   public com.ss.android.s.vf.vf.m setRequestSize(int id, long value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.m(value);
      }

      return result;
   }

   /**
    * Calls request.vf(int); action 134.
    */
   public com.ss.android.s.vf.vf.m setRequestLevel2(int id, int value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.vf(value);
      }

      return result;
   }

   /**
    * Calls request.m(String); action 128.
    */
   public void setRequestLabel2(int id, String value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      if (request != null) {
         request.m(value);
      }

   }

   /**
    * Calls request.m(boolean); action 133.
    */
   public com.ss.android.s.vf.vf.m setRequestFlagX(int id, boolean flag) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.m(flag);
      }

      return result;
   }

   /**
    * Handles the matching intent from action 158. It reads the download id and package name from
    * extras and reports an event whose fourth argument depends on whether the package is
    * installed. Installed packages go to downloadlib's uv.v.vf; otherwise appdownloader's qv_2.vf
    * receives the download id. Both paths cancel the notification at downloadId + 1.
    */
   private void handleDownloadIntent(Intent intent) {
      intent.getAction();
      // Defaults to -1 when the extra is missing, which becomes notification id 0 after
      // toNotificationId.
      int downloadId = intent.getIntExtra(StringDecryptor.decryptString(new byte[0], 123), -1);
      intent.getIntExtra(NativeDecoder.decodeString(new byte[0], 32), -1);
      intent.getStringExtra(NativeDecoder.decodeString(new byte[0], 48));
      String firstExtra = intent.getStringExtra(NativeDecoder.decodeString(new byte[0], 207));
      String secondExtra = intent.getStringExtra(NativeDecoder.decodeString(new byte[0], 144));
      String packageName = intent.getStringExtra(NativeDecoder.decodeString(new byte[0], 37));
      // Decides which reporting value is used and which branch runs below.
      boolean installed = AdUtils2.isAppInstalled(this.context, packageName);
      NotificationManager notificationManager = (NotificationManager)this.context.getSystemService(NativeDecoder.decodeString(new byte[0], 212));
      DownloadEventReporter.report(StringDecryptor.decryptString(new byte[0], 48), firstExtra, secondExtra, installed ? StringDecryptor.decryptString(new byte[0], 13) : NativeDecoder.decodeString(new byte[0], 253), packageName, StringDecryptor.decryptString(new byte[0], 155), null, null);
      if (installed) {
         com.ss.android.downloadlib.uv.v.vf(packageName);
         notificationManager.cancel(this.toNotificationId(downloadId));
         // Returning here keeps the installed branch from also reaching the download-id call
         // below.
         return;
      }

      com.ss.android.socialbase.appdownloader.qv_2.vf(this.context, downloadId);
      notificationManager.cancel(this.toNotificationId(downloadId));
   }

   /**
    * Calls config.vf(handler) when a config exists; action 154.
    */
   private void setConfigHandler(int id, com.ss.android.vf.vf.s.ei handler) {
      com.ss.android.s.vf.vf.vf config = this.getConfig(id);
      if (config != null) {
         config.vf(handler);
      }
   }

   // The version check only applies when both decoded values are equal.
   private static boolean shouldCheckVersion(kk callback) {
      // A null callback always selects the variants that take no callback.
      if (callback == null) {
         return false;
      }

      if (TextUtils.equals(NativeDecoder.decodeString(new byte[0], 184), StringDecryptor.decryptString(new byte[0], 225))) {
         return isVersionSupported();
      }

      // When the two strings differ, any non-null callback is accepted without consulting the
      // download library's fields.
      return true;
   }

   /**
    * Initializes AdDownloadHelper with the stored context, then calls getApiFunction so the host
    * function is registered before the first notification or URI request. The Bundle itself is not
    * read.
    */
   public void init(Bundle bundle) {
      AdDownloadHelper.initialize(this.context);
      this.getApiFunction();
   }

   private com.ss.android.s.vf.vf.m.vf createRequestBuilder(long contentLength, String tag, boolean firstFlag, boolean secondFlag, String name, JSONObject json, JSONObject extraJson, String optionalFirst, String optionalSecond, String optionalThird, String optionalFourth, boolean thirdFlag, String infoFirst, String infoSecond, String infoThird) {
      // Used by putRequestMap. It sets far fewer fields than putRequestEntry and always passes
      // true to ei and vf, but handles the optional strings, thirdFlag and request info in the
      // same way.
      com.ss.android.s.vf.vf.m.vf builder = (new com.ss.android.s.vf.vf.m.vf()).s(contentLength).qv(tag).m(firstFlag).x(secondFlag).s(name).vf(json).ei(true).vf(true).vf(new bz() {
         @Override
         public Uri vf(String uriFirst, String uriSecond) {
            return DownloadBridge.this.resolveUri(uriFirst, uriSecond);
         }
      });
      // The optional strings follow the same non-empty rule as in putRequestEntry.
      if (extraJson != null) {
         builder.s(extraJson);
      }

      if (!TextUtils.isEmpty(optionalFirst)) {
         builder.v(optionalFirst);
      }

      if (!TextUtils.isEmpty(optionalSecond)) {
         builder.cy(optionalSecond);
      }

      if (!TextUtils.isEmpty(optionalThird)) {
         builder.uv(optionalThird);
      }

      if (!TextUtils.isEmpty(optionalFourth)) {
         builder.m(optionalFourth);
      }

      builder.cy(thirdFlag);
      // The request info takes the same contentLength that s(long) received above.
      builder.vf(this.buildRequestInfo(contentLength, infoFirst, infoSecond, infoThird));
      return builder;
   }

   private void showNotification(Map<String, Object> map) {
      // Without a host function the request is only logged, and no notification is posted.
      Function<SparseArray<Object>, Object> function = this.getApiFunction();
      if (function == null) {
         Logger2.log(StringDecryptor.decryptString(new byte[0], 14), NativeDecoder.decodeString(new byte[0], 238));
         return;
      }

      RequestBuilder builder = RequestBuilder.create().setAction(161).withType(Map.class);
      int defaultId = 0;
      // Action 161 asks the host to turn the map into a reply map that carries the Notification; a
      // null reply posts nothing.
      Map response = (Map)function.apply(builder.addParam(0, map).build());
      if (response != null) {
         Notification notification = (Notification)response.get(NativeDecoder.decodeString(new byte[0], 57));
         // Uses the NotificationManager of SdkContext's context rather than the context stored
         // here.
         NotificationManager notificationManager = (NotificationManager)SdkContext.getContext().getSystemService(NativeDecoder.decodeString(new byte[0], 143));
         Object notificationId = map.get(StringDecryptor.decryptString(new byte[0], 154));
         // The id comes from the map plus one, or 1 when the key is absent; for example, 7 is
         // posted as 8. A non-Integer id throws ClassCastException.
         notificationManager.notify(this.toNotificationId(notificationId != null ? ((Integer)notificationId).intValue() : defaultId), notification);
      }
   }

   /**
    * Sends the value under one key with action 156 and returns the host's Map reply.
    */
   public Map<String, Object> queryData(Object value) {
      Map map = new HashMap<>();
      map.put(NativeDecoder.decodeString(new byte[0], 183), value);
      Function<SparseArray<Object>, Object> function = this.getApiFunction();
      // The map is built before this check, but nothing is sent when no host function exists, and
      // null is returned.
      if (function == null) {
         return null;
      }

      return (Map)function.apply(RequestBuilder.create().setAction(156).withType(Map.class).addParam(0, map).build());
   }

   /**
    * Called by the bz callbacks installed in request builders. It forwards both strings to the
    * host with action 155 and returns the Uri, or null without a host function.
    */
   public Uri resolveUri(String first, String second) {
      Map map = new HashMap<>();
      map.put(NativeDecoder.decodeString(new byte[0], 0), first);
      map.put(StringDecryptor.decryptString(new byte[0], 185), second);
      Function<SparseArray<Object>, Object> function = this.getApiFunction();
      if (function == null) {
         return null;
      }

      return (Uri)function.apply(RequestBuilder.create().setAction(155).withType(Uri.class).addParam(0, map).build());
   }

   /**
    * Packs the length and three strings into a fresh cy.s; used by putRequestEntry and
    * createRequestBuilder.
    */
   private com.ss.android.vf.vf.cy.s buildRequestInfo(long contentLength, String first, String second, String third) {
      com.ss.android.vf.vf.cy.s info = new com.ss.android.vf.vf.cy.s();
      info.vf(contentLength);
      info.s(first);
      info.m(second);
      info.vf(third);
      return info;
   }

   /**
    * Reapplies three strings to the stored builder and rebuilds the request, replacing only the
    * request map entry; the builder map keeps the object it already held. Nothing happens when no
    * builder is stored.
    */
   private void updateRequestInfo(int id, String first, String second, String third) {
      com.ss.android.s.vf.vf.m.vf builder = this.getRequestBuilder(id);
      if (builder != null) {
         builder = builder.qv(first);
         builder = builder.uv(second);
         builder = builder.m(third);
         com.ss.android.s.vf.vf.m request = builder.vf();
         this.requests.put(id, request);
      }
   }

   /**
    * Config for action 25. A fresh builder always gets vf(true) and s(false), and firstFlag and
    * secondFlag are applied only when apply is true. The result replaces any earlier config for
    * the id, including one built by putConfigMap.
    */
   private void putConfigEntry(int id, int first, int second, boolean apply, boolean firstFlag, boolean secondFlag) {
      com.ss.android.s.vf.vf.vf.vf_2 builder = (new com.ss.android.s.vf.vf.vf.vf_2()).vf(first).s(second).vf(true).s(false);
      this.configBuilders.put(id, builder);
      if (apply) {
         builder.ei(firstFlag);
         builder.v(secondFlag);
      }

      com.ss.android.s.vf.vf.vf config = builder.vf();
      this.configs.put(id, config);
   }

   /**
    * Returns config.vf(), or 0 without a config; action 33.
    */
   public int getConfigState(int id) {
      vf_2 config = this.getConfig(id);
      int result;
      if (config == null) {
         result = 0;
      } else {
         result = config.vf();
      }

      return result;
   }

   /**
    * Calls config.s(int) when a config exists; action 44.
    */
   public void setConfigNumber(int id, int value) {
      vf_2 config = this.getConfig(id);
      if (config != null) {
         config.s(value);
      }
   }

   /**
    * Calls config.vf(boolean); action 46.
    */
   public void setConfigBool(int id, boolean flag) {
      vf_2 config = this.getConfig(id);
      if (config != null) {
         config.vf(flag);
      }

   }

   /**
    * Calls config.vf(Object); action 53.
    */
   public void setConfigObject(int id, Object value) {
      com.ss.android.s.vf.vf.vf config = this.getConfig(id);
      if (config != null) {
         config.vf(value);
      }

   }

   /**
    * Calls config.vf(JSONObject); action 54.
    */
   public void setConfigJson(int id, JSONObject json) {
      com.ss.android.s.vf.vf.vf config = this.getConfig(id);
      if (config != null) {
         config.vf(json);
      }

   }

   /**
    * Action 28 sets the handler first, then the flag. Any Throwable from either call is swallowed,
    * so a failure in the handler call also skips the flag.
    */
   private void setConfigCallbackFlag(int id, boolean flag, com.ss.android.vf.vf.s.ei handler) {
      com.ss.android.s.vf.vf.vf config = this.getConfig(id);
      if (config != null) {
         try {
            config.vf(handler);
            config.qv(flag);
         } catch (Throwable e) {
         }

      }
   }

   /**
    * Calls info.s(String) when session info exists; action 73.
    */
   public void setInfoText2(int id, String value) {
      com.ss.android.s.vf.vf.s info = this.getInfo(id);
      if (info != null) {
         info.s(value);
      }

   }

   /**
    * Calls request.vf(long); action 124.
    */
   public void setRequestTimeValue2(int id, long value) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      if (request != null) {
         request.vf(value);
      }

   }

   /**
    * Calls request.vf(List); action 139.
    */
   public com.ss.android.s.vf.vf.m setRequestUrls(int id, List<String> list) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.vf(list);
      }

      return result;
   }

   /**
    * Calls request.vf(Map); action 144.
    */
   public com.ss.android.s.vf.vf.m setRequestMapValue(int id, Map<String, String> map) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.vf(map);
      }

      return result;
   }

   /**
    * Calls request.vf(cy.x) with the object built in action 151.
    */
   public com.ss.android.s.vf.vf.m setRequestParams(int id, com.ss.android.vf.vf.cy.x params) {
      com.ss.android.s.vf.vf.m request = this.getRequest(id);
      com.ss.android.s.vf.vf.m result;
      if (request == null) {
         result = null;
      } else {
         result = request.vf(params);
      }

      return result;
   }

   /**
    * Snapshot returned by applyFunction's reserved code. Slot 0 holds
    * AdDownloadHelper.downloadPath, slot 1 its enabled flag, and slot 10000 the constant 3. The
    * fields are read at call time, so each call reflects their current values.
    */
   public PluginValueSet getValues() {
      AdInfo2 builder = AdInfo2.create();
      builder.putString(0, AdDownloadHelper.downloadPath);
      builder.putFlag(1, AdDownloadHelper.enabled);
      builder.putInt(10000, 3);
      return builder.build();
   }

   /**
    * Adds one to turn a download or notification id into the id used with NotificationManager, so
    * -1 becomes 0 and 41 becomes 42. Posting in showNotification and cancelling in
    * handleDownloadIntent both go through here, so the two stay in step.
    */
   private int toNotificationId(int id) {
      return id + 1;
   }

}
