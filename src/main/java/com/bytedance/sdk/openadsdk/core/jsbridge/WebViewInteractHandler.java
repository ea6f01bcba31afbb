/*
 * Serves five bridge calls that control the ad's web view and sizing. Each instance is bound at
 * registration to one action string and shares the same SSWebView and AdModel. handle maps the
 * action to one case: hiding the view, showing it, reporting whether it is visible, passing a
 * two-number size to the model, or passing two optional number pairs as size limits. Visibility
 * changes are posted through ThreadPool while the interact component is notified, and each call
 * returns a JSON object that may carry one result flag.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeMethod;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.ViewUtils;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractComponent2;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewInteractHandler extends BridgeMethod<JSONObject, JSONObject> {
    private String action;
    private AdModel controller;
    private SSWebView webView;

    public WebViewInteractHandler(SSWebView webView, String action, AdModel adModel) {
        this.webView = webView;
        this.action = action;
        this.controller = adModel;
    }

    /**
     * Static accessors that the posted Runnables use to reach the handler's fields.
     */
    public static AdModel getController(WebViewInteractHandler handler) {
        return handler.controller;
    }

    public static SSWebView getWebView(WebViewInteractHandler handler) {
        return handler.webView;
    }

    public static void register(BridgeSession bridgeSession, SSWebView webView, AdModel adModel) {
        bridgeSession.register(StringDecryptor.decryptString(new byte[0], 175), new WebViewInteractHandler(webView, StringDecryptor.decryptString(new byte[0], 133), adModel));
        bridgeSession.register(NativeDecoder.decodeString(new byte[0], 127), new WebViewInteractHandler(webView, NativeDecoder.decodeString(new byte[0], 187), adModel));
        bridgeSession.register(StringDecryptor.decryptString(new byte[0], 14), new WebViewInteractHandler(webView, StringDecryptor.decryptString(new byte[0], 138), adModel));
        bridgeSession.register(NativeDecoder.decodeString(new byte[0], 93), new WebViewInteractHandler(webView, StringDecryptor.decryptString(new byte[0], 152), adModel));
        bridgeSession.register(StringDecryptor.decryptString(new byte[0], 68), new WebViewInteractHandler(webView, NativeDecoder.decodeString(new byte[0], 99), adModel));
    }

    @Override
    @Nullable
    public JSONObject handle(@NonNull JSONObject params, @NonNull CallContext context) throws Exception {
        char c;
        JSONObject result = new JSONObject();
        String currentAction = this.action;
        // The hash picks a candidate and equals confirms it. Any mismatch leaves c at 65535, which
        // matches no branch below, so the call returns an empty object.
        switch (currentAction.hashCode()) {
            case -2131947567:
                if (currentAction.equals(NativeDecoder.decodeString(new byte[0], 226))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -1677626467:
                if (currentAction.equals(StringDecryptor.decryptString(new byte[0], 184))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case -1516905438:
                if (currentAction.equals(StringDecryptor.decryptString(new byte[0], 192))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -120664351:
                if (currentAction.equals(StringDecryptor.decryptString(new byte[0], 148))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1756338852:
                if (currentAction.equals(StringDecryptor.decryptString(new byte[0], 175))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        if (c == 0) {
            // The view is set to GONE (8) in the posted task, while the component is told right
            // away. The flag in the result therefore reflects only whether a component existed to
            // notify.
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    WebViewInteractHandler.getWebView(WebViewInteractHandler.this).setVisibility(8);
                }
            });
            InteractComponent2 iaComponent = this.controller.getInteractComponent();
            if (iaComponent != null) {
                iaComponent.onWebViewHidden();
                result.put(NativeDecoder.decodeString(new byte[0], 198), true);
            } else {
                result.put(NativeDecoder.decodeString(new byte[0], 120), false);
            }
        } else if (c != 1) {
            if (c != 2) {
                if (c == 3) {
                    JSONArray values = params.optJSONArray(StringDecryptor.decryptString(new byte[0], 70));
                    // Exactly two values are required; any other length, or a missing array,
                    // leaves the model's size unchanged. Non-numeric entries read as 0 through
                    // optInt.
                    if (values != null && values.length() == 2) {
                        int first = values.optInt(0);
                        int second = values.optInt(1);
                        AdModel adModel = this.controller;
                        if (adModel != null) {
                            adModel.setSize(first, second);
                        }
                    }
                } else if (c == 4) {
                    JSONArray firstPair = params.optJSONArray(StringDecryptor.decryptString(new byte[0], 185));
                    JSONArray secondPair = params.optJSONArray(StringDecryptor.decryptString(new byte[0], 137));
                    // missing or malformed pairs fall back to Integer.MAX_VALUE
                    int secondPairStart = Integer.MAX_VALUE;
                    int firstPairStart;
                    int firstPairEnd;
                    // A pair counts only if it has exactly two entries. For example, a missing
                    // first pair and a second pair [100, 200] send MAX_VALUE, MAX_VALUE, 100, 200
                    // to setSizeLimits.
                    if (firstPair != null && firstPair.length() == 2) {
                        firstPairStart = firstPair.optInt(0);
                        firstPairEnd = firstPair.optInt(1);
                    } else {
                        firstPairEnd = Integer.MAX_VALUE;
                        firstPairStart = Integer.MAX_VALUE;
                    }
                    int secondPairEnd;
                    if (secondPair != null && secondPair.length() == 2) {
                        secondPairStart = secondPair.optInt(0);
                        secondPairEnd = secondPair.optInt(1);
                    } else {
                        // secondPairStart already holds MAX_VALUE from its declaration, so only
                        // the end needs setting here.
                        secondPairEnd = Integer.MAX_VALUE;
                    }
                    AdModel adModel = this.controller;
                    if (adModel != null) {
                        adModel.setSizeLimits(firstPairStart, firstPairEnd, secondPairStart, secondPairEnd);
                    }
                }
            } else {
                // The view is checked with ViewUtils.isViewVisible using the arguments 50 and 5.
                // The XOR then inverts the bit, so the page receives 1 when the view is not
                // visible and 0 when it is.
                int visible = ViewUtils.isViewVisible(this.webView, 50, 5) ? 1 : 0;
                result.put(StringDecryptor.decryptString(new byte[0], 104), visible ^ 1);
            }
        } else if (this.webView != null) {
            result.put(StringDecryptor.decryptString(new byte[0], 124), true);
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    if (WebViewInteractHandler.getWebView(WebViewInteractHandler.this) != null) {
                        WebViewInteractHandler.getWebView(WebViewInteractHandler.this).setVisibility(0);
                    }
                    // The component is notified inside the same task, after the view has been made
                    // VISIBLE (0).
                    InteractComponent2 iaComponent = WebViewInteractHandler.getController(WebViewInteractHandler.this).getInteractComponent();
                    if (iaComponent != null) {
                        iaComponent.onWebViewShown();
                    }
                }
            });
        } else {
            // Without a web view, the show call reports false and schedules nothing.
            result.put(StringDecryptor.decryptString(new byte[0], 244), false);
        }
        // Unmatched actions and both size cases return this object empty.
        return result;
    }

}
