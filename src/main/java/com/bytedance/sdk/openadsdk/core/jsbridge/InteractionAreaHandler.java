/*
 * Handles two bridge calls about the ad's interaction area, each instance bound at registration to
 * one action string. One action returns the estimated area from the controller's
 * InteractComponent2. The other reads the first rectangle sent by the page, stores it on the
 * component and compares it with the estimated area. It then either accepts a merged area or
 * clears the interaction, and reports the outcome as an event through the controller. Every path
 * of that update action returns null.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeMethod;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.ScreenRect;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractComponent2;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractionAreaHandler extends BridgeMethod<JSONObject, JSONObject> {
    private AdInfo3 adInfo;
    private String action;
    private AdModel controller;

    public InteractionAreaHandler(AdInfo3 adInfo, AdModel adModel, String action) {
        this.adInfo = adInfo;
        this.controller = adModel;
        this.action = action;
    }

    /**
     * Registers two instances under different names, each carrying its own action string, so one
     * handle method serves both calls.
     */
    public static void register(BridgeSession bridgeSession, AdInfo3 adInfo, AdModel adModel) {
        bridgeSession.register(NativeDecoder.decodeString(new byte[0], 58), new InteractionAreaHandler(adInfo, adModel, NativeDecoder.decodeString(new byte[0], 242)));
        bridgeSession.register(StringDecryptor.decryptString(new byte[0], 173), new InteractionAreaHandler(adInfo, adModel, StringDecryptor.decryptString(new byte[0], 50)));
    }

    @Override
    @Nullable
    public JSONObject handle(@NonNull JSONObject params, @NonNull CallContext context) throws Exception {
        InteractComponent2 iaComponent = this.controller.getInteractComponent();
        String currentAction = this.action;
        // The hash picks a candidate and equals confirms it. c stays at 65535 when the action
        // matches neither string, which falls through to the null return below.
        char c = 65535;
        int hashCode = currentAction.hashCode();
        if (hashCode != 43162381) {
            if (hashCode == 988481447 && currentAction.equals(StringDecryptor.decryptString(new byte[0], 35))) {
                c = 0;
            }
        } else if (currentAction.equals(NativeDecoder.decodeString(new byte[0], 99))) {
            c = 1;
        }
        if (c != 0) {
            if (c == 1) {
                ScreenRect estimatedBounds = null;
                ScreenRect newBounds = null;
                JSONArray areas = params.optJSONArray(NativeDecoder.decodeString(new byte[0], 141));
                if (areas != null && areas.length() > 0) {
                    JSONObject firstArea = areas.getJSONObject(0);
                    if (firstArea != null) {
                        ScreenRect parsedBounds = ScreenRect.parse(firstArea);
                        if (iaComponent != null) {
                            iaComponent.setEasyPlayInteractionAreaInfo(parsedBounds);
                            // The estimate is read only when the component exists, so a non-null
                            // estimatedBounds below implies a non-null iaComponent.
                            estimatedBounds = ScreenRect.parse(iaComponent.getEstimatedInteractionAreaInfo());
                            newBounds = parsedBounds;
                        } else {
                            newBounds = parsedBounds;
                        }
                    }
                }
                // With no estimate to compare against, the parsed rectangle is passed through
                // union with null and factor 1.0. It may be null if the page sent no usable area.
                // The event is sent only when a component exists.
                if (estimatedBounds == null) {
                    if (iaComponent != null) {
                        iaComponent.updateInteractionArea(ScreenRect.union(null, newBounds), 1.0d);
                        this.controller.sendEvent(StringDecryptor.decryptString(new byte[0], 155), null);
                    }
                } else if (newBounds == null) {
                    iaComponent.updateInteractionArea(null, -1.0d);
                    iaComponent.resetInteraction();
                    this.controller.sendEvent(StringDecryptor.decryptString(new byte[0], 184), null);
                } else {
                    double intersectionArea = ScreenRect.intersectionArea(estimatedBounds, newBounds);
                    double newArea = newBounds.width * newBounds.height;
                    double estimatedArea = estimatedBounds.width * estimatedBounds.height;
                    boolean mostlyCovered = false;
                    // A zero-area estimate cannot serve as a divisor, so the two rectangles are
                    // merged with factor 1.0. A zero-area new rectangle is treated like a missing
                    // one and clears the area.
                    if (estimatedArea == 0.0d) {
                        iaComponent.updateInteractionArea(ScreenRect.union(estimatedBounds, newBounds), 1.0d);
                        this.controller.sendEvent(StringDecryptor.decryptString(new byte[0], 232), null);
                    } else if (newArea == 0.0d) {
                        iaComponent.updateInteractionArea(null, -1.0d);
                        iaComponent.resetInteraction();
                        this.controller.sendEvent(NativeDecoder.decodeString(new byte[0], 218), null);
                    } else {
                        // share of the new area that overlaps the estimated one
                        double overlapRatio = intersectionArea / newArea;
                        // Example: estimated area 100, new area 50 and intersection 45 give a
                        // ratio of 0.9, which passes the 0.8 threshold. With an intersection of 30
                        // the ratio is 0.6 and the area is cleared.
                        if (overlapRatio >= 0.8d) {
                            mostlyCovered = true;
                        }
                        String tag = NativeDecoder.decodeString(new byte[0], 71);
                        Logger2.debug(tag, new StringBuilder(StringDecryptor.decryptString(new byte[0], 178)).append(estimatedArea).append(StringDecryptor.decryptString(new byte[0], 228)).append(newArea).append(StringDecryptor.decryptString(new byte[0], 40)).append(intersectionArea).append(StringDecryptor.decryptString(new byte[0], 146)).append(overlapRatio).toString());
                        if (!mostlyCovered) {
                            iaComponent.updateInteractionArea(null, -1.0d);
                            iaComponent.resetInteraction();
                            this.controller.sendEvent(NativeDecoder.decodeString(new byte[0], 88), null);
                        } else {
                            ScreenRect union = ScreenRect.union(estimatedBounds, newBounds);
                            // The factor is the intersection minus the estimated area, relative to
                            // the estimated area. For the passing example above it is (45 - 100) /
                            // 100 = -0.55.
                            double growth = (intersectionArea - estimatedArea) / estimatedArea;
                            String eventName = NativeDecoder.decodeString(new byte[0], 39);
                            iaComponent.updateInteractionArea(union, growth);
                            this.controller.sendEvent(eventName, null);
                        }
                    }
                }
            }
            // Reached for the update action and for an unmatched action; neither returns data to
            // the page.
            return null;
        } else if (iaComponent != null) {
            return iaComponent.getEstimatedInteractionAreaInfo();
        } else {
            return null;
        }
    }

}
