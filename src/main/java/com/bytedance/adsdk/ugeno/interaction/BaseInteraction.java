/*
 * Base for handlers that turn view events into listener callbacks, plus a factory that builds
 * handlers from JSON. The factory parses an ActionData and picks either a BuiltInInteraction or a
 * handler from a creator registered in adContainer. It then calls setView, setConfig and bind in
 * that order. bind copies the widget id, name, type, category and extras out of the config's Info
 * into public fields, which subclasses read in handleEvent; the listener is set separately and
 * receives the view, widget id and payload.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.event.ActionData;
import com.bytedance.adsdk.ugeno.event.InteractionCreator;
import com.bytedance.adsdk.ugeno.event.InteractionListener;
import com.bytedance.adsdk.ugeno.event.adContainer;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public abstract class BaseInteraction {
    public Context context;
    public ActionData.Info configItem;
    public InteractionListener listener;
    public String name;
    public BaseView view;
    public String category;
    public String widgetId;
    public String type;
    public ActionData config;
    public Map<String, String> extras;

    /**
     * Touch-based subclasses expect a MotionEvent as the first argument; the boolean result goes
     * back to whoever delivered the event.
     */
    public abstract boolean handleEvent(Object... objArr);

    public BaseInteraction(Context context) {
        this.context = context;
    }

    public String getType() {
        return this.type;
    }

    public String getWidgetId() {
        return this.widgetId;
    }

    public void setView(BaseView baseView) {
        this.view = baseView;
    }

    /**
     * Needs setConfig first; when Info is null only configItem changes and the other fields keep
     * their earlier values.
     */
    public void bind() {
        this.configItem = this.config.getInfo();
        ActionData actionData = this.config;
        if (actionData == null) {
            return;
        }
        ActionData.Info info = actionData.getInfo();
        this.configItem = info;
        if (info == null) {
            return;
        }
        this.extras = info.getExtras();
        this.widgetId = this.configItem.getWidgetId();
        this.name = this.configItem.getName();
        this.type = this.configItem.getType();
        this.category = this.configItem.getCategory();
    }

    public void setConfig(ActionData actionData) {
        this.config = actionData;
    }

    public void setListener(InteractionListener interactionListener) {
        this.listener = interactionListener;
    }

    public static class InteractionFactory {
        /**
         * Returns null when the view or first JSON object is null, when parsing gives no data or
         * no Info, or when no creator is registered for the chosen key.
         */
        public static BaseInteraction create(Context context, BaseView baseView, JSONObject jSONObject, JSONObject jSONObject2) {
            String creatorKey;
            if (baseView != null && jSONObject != null) {
                ActionData actionData = ActionData.parse(jSONObject, jSONObject2);
                if (actionData == null) {
                    return null;
                }
                ActionData.Info info = actionData.getInfo();
                if (info == null) {
                    return null;
                }
                String actionName = info.getName();
                // An action name equal to this decoded value skips the creator lookup entirely.
                if (TextUtils.equals(actionName, StringDecryptor.decryptString(new byte[]{}, 142))) {
                    BaseInteraction builtIn = new BuiltInInteraction(context);
                    builtIn.setView(baseView);
                    builtIn.setConfig(actionData);
                    builtIn.bind();
                    return builtIn;
                }
                // Named actions are looked up by category, the rest by widget id
                if (!TextUtils.isEmpty(actionName) && !TextUtils.equals(actionName, NativeDecoder.decodeString(new byte[]{}, 163))) {
                    creatorKey = info.getCategory();
                } else {
                    creatorKey = info.getWidgetId();
                }
                InteractionCreator creator = adContainer.get(creatorKey);
                if (creator == null) {
                    return null;
                }
                // Each call gets a new handler from the creator, wired in the same order as the
                // built-in case so bind sees the config.
                BaseInteraction interaction = creator.create(context);
                interaction.setView(baseView);
                interaction.setConfig(actionData);
                interaction.bind();
                return interaction;
            }
            return null;
        }
    }
}
