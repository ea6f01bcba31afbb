/*
 * Maps an integer action code from script onto WidgetController calls. doWork runs dispatchAction,
 * then replies with a fresh empty object, so the reply does not show whether a code matched. Codes
 * 1 to 5 select, in order, toggleAutoPlay, resumeAutoPlay, disableInfinite, enableInfinite and
 * pauseAutoPlay. A null request or a null controller does nothing.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeCallback;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.SimpleBridgeHandler;
import com.bytedance.sdk.openadsdk.core.widget.control.WidgetController;

import org.json.JSONObject;

public class WidgetActionHandler extends SimpleBridgeHandler<JSONObject, JSONObject> {
    private WidgetController widgetController;

    public WidgetActionHandler(WidgetController controller) {
        this.widgetController = controller;
    }

    public JSONObject emptyResult() {
        return new JSONObject();
    }

    public static void register(BridgeSession session, WidgetController controller) {
        session.register(NativeDecoder.decodeString(new byte[]{}, 16), new WidgetActionHandler(controller));
    }

    @Override
    public JSONObject doWork(JSONObject jsonObject, BridgeCallback callback) throws Exception {
        // If a controller method throws, the exception leaves doWork before the empty reply is
        // built.
        dispatchAction(jsonObject); // 执行action
        return emptyResult(); // action正常执行，返回空对象字典
    }

    /**
     * 根据动作类型调用组件对应的方法
     */
    private void dispatchAction(JSONObject params) {
        if (params == null || widgetController == null) return;

        // optInt defaults to 0 when the key is missing, and 0 matches no case.
        int action = params.optInt(NativeDecoder.decodeString(new byte[]{}, 155));

        // There is no default branch, so unknown codes such as 6 are ignored silently.
        switch (action) {
            case 1:
                widgetController.toggleAutoPlay(null);
                break;
            case 2:
                widgetController.resumeAutoPlay(null);
                break;
            case 3:
                widgetController.disableInfinite();
                break;
            case 4:
                widgetController.enableInfinite(null);
                break;
            case 5:
                widgetController.pauseAutoPlay(null);
                break;
        }
    }

}
