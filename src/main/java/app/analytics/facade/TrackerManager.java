/*
 * Keeps one map of lifecycle modules and one map of event handlers, and passes event dispatch,
 * startup and listener registration on to the EventManager singleton. The pause, start, destroy
 * and main-activity methods each loop over the modules map. On every entry they call the matching
 * LifecycleModule method. The shared instance comes from SingletonBase, looked up by this class.
 */
package app.analytics.facade;

import android.app.Activity;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.Map;

import app.analytics.core.EventManager;
import app.attribution.net.ErrorCallback;
import app.attribution.net.ReportCallback;
import app.asset.base.SingletonBase;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.notice.banner.BannerManager;

public class TrackerManager extends SingletonBase {

    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_WECHAT = 2;
    public static final int RESULT_UNKNOWN = -1;
    public static final int RESULT_OK = 0;
    /**
     * Keys are integers in a HashMap, so the loops below reach modules in no guaranteed order.
     */
    private final HashMap<Integer, LifecycleModule> modules;
    public ReadyCallback readyCallback;


    /**
     * putHandler replaces any handler already stored under the same type, and addHandler always
     * stores under type 0, so repeated addHandler calls keep only the last handler.
     */
    private HashMap<Integer, EventHandler> handlers;

    public interface EventHandler {
        void onEvent(String params, Map<String, String> value);
    }

    public TrackerManager() {
        this.modules = new HashMap<>();
        this.handlers = new HashMap<>();
        new HashMap<>();
    }


    /**
     * SingletonBase.getInstance is looked up by TrackerManager.class and its result is cast, so it
     * must return an instance of this class for that key.
     */
    public static TrackerManager obtain() {
        return (TrackerManager) SingletonBase.getInstance(TrackerManager.class);
    }

    public void event(String name, HashMap<String, String> data) {
        EventManager.getInstance().dispatchToHandlers(name, data);
    }

    public void init() {
        EventManager.getInstance().startSafely();
    }

    public void registerListener(String sdk, ReportCallback listener) {
        EventManager.getInstance().addTypedListener(sdk, listener);
    }

    public void destroyModules() {
        if (this.modules.size() > 0) {
            for (LifecycleModule lifecycleModule : this.modules.values()) {

                lifecycleModule.destroy();
            }
        }
    }

    public void setReadyCallback(ReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }


    public void putHandler(int type, EventHandler handler) {
        this.handlers.put(type, handler);
    }


    public interface ReadyCallback {
        void onReady();
    }

    public void pauseModules() {
        if (this.modules.size() > 0) {
            for (LifecycleModule iLifecycleModule : this.modules.values()) {

                iLifecycleModule.pause();
            }
        }
    }

    public void onMainActivityLaunched(Activity activity) {
        // Modules launch only if the activity is non-null, its local class name equals the id from
        // BannerManager (TextUtils.equals, which also treats two nulls as equal), and at least one
        // module is registered. In any other case nothing is logged and no module is launched.
        if (activity != null && TextUtils.equals(activity.getLocalClassName(), BannerManager.getInstance().getTrackingId()) && this.modules.size() > 0) {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 118), NativeDecoder.decodeString(new byte[]{}, 197));
            for (LifecycleModule iLifecycleModule : this.modules.values()) {

                iLifecycleModule.launch();
            }
        }
    }

    public void startModules() {
        if (this.modules.size() > 0) {
            for (LifecycleModule iLifecycleModule : this.modules.values()) {

                iLifecycleModule.resume();
            }
        }
    }

    public void setLogLevel(int level) {
        // The level goes into MmkvStore under a fixed decoded key, so it persists across runs
        // instead of being kept in a field here.
        MmkvStore.putInt4(NativeDecoder.decodeString(new byte[]{}, 34), level);
    }


    public void addTrackingListener(ErrorCallback errorCallback) {
        EventManager.getInstance().addGlobalListener(errorCallback);
    }

    public void addHandler(EventHandler eventHandler) {
        putHandler(0, eventHandler);
    }
}
