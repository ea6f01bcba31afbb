/*
 * Sends analytics calls to a list of AnalyticsListener objects whose class names come from XML
 * assets, and passes some events on to AnalyticsSdkManager as key behavior. Listeners are only
 * loaded in applicationAttachBaseContext, so earlier calls reach no listener. For events with a
 * map, event() queues a copy and wakes eventThread, which init() starts; the worker drains the
 * queue in batches, lets sdkExtendParameters add timing fields, then calls the listeners and
 * recordBehavior. The other notify methods call each listener at once on the caller's thread.
 */
package analytics.sdk.core;

import app.common.text.StringDecryptor;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics.facade.AnalyticsSdkManager;
import app.asset.cache.AppUsageTracker;
import app.asset.cache.AssetLoader;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.config.facade.ConfigFacade;
import app.asset.base.SingletonBase;
import app.promo.host.PromoManager;
import com.Oo.o.Oo.NativeDecoder;
import com.deviceinfo.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class EventDispatcher extends SingletonBase {
    /**
     * SingletonBase supplies one shared instance keyed by this class, so every caller sees the
     * same queue, listeners and init state.
     */
    public static EventDispatcher getInstance() { return (EventDispatcher) SingletonBase.getInstance(EventDispatcher.class); }

    /**
     * Queue of event name and data copies, guarded by its own monitor; producers add to it, and
     * only eventThread removes entries.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents = new ArrayList();
    /**
     * Filled by loadListener and never cleared; each notify method walks it in load order.
     */
    private final List<AnalyticsListener> listeners = new ArrayList();
    public static final String TAG = NativeDecoder.decodeString(new byte[] {}, 241);
    /**
     * -1 means AnalyticsSdkManager has not been probed yet, 0 means the probe threw, and 1 means
     * key behavior events may be forwarded.
     */
    private int initState = -1;
    /**
     * Makes init run its body once; later calls do nothing.
     */
    private boolean initialized = false;
    // Worker that drains queued events and dispatches them off the caller's thread
    private Thread eventThread = new Thread() {
        @Override
        public void run() {
            super.run();
            // Reused batch buffer, so the queue lock is held only long enough to copy and clear.
            ArrayList viewsCopy = new ArrayList();
            while (true) {
                try {
                    synchronized (pendingEvents) {
                        viewsCopy.addAll(pendingEvents);
                        pendingEvents.clear();
                    }
                    if (viewsCopy.size() > 0) {
                        flushEvents(PromoManager.getInstance().getApplication(), viewsCopy);
                        viewsCopy.clear();
                    }
                    synchronized (eventThread) {
                        // The emptiness check runs under the same monitor that event() notifies
                        // on, so an event queued between the drain and this check is not missed.
                        if (pendingEvents.isEmpty()) wait();
                    }
                    // The pause lets events that arrive close together collect into one batch.
                    Thread.sleep(200);
                } catch (Throwable t) {
                    t.printStackTrace();
                    Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[] {}, 229), StringDecryptor.decryptString(new byte[] {}, 183) + t);
                }
            }
        }
    };

    private void flushEvents(Application context, ArrayList<Map.Entry<String, HashMap<String, String>>> viewsCopy) {
        try {
            if (viewsCopy.isEmpty()) {
                return;
            }
            for (Map.Entry<String, HashMap<String, String>> entry : viewsCopy) {
                String event = entry.getKey();
                HashMap<String, String> eventDataRaw = entry.getValue();
                // Runs before the copy, so the added timing fields reach both the listeners and
                // recordBehavior.
                sdkExtendParameters(event, eventDataRaw);
                HashMap<String, String> eventData = new HashMap<>(eventDataRaw);
                Logger2.logDebug(StringDecryptor.decryptString(new byte[] {}, 96), StringDecryptor.decryptString(new byte[] {}, 50) + event);
                for (AnalyticsListener listener : listeners) {
                    // Listeners get the application context, not the Context given to event(), and
                    // they run on the worker thread.
                    listener.event(context.getApplicationContext(), event, eventData);
                }
                recordBehavior(event, eventData);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[] {}, 37), StringDecryptor.decryptString(new byte[] {}, 76) + t);
        }
    }

    // Reads listener class names from the configured XML assets and instantiates them
    private void loadListeners(Context context) {
        String className;
        List<String> classNames = new ArrayList();
        try {
            // The config value names the asset(s), and AssetLoader returns their XML text; null or
            // empty means no listeners are added.
            List<String> xmls = AssetLoader.loadFromAssets(context, ConfigFacade.getShared().getString(NativeDecoder.decodeString(new byte[] {}, 6)));
            if (xmls == null) return;
            if (xmls.size() == 0) return;
            for (String xml : xmls) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    // refuse DOCTYPE declarations so no external entities are resolved
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // parser does not support the feature
                }
                DocumentBuilder documentBuilder = factory.newDocumentBuilder();
                // getBytes uses the platform default charset to turn the asset text back into
                // bytes for the parser.
                ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes());
                Document document = documentBuilder.parse(inputStream);
                Element rootElement = document.getDocumentElement();
                if (rootElement == null) {
                    continue;
                }
                // Only the first element with the tag is read; its text is taken as a class name,
                // and repeated names are skipped.
                Element el = ((Element) rootElement.getElementsByTagName(NativeDecoder.decodeString(new byte[] {}, 64)).item(0));
                if (el == null || classNames.contains(el.getTextContent())) continue;
                className = el.getTextContent();
                classNames.add(className);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

        for (String name : classNames) {
            // Each call appends, and the list is not checked against listeners already loaded, so
            // a second applicationAttachBaseContext adds the same classes again.
            loadListener(name, context);
        }
    }

    private void loadListener(String className, Context appContext) {
        if (className == null) {
            return;
        }
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            Class parent = AnalyticsListener.class;
            // Resolved through this class's loader, so the listener class must be visible from it.
            Class loaded = classLoader.loadClass(className);
            if (parent.isAssignableFrom(loaded)) {
                // Needs a public no-arg constructor; any load, cast or construction failure is
                // swallowed and that name is skipped.
                AnalyticsListener listener = (AnalyticsListener) loaded.newInstance();
                listeners.add(listener);
            }
        } catch (Exception ignored) {}
    }

    public void recordBehavior(String event, HashMap<String, String> eventData) {
        // The first call probes AnalyticsSdkManager once. If getInstance throws, initState stays 0
        // and later calls neither retry nor forward.
        if (initState == -1) {
            initState = 0;
            try {
                AnalyticsSdkManager.getInstance();
                initState = 1;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (initState == 1) {
            AnalyticsSdkManager.getInstance().keyBehaviorEvent(event, eventData);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AnalyticsListener event : listeners) event.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsListener event : listeners) event.onCreate(activity);
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsListener event : listeners) event.onDestroy(activity);
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsListener event : listeners) event.onPause(activity);
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsListener event : listeners) event.onResume(activity);
    }

    public void applicationAttachBaseContext(Application application, Context applicationName) {
        // Listeners are loaded here, just before their first callback, so every later notify
        // method depends on this having run.
        loadListeners(application);
        for (AnalyticsListener event : listeners) event.applicationAttachBaseContext(application);
    }

    public void applicationOnCreate(Application application) {
        for (AnalyticsListener event : listeners) event.applicationOnCreate(application);
    }

    public void bonus(double count, int level) {
        for (AnalyticsListener event : listeners) event.bonus(count, level);
    }

    public void bonus(String name, int eventValue, double arg2, int level) {
        for (AnalyticsListener event : listeners) event.bonus(name, eventValue, arg2, level);
    }

    public void buy(String name, int amount, double arg2) {
        for (AnalyticsListener event : listeners) event.buy(name, amount, arg2);
    }

    public void crashUpload(String id, HashMap<String, Object> eventData) {
        try {
            // The catch sits outside the loop, so a throw stops the remaining listeners but does
            // not reach the caller; realTimeUpload works the same way.
            for (AnalyticsListener listener : listeners) {
                listener.crashUpload(id, eventData);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void event(Context context, String event) {
        // Names with this prefix take the queued path with an empty map, so they get timing fields
        // and arrive later on the worker; other names go to listeners at once with null behavior
        // data.
        if (!TextUtils.isEmpty(event) && event.startsWith(NativeDecoder.decodeString(new byte[] {}, 138))) {
            event(context, event, new HashMap<String, String>());
        } else {
            for (AnalyticsListener listener : listeners) listener.event(context, event);
            recordBehavior(event, null);
        }
    }

    public void event(Context context, String event, String params) {
        if (params == null) {
            event(context, event);
        } else {
            for (AnalyticsListener listener : listeners) listener.event(context, event, params);
            HashMap<String, String> data = new HashMap<>(1);
            // The behavior data has a single entry, keyed by the event name itself, with params as
            // its value.
            data.put(event, params);
            recordBehavior(event, data);
        }
    }

    public void event(Context context, String event, HashMap<String, String> eventData) {
        try {
            synchronized (pendingEvents) {
                // The map is copied on the caller's thread, so later changes by the caller do not
                // reach the queue; a null map makes the copy throw, the catch below logs it, and
                // the event is lost.
                pendingEvents.add((new AbstractMap.SimpleEntry(event, new HashMap(eventData))));
            }
            synchronized (eventThread) {
                // Wakes the worker if it is waiting; if it is busy or sleeping, it finds the entry
                // on its next drain.
                eventThread.notify();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[] {}, 114), StringDecryptor.decryptString(new byte[] {}, 248) + t);
        }
    }

    public void eventValue(Context context, String eventName, HashMap<String, String> attributes, int eventValue) {
        for (AnalyticsListener listener : listeners) listener.eventValue(context, eventName, attributes, eventValue);
    }

    public void failLevel(String levelId, String levelName) {
        for (AnalyticsListener listener : listeners) listener.failLevel(levelId, levelName);
        // Behavior records for levels use a fixed prefix plus the level id and carry no data;
        // finishLevel, setPlayerLevel and startLevel do the same.
        recordBehavior(StringDecryptor.decryptString(new byte[] {}, 118) + levelId, null);
    }

    public void finishLevel(String levelId, String levelName) {
        for (AnalyticsListener listener : listeners) listener.finishLevel(levelId, levelName);
        recordBehavior(StringDecryptor.decryptString(new byte[] {}, 167) + levelId, null);
    }

    public void init(Context context) {
        if (!initialized) {
            initialized = true;
            if (eventThread != null) {
                // Guarded by initialized, because calling start twice on a Thread throws.
                eventThread.start();
            }
            // Only listeners already loaded by applicationAttachBaseContext get init here.
            for (AnalyticsListener listener : listeners) {
                listener.init(context);
            }
            // one-time event on the very first init
            if (MmkvStore.getInt5(NativeDecoder.decodeString(new byte[] {}, 164), 0) == 0) {
                MmkvStore.putInt4(NativeDecoder.decodeString(new byte[] {}, 215), 1);
                event(context, NativeDecoder.decodeString(new byte[] {}, 68));
            }
            // Sent on each process's first init; event() decides from the name whether it is
            // queued or delivered at once.
            event(context, StringDecryptor.decryptString(new byte[] {}, 67));
        }
    }

    public void limitedEvent(Context context, String eventName, HashMap<String, String> attributes) {
        // Data is added to the caller's map, so the caller sees the device fields afterwards.
        if (attributes == null) {
            attributes = new HashMap<>();
        }
        String ssid = DeviceInfo.getWifiSsid();
        attributes.put(StringDecryptor.decryptString(new byte[] {}, 191), ssid);
        // Non-string readings are turned into text by string concatenation before they are stored.
        ssid = "" + DeviceInfo.getMusicVolume();
        attributes.put(StringDecryptor.decryptString(new byte[] {}, 163), ssid);
        ssid = "" + DeviceInfo.getChargingStatus();
        attributes.put(StringDecryptor.decryptString(new byte[] {}, 250), ssid);
        ssid = "" + DeviceInfo.getBatteryLevel();
        attributes.put(StringDecryptor.decryptString(new byte[] {}, 32), ssid);
        // Goes straight to listeners on the caller's thread, skipping the queue, the timing fields
        // and recordBehavior.
        for (AnalyticsListener listener : listeners) listener.event(context, eventName, attributes);
    }

    public void onPageEnd(String pageName) {
        for (AnalyticsListener listener : listeners) listener.onPageEnd(pageName);
    }

    public void onPageStart(String pageName) {
        for (AnalyticsListener listener : listeners) listener.onPageStart(pageName);
    }

    public void pay(double amount, double arg3, int count) {
        for (AnalyticsListener listener : listeners) listener.pay(amount, arg3, count);
    }

    public void pay(double amount, String eventValue, int eventName, double arg4, int count) {
        for (AnalyticsListener listener : listeners) listener.pay(amount, eventValue, eventName, arg4, count);
    }

    public void profileSignIn(String eventValue) {
        for (AnalyticsListener listener : listeners) listener.profileSignIn(eventValue);
    }

    public void profileSignIn(String eventValue, String eventName) {
        for (AnalyticsListener listener : listeners) listener.profileSignIn(eventValue, eventName);
    }

    public void profileSignOff() {
        for (AnalyticsListener listener : listeners) listener.profileSignOff();
    }

    public void realTimeUpload(String eventValue, HashMap<String, Object> map) {
        try {
            for (AnalyticsListener event : listeners) {
                event.realTimeUpload(eventValue, map);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void sdkExtendParameters(String eventName, HashMap<String, String> data) {
        try {
            // Only prefixed names get timing fields; others leave data unchanged. The data map
            // must not be null, or the put fails and is swallowed.
            if (TextUtils.isEmpty(eventName) || !eventName.startsWith(NativeDecoder.decodeString(new byte[] {}, 131))) {
                return;
            }
            int seconds = AppUsageTracker.sharedInstance().secondsSinceLaunch();
            // The seconds value is capped. At 55 s the map gets "40" plus a marker entry, and at
            // 12 s it gets "12" under a different key.
            if (seconds > 40) {
                data.put(NativeDecoder.decodeString(new byte[] {}, 11), "" + 40);
                data.put(NativeDecoder.decodeString(new byte[] {}, 71), NativeDecoder.decodeString(new byte[] {}, 85));
            } else {
                data.put(NativeDecoder.decodeString(new byte[] {}, 195), "" + seconds);
            }
            // The millisecond field is not capped, so 55 s gives "55000" even though the seconds
            // field reads "40".
            data.put(StringDecryptor.decryptString(new byte[] {}, 79), "" + seconds * 1000);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setAccountId(String evt) {
        for (AnalyticsListener listener : listeners) listener.setAccountId(evt);
    }

    public void setFirstLaunchEvent(Context conttext, List<String> list) {
        for (AnalyticsListener listener : listeners) listener.setFirstLaunchEvent(conttext, list);
    }

    public void setOpenGLContext(GL10 gl) {
        for (AnalyticsListener listener : listeners) listener.setOpenGLContext(gl);
    }

    public void setPlayerLevel(int level) {
        for (AnalyticsListener listener : listeners) listener.setPlayerLevel(level);
        recordBehavior(StringDecryptor.decryptString(new byte[] {}, 165) + level, null);
    }

    public void startLevel(String levelId) {
        for (AnalyticsListener listener : listeners) listener.startLevel(levelId);
        recordBehavior(StringDecryptor.decryptString(new byte[] {}, 163) + levelId, null);
    }

    public void trackCommonParameter(Map<String, Object> commonParameter) {
        for (AnalyticsListener listener : listeners) listener.trackCommonParameter(commonParameter);
    }

    public void trackCustomParameter(String customParameter) {
        for (AnalyticsListener listener : listeners) listener.trackCustomParameter(customParameter);
    }

    public void use(String event, int eventName, double arg2) {
        for (AnalyticsListener listener : listeners) listener.use(event, eventName, arg2);
    }
}
