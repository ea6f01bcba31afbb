/*
 * Bridges calls from the live-streaming plugin into a LiveRoomAdManager and the event report
 * pipeline. A call arrives through apply as a SparseArray, and handleCall wraps it into a
 * PluginValueSet and branches on the command number stored at index -99999987. Command 0 goes to
 * dispatchCommand, which picks a handler by the string at index 0; command 1 builds an event
 * report; commands 2 and 3 push state codes to the controller. Every handler reads its arguments
 * from fixed indexes of the same value set, and most catch and log their own exceptions so the
 * call returns normally.
 */
package com.bytedance.sdk.openadsdk.core.live.jsbridge;

import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.core.device2.AdSlotJson;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.live.ad.LiveRoomAdManager;
import com.bytedance.sdk.openadsdk.core.event.ReportBuilder;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;

import java.util.Map;
import java.util.function.Function;

import app.bridge.values.proto.builder.util.AdInfo2;
import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理直播插件的调用
 */
public class LiveJsHandler implements Function {

    /**
     * Target of every state update, event, message, click and live result the plugin sends; being
     * final, all handlers act on the instance passed to the constructor.
     */
    public final LiveRoomAdManager controller;

    public LiveJsHandler(LiveRoomAdManager controller) {
        this.controller = controller;
    }

    /**
     * Resolves the slot id with parseId, builds an AdData for it and returns whatever
     * SdkContext.query gives back. A null id short-circuits to null, and any Throwable, including
     * a cast or number-format failure inside parseId, is logged with its message and also ends in
     * null.
     */
    private Object queryInfo(PluginValueSet values) {
        Integer id;
        try {
            id = parseId(values);
            if (id == null) {
                return null;
            }
            AdData slot = AdSlotJson.createSlotById(id);
            return SdkContext.getInstance().query(slot);
        } catch (Throwable e) {
            Logger2.logMessage(NativeDecoder.decodeString(new byte[]{}, 165),
                    StringDecryptor.decryptString(new byte[]{}, 75) + e.getMessage());
        }
        return null;
    }

    /**
     * The id's shape depends on the app id from LiveAdManager: after the replaceAll (its first
     * argument is a regular expression), an app id with the checked prefix means the id is the
     * first element of an array at index 1; otherwise it is text under one key of a map at index
     * 1. A null app id or an empty or missing array or map gives null.
     */
    private Integer parseId(PluginValueSet values) {
        String appId = LiveAdManager.getInstance().getAppId();
        if (appId == null) {
            return null;
        }
        appId = appId.replaceAll(NativeDecoder.decodeString(new byte[]{}, 142), "");
        Integer id;
        if (appId.startsWith(NativeDecoder.decodeString(new byte[]{}, 228))) {
            Object[] arrValue = values.arrayValue(1, Object[].class);
            if (arrValue == null || arrValue.length == 0) {
                return null;
            }
            // Cast directly, so a non-Integer first element throws ClassCastException, which the
            // caller queryInfo catches.
            id = (Integer) arrValue[0];
        } else {
            Map<String, String> aidMap = values.objectValue(1, Map.class);
            if (aidMap == null || aidMap.size() == 0) {
                return null;
            }
            String aid = aidMap.get(StringDecryptor.decryptString(new byte[]{}, 107));
            // A missing key or non-numeric text makes Integer.valueOf throw NumberFormatException,
            // handled in queryInfo.
            id = Integer.valueOf(aid);
        }
        return id;
    }

