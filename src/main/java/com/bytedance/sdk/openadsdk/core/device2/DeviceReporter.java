/*
 * Collects device, environment and sensor data for the SDK and sends each result as a custom event
 * through EventReporter. Most report methods build a JSONObject with keys from StringDecryptor or
 * NativeDecoder, then wrap its text in a RequestBodyProvider whose build() runs later inside
 * EventReporter. collectAll is the single entry point that drives the one-shot reports, gated by
 * settings. The sensor path runs separately: initSensors configures ArmorEngine, sampleSensors
 * registers SensorCollector with one shared lazily created callback, and that callback forwards
 * each sample to the plugin service and to the event reporter. checkTimeSkew verifies a signed
 * server timestamp and grades how far the local clock drifts from it.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.panglearmor.SoftDecTool;
import com.bytedance.sdk.component.panglearmor.sensor.SensorCollector;
import com.bytedance.sdk.component.panglearmor.sensor.SensorConfig;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.bj.crypto.DeviceIdSelector;
import com.bytedance.sdk.openadsdk.core.bj.crypto.NetworkTypeProbe;
import com.bytedance.sdk.openadsdk.core.device2.ReportInfoLoader;
import com.bytedance.sdk.openadsdk.core.config.ReportInfo;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.permission.PermissionUtils;
import com.bytedance.sdk.openadsdk.core.plugin2.BaseInvokeHandler;
import com.bytedance.sdk.openadsdk.core.plugin2.DeviceReport;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginService;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.plugin.PluginResult;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReporter {
    /**
     * Created at most once by sampleSensors and then handed to SensorCollector; volatile so a
     * callback set on one thread is seen by later callers on others.
     */
    private static volatile SensorCollector.ReportCallback reportCallback;

    /**
     * Result codes returned by checkTimeSkew; resultOk keeps the default int value 0, so the three
     * codes are 0, 1 and 2.
     */
    public static int resultOk;
    public static int resultDrift = 1;
    public static int resultMismatch = 2;

    /**
     * Largest allowed absolute difference, in milliseconds, between the local and remote
     * timestamps before checkTimeSkew reports resultDrift.
     */
    private static int toleranceMillis = 300;

    /**
     * Builds one JSON object from two permission checks, the selected device id and the network
     * type, then sends it with reportJson. Every step sits in one try block that swallows all
     * errors, and reportJson is its last statement, so a failure at any earlier step sends nothing
     * at all.
     */
    public static void reportDeviceInfo() {
        Context context = SdkContext.getContext();
        // Without a context neither the permission checks nor the network probe can run, so the
        // report is skipped.
        if (context == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();

        NetworkTypeProbe networkTypeUtil = NetworkTypeProbe.getInstance(context);
        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[]{},
                                    94),
                    PermissionUtils.checkPermission(context,
                            StringDecryptor.decryptString(
                                    new byte[]{},
                                    247)));
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 118),
                    PermissionUtils.checkPermission(context,
                            StringDecryptor.decryptString(
                                    new byte[]{},
                                    29)));

            String value = DeviceIdSelector.selectDeviceId();

            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 188), value);

            int result = networkTypeUtil.getNetworkType();
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 57), result);

            reportJson(jsonObject.toString(),
                    StringDecryptor.decryptString(new byte[]{}, 224));
        } catch (Throwable e) {
        }
    }

    /**
     * Tries to load each class name from the settings' check list and reports only the names that
     * resolve. The order of the list is kept, and a name that appears twice and resolves is
     * reported twice.
     */
    public static void scanClasses() {
        String[] str = SdkContext.getSettings().getClassCheckList();
        if (str != null && str.length > 0) {
            List<String> classes = new ArrayList<>();
            for (String className : str) {
                try {
                    // Class.forName with one argument also initializes the class, so a found class
                    // runs its static initializers here; a missing class only throws
                    // ClassNotFoundException, which drops that name.
                    Class.forName(className);
                    classes.add(className);
                } catch (ClassNotFoundException e) {
                }
            }

            // Nothing is sent when no listed class exists or the list is null or empty.
            if (classes.size() > 0) {
                reportClasses(classes);
            }
        }
    }

    /**
     * Loads the optional ReportInfo and stores it on DeviceInfo before the null check, so a null
     * result also replaces any earlier extra info there. Returns the object's toString text, or
     * null when there is no object or the text is empty.
     */
    public static String buildExtraInfo() {
        ReportInfo reportInfo = fetchReportInfo();
        DeviceInfo.getInstance().setExtraInfo(reportInfo);
        if (reportInfo != null) {
            String extraInfo = reportInfo.toString();
            if (!TextUtils.isEmpty(extraInfo)) {
                return extraInfo;
            }
        }
        return null;
    }

    /**
     * Passes the version straight through from ArmorEngine with no error handling, unlike the
     * other ArmorEngine wrappers below.
     */
    public static String readSensorVersion() {
        return com.bytedance.sdk.component.panglearmor.ArmorEngine.getVersion();
    }

    /**
     * Reports the attached USB accessories, when there are any, together with details about the
     * class loader of a class named by a decoded string. The whole collection runs in one try
     * block, so an error midway keeps whatever was already put and still reports it, as long as
     * the outer object is not empty.
     */
    public static void reportClassLoaderInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray usbDevices = readUsbAccessories();
            if (usbDevices.length() > 0) {
                jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 38), usbDevices);
            }
            JSONObject loaderInfo = new JSONObject();
            // Class.forName throws if the class is absent; the catch below then ends collection
            // and only the USB entry, if any, is reported.
            Class cls = Class.forName(NativeDecoder.decodeString(new byte[]{}, 66));
            ClassLoader classLoader = cls.getClassLoader();
            if (classLoader != null) {
                loaderInfo.put(NativeDecoder.decodeString(new byte[]{}, 174),
                        classLoader.getClass().getName());
                // Walks up the loader's superclasses until the matching base class is found.
                Class<?> loaderClass = classLoader.getClass().getSuperclass();
                // The walk stops on either of two names: reaching the first one ends the search
                // with nothing read, while finding the second reads the fields and breaks out. If
                // neither appears, the loop ends when getSuperclass returns null after Object.
                while (loaderClass != null && !loaderClass.getName()
                        .equals(StringDecryptor.decryptString(new byte[]{},
                                221))) {
                    if (loaderClass.getName()
                            .equals(NativeDecoder.decodeString(new byte[]{},
                                    46))) {
                        readClassLoaderFields(classLoader, loaderClass,
                                loaderInfo);
                        break;
                    }
                    loaderClass = loaderClass.getSuperclass();
                }
            }

            // loaderInfo is put even when it is empty, for example when the class has no class
            // loader, so a run that reaches this line always produces a report.
            jsonObject.put(StringDecryptor.decryptString(new byte[]{},
                    38), loaderInfo);
        } catch (Throwable th) {
        }

        if (jsonObject.length() > 0) {
            reportJson(jsonObject.toString(), NativeDecoder.decodeString(new byte[]{}, 87));
        }
    }

    // Reads an array field of the loader through reflection and joins one field of each element.
    private static void readClassLoaderFields(ClassLoader classLoader, Class<?> cls,
            JSONObject jsonObject) throws Exception {
        // getDeclaredField is called on the ancestor class passed in, not on the loader's runtime
        // class, because it only finds fields declared by that exact class. A missing field
        // throws, and the caller's catch handles it.
        Field pathListField = cls.getDeclaredField(StringDecryptor.decryptString(new byte[]{},
                210));
        pathListField.setAccessible(true);
        Object pathList = pathListField.get(classLoader);
        if (pathList != null) {
            Field dexElementsField =
                    pathList.getClass()
                            .getDeclaredField(NativeDecoder.decodeString(new byte[]{}, 50));
            dexElementsField.setAccessible(true);
            // The field value is cast to Object[]; a value of any other array or object type would
            // throw ClassCastException to the caller.
            Object[] dexElements = (Object[]) dexElementsField.get(pathList);
            if (dexElements != null) {
                // The element count is put before the loop, so it survives even if reading a later
                // element's field throws.
                jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 7),
                        dexElements.length);

                StringBuilder fileBuilder = new StringBuilder();
                for (Object dexElement : dexElements) {
                    Field fileField = dexElement.getClass()
                            .getDeclaredField(NativeDecoder.decodeString(new byte[]{}, 12));
                    fileField.setAccessible(true);
                    Object dexFile = fileField.get(dexElement);
                    // Elements whose field is null or whose text starts with the decoded prefix
                    // are left out. Each kept entry is followed by the separator string, so the
                    // joined text ends with a trailing separator.
                    if (dexFile != null && !dexFile.toString()
                            .startsWith(NativeDecoder.decodeString(new byte[]{},
                                    187))) {
                        fileBuilder.append(dexFile);
                        fileBuilder.append(StringDecryptor.decryptString(
                                new byte[]{},
                                40));
                    }

                }

                // The StringBuilder itself is stored as the value; JSONObject writes it through
                // toString when the object is serialized.
                jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 124),
                        fileBuilder);
            }
        }
    }

    /**
     * Sends a prepared string as a custom event whose type and route name are both tag. The
     * provider captures both arguments and builds the request only when EventReporter calls
     * build(), so the text must already be final when this is called.
     */
    public static void reportJson(String text, String tag) {
        EventReporter.getInstance()
                .reportCustom(new RequestBodyProvider() {

                    @Override // com.bytedance.sdk.openadsdk.task.report.RequestBodyProvider
                    public RequestBuilder build() {
                        return ReportBuilder.create().setType(tag).setAppName(text);
                    }
                }, tag);
    }

    /**
     * Returns ArmorEngine's collected info, or on any failure a Base64 error payload from
     * encodeError, so callers always get a string.
     */
    public static String collectSensorInfo() {
        try {
            // When the config turns the feature off, SoftDecTool is told before collection so the
            // collector runs with it disabled; when enabled, nothing is changed here.
            if (!AdSdkManager.getConfig().isBltEnabled()) {
                SoftDecTool.setBlt(false);
            }
            return com.bytedance.sdk.component.panglearmor.ArmorEngine.collectInfo();
        } catch (Throwable th) {
            com.bytedance.sdk.component.utils.Logger.logError(th);
            return encodeError(th);
        }
    }

    /**
     * Forwards a touch event to ArmorEngine and ignores any failure, so input handling is never
     * broken by the collector.
     */
    public static void recordTouch(MotionEvent event) {
        try {
            com.bytedance.sdk.component.panglearmor.ArmorEngine.onTouchEvent(event);
        } catch (Throwable th) {
        }
    }

    /**
     * Thin wrapper that turns any failure inside ArmorEngine.getDigest into a null return, so
     * callers must check for null.
     */
    public static String getSensorDigest(String str, long time, int value, boolean isZip) {
        try {
            return com.bytedance.sdk.component.panglearmor.ArmorEngine.getDigest(str, time, value, isZip);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Records a time and value pair in ArmorEngine; failures are dropped without logging.
     */
    public static void recordTimestamp(long time, int value) {
        try {
            com.bytedance.sdk.component.panglearmor.ArmorEngine.record(time, value);
        } catch (Throwable th) {
        }
    }

    /**
     * Lists the attached USB accessories as JSON objects with four fields each. The result is
     * never null: it is empty when the manager reports no accessories.
     */
    public static JSONArray readUsbAccessories() {
        // There is no null check on the context or the service, so a missing one throws
        // NullPointerException to the caller.
        UsbManager usbManager =
                (UsbManager) SdkContext.getContext().getSystemService(NativeDecoder.decodeString(
                        new byte[]{}, 11));
        UsbAccessory[] accessoryList = usbManager.getAccessoryList();
        JSONArray jsonArray = new JSONArray();
        if (accessoryList != null) {
            for (UsbAccessory accessory : accessoryList) {
                // Null entries are skipped, and a JSONException on one accessory is logged and
                // leaves only that accessory out.
                if (accessory != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // With org.json, put with a null value removes the key, so accessory
                        // getters that return null leave their field absent from that accessory's
                        // object.
                        jsonObject.put(StringDecryptor.decryptString(new byte[]{},
                                        178),
                                accessory.getManufacturer());
                        jsonObject.put(StringDecryptor.decryptString(new byte[]{},
                                        98),
                                accessory.getModel());
                        jsonObject.put(StringDecryptor.decryptString(new byte[]{},
                                        36),
                                accessory.getDescription());
                        jsonObject.put(StringDecryptor.decryptString(new byte[]{},
                                        231),
                                accessory.getUri());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        com.bytedance.sdk.component.utils.Logger.logError(e);
                    }
                }
            }
        }

        return jsonArray;
    }

    /**
     * Reports six build values. Each is a Build constant, a separator and a system property read
     * through ArmorEngine with a default, so the local constant and the system property can be
     * compared side by side. The JSON is built lazily inside build(), at send time rather than
     * when this method is called.
     */
    public static void reportBuildInfo() {
        EventReporter.getInstance().reportCustom(new RequestBodyProvider() {

                                          @Override
                                          public RequestBuilder build() throws Exception {
                                              JSONObject jsonObject = new JSONObject();

                                              jsonObject.put(
                                                      NativeDecoder.decodeString(new byte[]{},
                                                              25),
                                                      (Build.BOARD +
                                                              NativeDecoder.decodeString(
                                                                      new byte[]{},
                                                                      17)) +
                                                      com.bytedance.sdk.component.panglearmor.ArmorEngine.getSystemProperty(
                                                              StringDecryptor.decryptString(
                                                                      new byte[]{},
                                                                      63),
                                                              NativeDecoder.decodeString(
                                                                      new byte[]{},
                                                                      212)));

                                              jsonObject.put(NativeDecoder.decodeString(
                                                              new byte[]{},
                                                              86),
                                                      (Build.MODEL +
                                                              StringDecryptor.decryptString(
                                                                      new byte[]{},
                                                                      11)) +
                                                      com.bytedance.sdk.component.panglearmor.ArmorEngine.getSystemProperty(
                                                              StringDecryptor.decryptString(
                                                                      new byte[]{},
                                                                      86),
                                                              StringDecryptor.decryptString(
                                                                      new byte[]{},
                                                                      138)));

                                              jsonObject.put(NativeDecoder.decodeString(
                                                              new byte[]{}, 164),
                                                      (Build.VERSION.RELEASE +
                                                              StringDecryptor.decryptString(
                                                                      new byte[]{},
                                                                      37)) +
                                                      com.bytedance.sdk.component.panglearmor.ArmorEngine.getSystemProperty(
                                                              StringDecryptor.decryptString(
                                                                      new byte[]{},
                                                                      244),
                                                              StringDecryptor.decryptString(
                                                                      new byte[]{},
                                                                      147)));

                                              jsonObject.put(NativeDecoder.decodeString(
                                                              new byte[]{},
                                                                      193),
                                                      (Build.MANUFACTURER + StringDecryptor.decryptString(new byte[]{}, 237) + com.bytedance.sdk.component.panglearmor.ArmorEngine.getSystemProperty(NativeDecoder.decodeString(new byte[]{}, 205), StringDecryptor.decryptString(new byte[]{}, 46))));

                                              jsonObject.put(
                                                      StringDecryptor.decryptString(new byte[]{},
                                                              245),
                                                      (Build.DISPLAY +
                                                              StringDecryptor.decryptString(
                                                                      new byte[]{},
                                                                      161)) +
                                                      com.bytedance.sdk.component.panglearmor.ArmorEngine.getSystemProperty(
                                                              NativeDecoder.decodeString(
                                                                      new byte[]{},
                                                                      161),
                                                              StringDecryptor.decryptString(
                                                                      new byte[]{},
                                                                      66)));

                                              // Multiplication binds tighter than concatenation,
                                              // so the parsed property is multiplied by 1000
                                              // before it is appended as text. For example, a
                                              // property of "5" appends "5000" after Build.TIME
                                              // and the separator. A non-numeric property makes
                                              // Long.parseLong throw out of build().
                                              jsonObject.put(NativeDecoder.decodeString(
                                                              new byte[]{},
                                                              37),
                                                      (Build.TIME +
                                                              NativeDecoder.decodeString(
                                                                      new byte[]{}, 164)) +
                                                      Long.parseLong(
                                                              com.bytedance.sdk.component.panglearmor.ArmorEngine.getSystemProperty(
                                                                      NativeDecoder.decodeString(
                                                                              new byte[]{},
                                                                              97),
                                                                      StringDecryptor.decryptString(
                                                                              new byte[]{},
                                                                              46))) *
                                                      1000L);

                                              return ReportBuilder.create()
                                                      .setType(NativeDecoder.decodeString(
                                                              new byte[]{},
                                                              106))
                                                      .setAppName(jsonObject.toString());
                                          }
                                      }, NativeDecoder.decodeString(new byte[]{},
                                              156));
    }

    /**
     * Returns ReportInfoLoader's result only when the settings enable it; a disabled setting, a
     * null result or any thrown error all give null.
     */
    public static ReportInfo fetchReportInfo() {
        try {
            if (SdkContext.getSettings().isReportInfoEnabled()) {
                ReportInfo reportInfo = ReportInfoLoader.load();
                if (reportInfo != null) {
                    return reportInfo;
                }
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Packs a throwable into JSON, with a fixed code 3, its text, the stack trace and the cause,
     * and returns it as Base64 of the bytes in the decoded charset. String.valueOf turns a missing
     * cause into the text "null" rather than dropping the key.
     */
    public static String encodeError(Throwable e) {
        try {
            JSONObject errorInfo = new JSONObject();
            errorInfo.put(StringDecryptor.decryptString(new byte[]{},
                    117), 3);
            errorInfo.put(NativeDecoder.decodeString(
                    new byte[]{},
                    90), e.toString());
            errorInfo.put(NativeDecoder.decodeString(
                    new byte[]{},
                    196), Arrays.toString(e.getStackTrace()));
            errorInfo.put(StringDecryptor.decryptString(
                    new byte[]{},
                    40), String.valueOf(e.getCause()));

            // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks, so callers get
            // multi-line text for long payloads.
            return Base64.encodeToString(
                    errorInfo.toString().getBytes(StringDecryptor.decryptString(
                            new byte[]{},
                            113)),
                    0);
        } catch (Throwable th) {
            com.bytedance.sdk.component.utils.Logger.logError(th);
            // When encoding itself fails, a fixed decoded string is returned so the caller still
            // gets a non-null value.
            return NativeDecoder.decodeString(new byte[]{}, 206);
        }
    }

    /**
     * buildExtraInfo and collectSensorInfo run every time; the four network reports run only when
     * device reporting is enabled in settings. The reports are queued through EventReporter in the
     * order class scan, class loader, build info, device info.
     */
    public static void collectAll() {
        buildExtraInfo();
        collectSensorInfo();
        if (SdkContext.getSettings().isDeviceReportEnabled()) {
            scanClasses();
            reportClassLoaderInfo();
            reportBuildInfo();
            reportDeviceInfo();
        }
    }

    /**
     * Returns whatever loading the configured public key into SignatureVerifier returns; any
     * thrown error is logged and gives false.
     */
    public static boolean isSensorAvailable() {
        String publicKey = SdkContext.getSettings().getPublicKey();
        try {
            return com.bytedance.sdk.component.panglearmor.SignatureVerifier.loadPublicKey(publicKey);
        } catch (Throwable e) {
            com.bytedance.sdk.component.utils.Logger.logError(e);
            return false;
        }
    }

    /**
     * Builds ArmorEngine options from the context, the SDK version and a decoded string, enables
     * them and attaches a ReportListener before init. sampleSensors does nothing while
     * ArmorEngine.getConfig() returns null.
     */
    public static void initSensors(Context context) {
        com.bytedance.sdk.component.panglearmor.config.ArmorOptions config =
                new com.bytedance.sdk.component.panglearmor.config.ArmorOptions(context,
                        SdkVersion.getVersion(context),
                        NativeDecoder.decodeString(new byte[]{},
                                30)).setEnabled(true);
        config.setListener(new ReportListener());
        com.bytedance.sdk.component.panglearmor.ArmorEngine.init(config.build());
    }

    /**
     * Bridges ArmorEngine callbacks into reports: results go out as event 10001 and named events
     * go out through reportJson.
     */
    public static class ReportListener implements com.bytedance.sdk.component.panglearmor.ArmorEventListener {
        @Override // com.bytedance.sdk.component.panglearmor.ArmorEventListener
        public void onResult(long time, boolean result) {
            // The boolean is boxed explicitly because report takes the value as an object
            // parameter alongside the event code and time.
            EventReporter.getInstance().report(10001, time, Boolean.valueOf(result) , null);
        }

        @Override // com.bytedance.sdk.component.panglearmor.ArmorEventListener
        public void onEvent(String eventName, JSONObject jsonObject) {
            // Empty names and empty or null payloads are dropped, so reportJson never gets an
            // empty type or an empty body from here.
            if (!TextUtils.isEmpty(eventName) && jsonObject != null && jsonObject.length() > 0) {
                reportJson(jsonObject.toString(), eventName);
            }
        }
    }

    /**
     * Sends a JSON payload to the plugin service under a decoded topic and handles the reply. It
     * returns early if the payload is null, component 10003 is not registered, or the service
     * cannot be loaded or is not ready. prepare() is called before sendEvent on every send.
     */
    public static void reportToPlugin(JSONObject jsonObject) {
        String topic;
        if (jsonObject == null) {
            return;
        }

        if (SdkContext.getComponent(10003) == null) {
            return;
        }
        PluginService pluginService = AutoService.load(PluginService.class);
        if (pluginService == null || !pluginService.isReady()) {
            return;
        }
        pluginService.prepare();
        topic = NativeDecoder.decodeString(new byte[]{}, 173);
        pluginService.sendEvent(topic, jsonObject,
                new BaseInvokeHandler() {
                    @Override // com.bytedance.sdk.openadsdk.core.plugin2.BaseInvokeHandler
                    public PluginValueSet handleEventCall(int callstream,
                            DeviceReport requets) {
                        // The handler returns the plugin's value set only when the result is
                        // present and successful with values; every other reply yields null.
                        PluginResult responses = requets.getResult();
                        if
                                (responses != null) {
                            PluginValueSet responseData = responses.getValues();
                            if
                                    (responses.isSuccess() &&
                                            responseData != null) {
                                // Index 2 of the value set is read as a JSONObject; when it is
                                // absent, the values are still returned unchanged.
                                JSONObject loggerMiss = responseData.objectValue(
                                        2,
                                        JSONObject.class);
                                if (loggerMiss != null) {
                                    NativeDecoder.decodeString(new byte[]{},
                                            77);
                                    try {
                                        JSONArray keyArr =
                                                loggerMiss.getJSONArray
                                                        (NativeDecoder.decodeString(
                                                                new byte[]{},
                                                                192));
                                        // Only an array of exactly one element is used: its first
                                        // value as a double, together with the current time, goes
                                        // to SoftDecTool.ua. optDouble gives NaN for a non-numeric
                                        // entry, and a missing key throws JSONException, which is
                                        // swallowed without affecting the returned value.
                                        if
                                                (keyArr.length() == 1) {
                                            SoftDecTool.ua(keyArr.optDouble(0),
                                                    System.currentTimeMillis());
                                            StringDecryptor.decryptString(
                                                    new byte[]{},
                                                    238);
                                            double ml =
                                                    SoftDecTool.acs;
                                        }
                                    } catch (JSONException e) {
                                    }
                                }
                                return responseData;
                            }
                        }
                        return null;
                    }
                });
    }

    // Splits the input into two timestamps and a signature, verifies the signature and
    // compares the difference of the timestamps with the tolerance.
    public static int checkTimeSkew(String text) {
        // Starts as resultOk and is returned only when the signature is valid and the skew is
        // within tolerance.
        int result = resultOk;

        if (text == null || text.isEmpty()) {
            return resultMismatch;
        }

        int separatorIdx = text.indexOf(NativeDecoder.decodeString(new byte[]{}, 84));
        // indexOf returns -1 when the separator is missing and 0 when the text starts with it;
        // both mean there is no local timestamp, so both give resultMismatch.
        if (separatorIdx <= 0) {
            return resultMismatch;
        }

        String localTimestamp = text.substring(0, separatorIdx);
        String serverPart;
        String signature;
        String payload = text.substring(separatorIdx + 1);

        int tabIdx = payload.indexOf(StringDecryptor.decryptString(new byte[]{}, 68));
        // The same rule applies to the second separator: the server part must be non-empty, while
        // the signature after it may be empty and is left to the verifier to reject.
        if (tabIdx <= 0) {
            return resultMismatch;
        }

        serverPart = payload.substring(0, tabIdx);
        signature = payload.substring(tabIdx + 1);

        // These parses run before the try block, so a non-numeric timestamp throws
        // NumberFormatException to the caller rather than returning resultMismatch.
        long localTime = Long.valueOf(localTimestamp);
        long remoteTime = Long.valueOf(serverPart);

        // A positive value means the local clock is ahead. For example, local 10500 and remote
        // 10000 give 500, which exceeds 300 and returns resultDrift, while 10200 against 10000
        // gives 200 and stays resultOk.
        long skewMillis = localTime - remoteTime;

        try {
            // The signed content is the server timestamp text joined with the app id by a decoded
            // separator; the local timestamp is not covered by the signature.
            String signContent = serverPart +
                    NativeDecoder.decodeString(new byte[]{}, 171) +
                    AppInfoProvider.getAppId();
            boolean sigValid =
                    com.bytedance.sdk.component.panglearmor.SignatureVerifier.verify(signContent, signature);
            // The signature is checked before the skew, so a bad signature gives resultMismatch
            // even when the clocks agree.
            if (!sigValid) {
                return resultMismatch;
            }

            if (Math.abs(skewMillis) > toleranceMillis) {
                return resultDrift;
            }

            return result;
        } catch (Throwable th) {
            return resultMismatch;
        }
    }

    /**
     * Sends the found class names as one JSON field holding the list's toString form, such as "[a,
     * b]". The provider captures the list, so it must not change before EventReporter builds the
     * request.
     */
    private static void reportClasses(final List<String> classes) {
        if (classes != null && classes.size() > 0) {
            EventReporter.getInstance().reportCustom(new RequestBodyProvider() {
                @Override public RequestBuilder build() throws Exception {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecryptor.decryptString(
                            new byte[]{},
                            101), classes.toString());
                    return ReportBuilder.create()
                            .setType(NativeDecoder.decodeString(
                                    new byte[]{},
                                    207))
                            .setAppName(jsonObject.toString());
                }
            }, StringDecryptor.decryptString(new byte[]{}, 0));
        }
    }

    // Starts sensor collection when the counter hits the sample step, the interval has passed
    // and the collector is enabled but not yet registered.
    public static void sampleSensors(int counter, int source) {
        // Does nothing until ArmorEngine has a config, and nothing when sampling is off in the SDK
        // config.
        if (com.bytedance.sdk.component.panglearmor.ArmorEngine.getConfig() == null) {
            return;
        }
        if (!AdSdkManager.getConfig().isSensorSamplingEnabled()) {
            return;
        }

        long now = System.currentTimeMillis();

        boolean enabled = SensorConfig.getInstance().isEnabled();

        // Hits on the first call and then every sample-count calls: with a count of 5, counters 1,
        // 6 and 11 hit. The remainder is taken in long, and getSampleCount must be non-zero or the
        // division throws ArithmeticException.
        boolean sampleHit =
                ((long) (counter - 1)) % SensorConfig.getInstance().getSampleCount() == 0;

        long lastSample = SensorCollector.getInstance().getLastSampleTime();
        // The gap must be strictly greater than the interval: with an interval of 1000, a gap of
        // exactly 1000 ms does not pass.
        boolean timeOk = now - lastSample > SensorConfig.getInstance().getIntervalMillis();

        boolean registered = SensorCollector.getInstance().isRegistered();

        SensorConfig.getInstance();
        SensorConfig.getInstance();
        SensorConfig.getInstance();
        SensorConfig.getInstance();

        double ml = SoftDecTool.acs;
        long cistatus = SoftDecTool.act;

        // Collection starts only when the counter hits, the interval has passed and sampling is
        // enabled, and only if the collector is not already registered.
        if (sampleHit && timeOk && enabled) {
            if (!registered) {
                // The callback is built and set on the collector once; later calls reuse it, so
                // the source captured by the first call is the one tagged on every later sample.
                if (reportCallback == null) {
                    reportCallback = new SensorCollector.ReportCallback() {

                        @Override
                        public void onReport(JSONObject data) {
                            if (null != data) {
                                try {
                                    String topic = NativeDecoder.decodeString(new byte[]{}
                                            , 47);
                                    // The source id is added to each sample under a decoded key;
                                    // if that put fails, the sample is still forwarded without it.
                                    data.put(topic, source);
                                } catch (JSONException e) {

                                }
                                // Each sample goes both to the plugin service and to the event
                                // reporter, and the plugin call comes first.
                                reportToPlugin(data);
                                reportJsonObject(data);
                            }
                        }
                    };
                    SensorCollector.getInstance().setListener(reportCallback);
                }

                String threadName =
                        StringDecryptor.decryptString(new byte[]{}, 83);
                // Registration runs on the thread pool so the calling thread does not wait for
                // sensor setup.
                ThreadPool.execute(new NamedRunnable(threadName) {

                    @Override
                    public void run() {
                        SensorCollector.getInstance().register();
                    }
                });
            }
        }
    }

    /**
     * Sends a JSON object as a custom event under fixed decoded type and route names; null is
     * ignored. The object is serialized only inside build(), so changes made after this call but
     * before sending are included.
     */
    public static void reportJsonObject(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        EventReporter.getInstance().reportCustom(new RequestBodyProvider() {
            @Override public RequestBuilder build() throws Exception {
                return ReportBuilder.create()
                        .setType(NativeDecoder.decodeString(
                                new byte[]{},
                                159))
                        .setAppName(jsonObject.toString());
            }
        }, NativeDecoder.decodeString(new byte[]{},
                50));
    }
}
