/*
 * Queues analytics events and fans them out to platform SDK modules loaded by reflection, and
 * forwards activity and application lifecycle calls to those modules and to TrackerManager.
 * applicationOnCreate reads module class names from XML assets named by a config key and loads the
 * pending set at once. init later starts the event thread and loads the other set. event(String,
 * HashMap) copies the arguments into pendingEvents under that list's lock and notifies
 * eventThread, which drains the queue and hands each event to every listener, then to
 * keyBehaviorEvent and EventTracker. The listeners list and the two static name lists are the
 * state shared between loading and dispatch.
 */
package app.analytics.facade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.talmetec.EventBridge;

import app.asset.cache.AssetLoader;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.asset.base.SingletonBase;
import app.common.text.StringDecryptor;
import app.config.facade.ConfigFacade;
import app.notice.banner.BannerManager;
import app.promo.host.PromoManager;

import java.io.ByteArrayInputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AnalyticsSdkManager extends SingletonBase {
    /**
     * Queue of (event name, copy of arguments) pairs, guarded by its own monitor: event(String,
     * HashMap) fills it and eventThread empties it.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents = new ArrayList<>();
    /**
     * Fallback value that getActiveFlag returns only when reading the settings throws;
     * setActiveFlag writes it.
     */
    private int activeFlag = 0;
    /**
     * Modules whose init returned true, in load order; every lifecycle, pay and event call walks
     * this list.
     */
    private final List<PlatformSdk> listeners = new ArrayList<>();
    /**
     * Guards init so the thread is started and modules are loaded at most once; starting the same
     * Thread twice would throw IllegalThreadStateException.
     */
    private boolean initialized = false;
    private Application application = null;
    /**
     * Filled by readModuleConfig and loaded in init, after the event thread has started.
     */
    private static final List<String> moduleClassNames = new ArrayList<>();
    /**
     * Filled by readModuleConfig and loaded straight away in applicationOnCreate, before init
     * runs.
     */
    private static final List<String> pendingModuleClassNames = new ArrayList<>();

    /**
     * Dispatch loop: each pass moves queued events into a local list, dispatches them outside the
     * queue lock, then waits for a notify from event(String, HashMap).
     */
    private Thread eventThread = new Thread() {

        @Override
        public void run() {
            super.run();
            // Reused on every pass and cleared after each dispatch, so no event is sent twice.
            ArrayList<Map.Entry<String, HashMap<String, String>>> newEvents = new ArrayList<>();
            while (true) {
                try {
                    synchronized (pendingEvents) {
                        // Copying and clearing under the lock keeps listener calls out of the
                        // critical section, so callers of event are not blocked by slow listeners.
                        newEvents.addAll(pendingEvents);
                        pendingEvents.clear();
                    }
                    // The queue is checked before the first wait, so events queued before init are
                    // delivered on the thread's first pass.
                    if (newEvents.size() > 0) {
                        sendEventsToListeners(PromoManager.getInstance().getApplication(), newEvents);
                        newEvents.clear();
                    }
                    // wait needs this thread object's monitor, the same one event(String, HashMap)
                    // takes before calling notify.
                    synchronized (eventThread) {
                        eventThread.wait();
                    }
                    // The pause after each wake-up lets events that arrive close together build up
                    // and go out as one batch.
                    Thread.sleep(200);
                }
                catch (Throwable e) {
                    e.printStackTrace();
                    Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 42),
                            NativeDecoder.decodeString(new byte[]{}, 69)+e);
                }
            }
        }
    };

    /**
     * For each event, copies the arguments into a fresh map, passes it to every listener, and then
     * to keyBehaviorEvent and EventTracker.recordEvent. A throwing listener is caught per event,
     * so the trackers still run. A throw from either tracker goes to the outer catch and stops the
     * rest of the batch.
     */
    private void sendEventsToListeners(Application application, ArrayList<Map.Entry<String, HashMap<String, String>>> events) {
        try {
            if (events.isEmpty()) return;
            for (Map.Entry<String, HashMap<String, String>> event: events) {
                String eventName = event.getKey();
                HashMap<String, String> eventArgs = event.getValue();
                // The same allArgs map goes to all listeners and both trackers, so a change one of
                // them makes is seen by the ones after it.
                HashMap<String, String> allArgs = new HashMap<>();
                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 15),
                        StringDecryptor.decryptString(new byte[]{}, 162)+eventName);
                try {
                    if (eventArgs.size() > 0)
                        allArgs.putAll(eventArgs);
                    for (PlatformSdk listener : listeners) {
                        listener.event(getApplication(), eventName, allArgs);
                    }
                }
                catch (Throwable e) {
                    e.printStackTrace();
                }
                keyBehaviorEvent(eventName, allArgs);
                EventTracker.getInstance().recordEvent(eventName, allArgs);
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 79),
                    StringDecryptor.decryptString(new byte[]{}, 77)+e);
        }
    }

    /**
     * 获取实例
     */
    public static AnalyticsSdkManager getInstance() {
        return (AnalyticsSdkManager) SingletonBase.getInstance(AnalyticsSdkManager.class);
    }

    /**
     * 返回待分发的事件队列
     * @param appComponent 实例
     * @return pendingEvents
     */
    public static ArrayList getPendingEvents(AnalyticsSdkManager appComponent) {
        // Hands out the live queue, not a copy; code that touches it needs to synchronize on it as
        // event and the thread do.
        return appComponent.pendingEvents;
    }

    /**
     * 读取&加载模块
     */
    private void loadModuleClasses() {
        // A name that fails to load is skipped, because loadModule returns false and the loop
        // ignores the result.
        for (String moduleale_name:moduleClassNames) {
            loadModule(moduleale_name);
        }
    }

    /**
     * 读取模块配置，用于后续加载
     */
    private void readModuleConfig() {
        // Both lists are cleared first, so calling this again replaces the names instead of adding
        // to them.
        moduleClassNames.clear();
        pendingModuleClassNames.clear();
        // Without an application there are no assets to read, so both lists stay empty.
        if (application == null)  return;
        try {
            String config_name = ConfigFacade.getShared().getString(NativeDecoder.decodeString(new byte[]{}, 49));
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 27),
                    NativeDecoder.decodeString(new byte[]{}, 218)+config_name);
            // A folder name gives one string per file inside it; a file name gives a single
            // string.
            List<String> docStrings = AssetLoader.loadFromAssets(application, config_name);
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 253),
                    NativeDecoder.decodeString(new byte[]{}, 134)+docStrings.size());
            for(int i=0; i< docStrings.size(); i++) {
                String configString = docStrings.get(i);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
                // getBytes uses the platform default charset to turn the asset text back into
                // bytes for the parser.
                Document document = documentBuilder.parse(new ByteArrayInputStream(configString.getBytes()));
                Element root = document.getDocumentElement();
                if (root == null)
                    continue;
                // Only the first matching element of each document counts; the contains check
                // keeps a class named in several documents from being loaded twice.
                Element initedClass = (Element) root.getElementsByTagName(StringDecryptor.decryptString(new byte[]{}, 192)).item(0);
                if (initedClass != null) {
                    if (!moduleClassNames.contains(initedClass.getTextContent())) {
                        moduleClassNames.add(initedClass.getTextContent());
                    }
                }
                Element initingClass = (Element) root.getElementsByTagName(StringDecryptor.decryptString(new byte[]{}, 51)).item(0);
                if (initingClass != null) {
                    if (!pendingModuleClassNames.contains(initingClass.getTextContent())) {
                        pendingModuleClassNames.add(initingClass.getTextContent());
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载新模块
     * @param name 模块名
     * @return 是否成功加载
     */
    private boolean loadModule(String name) {
        // The PlatformSdk check comes first, so a class that implements both interfaces is handled
        // only as a PlatformSdk. It joins listeners only if its init returns true, but the method
        // reports true once it is created either way. A class that implements neither interface
        // returns false.
        if (name == null) return false;
        Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 159), name);
        try {
            Class<PlatformSdk> skdClass = PlatformSdk.class;
            Class loadClass = Class.forName(name);
            if (skdClass.isAssignableFrom(loadClass)) {
                PlatformSdk sdk = (PlatformSdk) loadClass.newInstance();
                if (sdk.init(application)) {
                    listeners.add(sdk);
                }
                return true;
            }
            else if(AppInitializer.class.isAssignableFrom(loadClass)) {
                AppInitializer initializer = (AppInitializer) loadClass.newInstance();
                initializer.init(application);
                return true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Static accessor that gives code outside the class the dispatch thread, the same object that
     * event notifies.
     */
    public static Thread getEventThread(AnalyticsSdkManager appComponent) {
        return appComponent.eventThread;
    }

    /**
     * Runs a batch on the caller's thread and skips the queue.
     */
    public static void dispatchEvents(AnalyticsSdkManager appComponent, Application application, ArrayList array) {
        appComponent.sendEventsToListeners(application, array);
    }

    /**
     * 监听Activity中的onActivityResult
     * @param activity 当前activity
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwarded unchanged to each listener in load order.
        for (PlatformSdk listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * 监听Activity中的onCreate
     * @param activity 当前activity
     */
    public void activityOnCreate(Activity activity) {
        for (PlatformSdk listener : listeners) {
            listener.onCreate(activity);
        }
        Logger2.logInfo(
                StringDecryptor.decryptString(new byte[]{}, 86),
                NativeDecoder.decodeString(new byte[]{}, 63));
        // Listeners see onCreate first, and the tracker modules start after them.
        TrackerManager.obtain().startModules();
    }

    /**
     * 监听Activity中的onDestroy
     * @param activity 当前activity
     */
    public void activityOnDestroy(Activity activity) {
        for (PlatformSdk listener : listeners) {
            listener.onDestroy(activity);
        }
        // Tracker modules are torn down after every listener has had onDestroy.
        TrackerManager.obtain().destroyModules();
    }

    /**
     * 监听Activity中的onPause
     * @param activity 当前activity
     */
    public void activityOnPause(Activity activity) {
        for (PlatformSdk listener : listeners) {
            listener.onPause(activity);
        }
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 114),
                NativeDecoder.decodeString(new byte[]{}, 126));
        // Tracker modules pause after the listeners.
        TrackerManager.obtain().pauseModules();
    }

    /**
     * 监听Activity中的onResume
     * @param activity 当前activity
     */
    public void activityOnResume(Activity activity) {
        for (PlatformSdk listener : listeners) {
            listener.onResume(activity);
        }
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 208),
                StringDecryptor.decryptString(new byte[]{}, 220));
        // The resumed activity is passed to TrackerManager as the launched main activity.
        TrackerManager.obtain().onMainActivityLaunched(activity);
    }

    /**
     * 监听Application中的attachBaseContext
     * @param application 当前application
     * @param baseContext 基础context
     */
    public void applicationAttachBaseContext(Application application, Context baseContext) {
        // Stored this early so getApplication and module init work before applicationOnCreate.
        this.application = application;
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 182),
                StringDecryptor.decryptString(new byte[]{}, 117));
    }

    /**
     * 监听Application中的onCreate
     * @param application 当前application
     */
    public void applicationOnCreate(Application application) {
        this.application = application;
        // The config is read here, so only pending modules are live before init; the other names
        // wait for init.
        readModuleConfig();
        for (String module_name:pendingModuleClassNames) {
            loadModule(module_name);
        }
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 77),
                StringDecryptor.decryptString(new byte[]{}, 207)
                        + pendingModuleClassNames.size()
                        + NativeDecoder.decodeString(new byte[]{}, 66)
                        + moduleClassNames.size());
    }

    /**
     * 直接分发事件给各平台
     */
    public void event(String eventName, String args) {
        // Synchronous, on the caller's thread: it bypasses the queue, keyBehaviorEvent and
        // EventTracker.
        for (PlatformSdk listener : listeners) {
            listener.event(getApplication(), eventName, args);
        }
    }

    /**
     * 事件入队，由事件线程分发
     */
    public void event(String eventName, HashMap<String, String> args) {
        // A null map becomes empty. The copy made below means changes the caller makes later do
        // not reach the queued event.
        if (args == null) args = new HashMap<>();
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 178),
                StringDecryptor.decryptString(new byte[]{}, 195)+eventName+NativeDecoder.decodeString(new byte[]{}, 98)+args);
        try {
            synchronized (pendingEvents) {
                pendingEvents.add(new AbstractMap.SimpleEntry<>(eventName, new HashMap<>(args)));
            }
            synchronized (eventThread){
                // Wakes the dispatch thread if it is waiting; the thread then sleeps briefly and
                // drains the queue.
                eventThread.notify();
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 57),
                    StringDecryptor.decryptString(new byte[]{}, 138)+e);
        }
    }

    /**
     * 获取激活Flag
     */
    public int getActiveFlag() {
        try {
            // A non-empty setting wins and is also pushed to TrackerManager as the log level. For
            // example, "3" returns 3 and calls setLogLevel(3). An empty value falls back to the
            // stored int, default 0. Only a throw, such as a NumberFormatException from parseInt,
            // returns the field.
            String activeFlag = BannerManager.getInstance()
                    .getSettingValue(StringDecryptor.decryptString(new byte[]{}, 74));
            if (!TextUtils.isEmpty(activeFlag)){
                int flag = Integer.parseInt(activeFlag);
                TrackerManager.obtain().setLogLevel(flag);
                return flag;
            }
            return MmkvStore.getInt5(NativeDecoder.decodeString(new byte[]{}, 157), 0);
        }
        catch (Throwable e) {
            e.printStackTrace();
            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 119),
                    StringDecryptor.decryptString(new byte[]{}, 171)+e);
        }
        return activeFlag;
    }

    /**
     * 获取application对象引用
     * @return application
     */
    public Application getApplication() {
        return application;
    }

    /**
     * 初始化：启动事件线程并加载模块
     */
    public void init() {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 53),
                StringDecryptor.decryptString(new byte[]{}, 34));
        // The log above runs on every call; only the first call gets past this check.
        if (initialized) return;
        initialized = true;
        // Order matters: the thread is running before modules load, and listeners from
        // moduleClassNames exist only after loadModuleClasses.
        if (eventThread != null) eventThread.start();
        EventBridge.init();
        loadModuleClasses();
        TrackerManager.obtain().init();
    }

    /**
     * 查询EventTrigger
     */
    public boolean isQueryEventTrigger(String key) {
        return EventTracker.getInstance().getBoolean(key);
    }

    /**
     * 关键行为统计
     */
    public void keyBehaviorEvent(String eventName,HashMap<String, String> args) {
        // A null map becomes empty; unlike event, this goes only to TrackerManager and never to
        // the listeners.
        if (args == null) args = new HashMap<>();
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 142),
                NativeDecoder.decodeString(new byte[]{}, 150)+eventName+NativeDecoder.decodeString(new byte[]{}, 213)+args);
        TrackerManager.obtain().event(eventName, args);
    }

    /**
     * 记录支付参数
     */
    public void pay(double payKey, double totalKey, int customerIdKey) {
        // Passed to each listener; nothing is queued or recorded here.
        for (PlatformSdk listener : listeners) {
            listener.pay(payKey, totalKey, customerIdKey);
        }
    }

    /**
     * 记录支付参数
     */
    public void pay(double payKey, String payChannel, int payScene, double itemPrice, int itemCnt) {
        for (PlatformSdk listener : listeners) {
            listener.pay(payKey, payChannel, payScene, itemPrice, itemCnt);
        }
    }

    /**
     * 查询广告类型展示次数
     */
    public int queryAdTypeDisPlayCount(String adType) {
        // Read from EventTracker's int setting for this ad type.
        return EventTracker.getInstance().getIntSetting(adType);
    }

    /**
     * 查询广告类型展示次数（忽略广告外部）
     */
    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String adType) {
        // Uses EventTracker's plain int lookup, not the setting lookup used by
        // queryAdTypeDisPlayCount.
        return EventTracker.getInstance().getInt(adType);
    }

    /**
     * 查询事件最近触发时间
     */
    public long queryEventTriggerNewTime(String key) {
        return EventTracker.getInstance().getLong(key);
    }

    /**
     * 注册监听事件
     */
    public void registerMonitorEvent(ArrayList<String> array) {
        EventTracker.getInstance().recordEvents(array);
    }

    /**
     * 设置激活Flag
     */
    public void setActiveFlag(int flag) {
        // The field is read back only as getActiveFlag's fallback; the log level takes effect at
        // once.
        activeFlag = flag;
        TrackerManager.obtain().setLogLevel(activeFlag);
    }

    /**
     * 设置事件监听回调
     */
    public void setAppointEventListener(EventTracker.EventCallback callback) {
        EventTracker.getInstance().addEventCallback(callback);
    }
}