    /**
     * Passes the map at index 1 to controller.handleEvent unchanged; any failure is only logged.
     */
    private void applyParams(PluginValueSet values) {
        try {
            Map<String, String> params = values.objectValue(1, Map.class);
            controller.handleEvent(params);
        } catch (Exception e) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 143), e);
        }
    }

    /**
     * Same pattern as applyParams, but the map goes to controller.handleMessage.
     */
    private void applySettings(PluginValueSet values) {
        try {
            Map<String, String> message = values.objectValue(1, Map.class);
            controller.handleMessage(message);
        } catch (Exception e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 175), e);
        }
    }

    /**
     * Starts from code 2 and drops to -3 when the check entry of the map at index 1 is missing, is
     * not "true" (parseBoolean ignores case and treats all other text as false), or reading fails.
     * For example "TRUE" keeps 2 with no message, "no" gives -3 with a fixed message, and a null
     * map throws, giving -3 with the exception text. The result is always sent as forced.
     */
    private void reportCheck(PluginValueSet values) {
        String errMsg = null;
        int code = 2;
        try {
            Map<String, String> checkMap = values.objectValue(1, Map.class);
            String checkResult = checkMap.get(StringDecryptor.decryptString(new byte[]{}, 86));
            if (checkResult == null) {
                code = -3;
            } else if (!Boolean.parseBoolean(checkResult)) {
                code = -3;
                errMsg = StringDecryptor.decryptString(new byte[]{}, 139);
            }
        } catch (Exception e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 126), e);
            errMsg = e.getMessage();
            code = -3;
        }
        controller.updateState(code, errMsg, true);
    }

    /**
     * Any nonzero state counts as success: "0" passes false, "2" passes true. Missing or
     * non-numeric state text throws before onLiveResult, so the failure is only logged.
     */
    private void handleFlag(PluginValueSet values) {
        try {
            Map<String, String> info = values.objectValue(1, Map.class);
            String stateText = info.get(NativeDecoder.decodeString(new byte[]{}, 36));
            int state = Integer.valueOf(stateText);
            String value = info.get(StringDecryptor.decryptString(new byte[]{}, 68));
            controller.onLiveResult(state != 0, value);
        } catch (Exception e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 23), e);
        }
    }

    /**
     * A null or empty key returns null. Only two branches return a value, the constant 7010 and
     * queryInfo's result; the others run a handler and fall through to null, as do unknown keys.
     */
    private Object dispatchCommand(PluginValueSet values) {
        String key = values.stringValue(0);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // 先比较哈希值，再与解密后的命令名比较
        switch (key.hashCode()) {
            case 1186389324:
                if (key.equals(NativeDecoder.decodeString(new byte[]{}, 26))) {
                    return 7010;
                }
                break;
            case 1388496268:
                if (key.equals(StringDecryptor.decryptString(new byte[]{}, 21))) {
                    handleFlag(values);
                }
                break;
            case -955478604:
                if (key.equals(NativeDecoder.decodeString(new byte[]{}, 188))) {
                    return queryInfo(values);
                }
                break;
            case -366799433:
                if (key.equals(NativeDecoder.decodeString(new byte[]{}, 176))) {
                    applySettings(values);
                }
                break;
            case -1828730287:
                if (key.equals(StringDecryptor.decryptString(new byte[]{}, 230))) {
                    applyParams(values);
                }
                break;
            case 862273347:
                if (key.equals(NativeDecoder.decodeString(new byte[]{}, 187))) {
                    reportCheck(values);
                }
                break;
            case 1979487267:
                if (key.equals(StringDecryptor.decryptString(new byte[]{}, 117))) {
                    updateParams(values);
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * A null map is ignored. There is no try/catch here, so an exception from objectValue or
     * handleClick propagates up through dispatchCommand and handleCall to the caller.
     */
    private void updateParams(PluginValueSet values) {
        Map<String, String> message = values.objectValue(1, Map.class);
        if (message == null) {
            return;
        }
        controller.handleClick(message);
    }

    /**
     * The argument must be a SparseArray or null; another type throws ClassCastException here,
     * while null makes handleCall return null.
     */
    @Override
    public Object apply(Object o) {
        return handleCall((SparseArray<Object>) o);
    }


    /**
     * Copies the map into a JSONObject, where putOpt skips entries whose value is null, then
     * builds a report whose value and extra come from two of those entries; optString gives an
     * empty string when an entry is absent. Exceptions are logged through logException and not
     * rethrown.
     */
    public void reportEvent(boolean v3, String eventTag, String eventName, Map<String, String> values) {
        final JSONObject params = new JSONObject();
        try {
            if (values != null && !values.isEmpty()) {
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    if (!params.has(entry.getKey())) {
                        params.putOpt(entry.getKey(), entry.getValue());
                    }
                }
            }

            new ReportBuilder().setTag(eventTag)
                    .setLabel(eventName)
                    .category(NativeDecoder.decodeString(new byte[]{}, 40))
                    .value(params.optString(StringDecryptor.decryptString(new byte[]{}, 77)))
                    .extra(params.optString(NativeDecoder.decodeString(new byte[]{}, 252)))
                    .send(new ReportCallback() {
                        @Override
                        public void onReport(JSONObject finalParam) throws JSONException {
                            // The callback edits the final parameter object; each of the two
                            // entries is copied only when its text in params is non-empty.
                            if (!TextUtils.isEmpty(params.optString(NativeDecoder.decodeString(new byte[]{}, 119)))) {
                                finalParam.put(StringDecryptor.decryptString(new byte[]{}, 193), params.optString(StringDecryptor.decryptString(new byte[]{}, 141)));
                            }
                            if (!TextUtils.isEmpty(params.optString(NativeDecoder.decodeString(new byte[]{}, 130)))) {
                                finalParam.put(NativeDecoder.decodeString(new byte[]{}, 10), params.optString(StringDecryptor.decryptString(new byte[]{}, 70)));
                            }

                            // The fixed default is written only when the checked key is not
                            // already in the final parameters, so an existing entry there is kept.
                            if (!finalParam.has(NativeDecoder.decodeString(new byte[]{}, 38))) {
                                finalParam.putOpt(NativeDecoder.decodeString(new byte[]{}, 191), NativeDecoder.decodeString(new byte[]{}, 160));
                            }
                        }
                    });
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * 读取指定位置的Map，判断其中的标记是否为true
     *
     * @param adInfo 插件传入的参数
     * @param key    Map所在的位置
     * @return 标记存在且为true时返回true
     */
    private boolean readBooleanFlag(PluginValueSet adInfo, int key) {
        try {
            Map<String, String> info = adInfo.objectValue(key, Map.class);
            if (info != null
                    && info.containsKey(StringDecryptor.decryptString(new byte[]{}, 233))
                    && Boolean.parseBoolean(String.valueOf(info.get(StringDecryptor.decryptString(new byte[]{}, 29))))
            ) {
                return true;
            }
        } catch (Throwable e) {
            // ignored
        }
        // Any failure, such as a non-map value at that index, reads as false.
        return false;
    }


    /**
     * Only command 0 can return a non-null value; commands 1, 2 and 3 act through the controller
     * or the report pipeline, and unknown commands do nothing.
     */
    public Object handleCall(SparseArray<Object> array) {
        if (array == null) {
            return null;
        }
        final PluginValueSet values = AdInfo2.fromArray(array).toValueSet();

        // The command number sits at a reserved index, separate from the argument indexes 0 to 4
        // the handlers read.
        int cmd = values.intValue(-99999987);
        switch (cmd) {
            case 0:
                return dispatchCommand(values);
            // Code at index 0 and message at index 1 go to updateState as given, with the forced
            // flag read from a map at index 2.
            case 2: {
                int eventIndex = 0;
                int code = values.intValue(eventIndex);
                int messageIndex = 1;
                String message = values.stringValue(messageIndex);
                int callbackIndex = 2;
                boolean forced = readBooleanFlag(values, callbackIndex);
                controller.updateState(code, message, forced);
                break;
            }
            // Reads a boolean, two strings and a map from indexes 0 to 3 and hands them to
            // reportEvent in that order.
            case 1: {
                int eventTagIndex = 0;
                boolean v3 = values.booleanValue(eventTagIndex);
                int eventNameIndex = 1;
                String eventName = values.stringValue(eventNameIndex);
                int eventValueIndex = 2;
                String eventValue = values.stringValue(eventValueIndex);
                int extraJsonIndex = 3;
                Map<String, String> extraJson = values.objectValue(extraJsonIndex, Map.class);
                reportEvent(v3, eventName, eventValue, extraJson);
                break;
            }
            case 3: {
                int eventIndex = 0;
                int event = values.intValue(eventIndex);
                int messageIndex = 1;
                int forcedIndex = 4;
                boolean forced = readBooleanFlag(values, forcedIndex);
                // Event 1000 sets state 5 and calls onPlayStart only when not forced; event 1001
                // sets state -2 with the message at index 1; any other event changes nothing. The
                // forced flag comes from the map at index 4.
                if (1000 == event) {
                    controller.updateState(5, null, forced);
                    if (!forced) {
                        controller.onPlayStart();
                    }
                } else if (1001 == event) {
                    controller.updateState(-2, values.stringValue(messageIndex), forced);
                }
                break;
            }
            default:
                break;
        }
        return null;
    }
}
