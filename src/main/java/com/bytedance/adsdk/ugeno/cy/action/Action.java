/*
 * Defines the base for actions that respond to events. The constructor copies type, name and
 * params from an ActionData.Info, and each subclass implements execute. ActionCreator picks an
 * implementation from ActionFactories by the request's name and falls back to DefaultAction. When
 * a subclass finishes, it can call sendRequest, which builds a follow-up Info carrying targetId
 * and runs it through an EventDispatcher bound to the same BaseView, so one action can trigger a
 * registered event.
 */
package com.bytedance.adsdk.ugeno.cy.action;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.event.ActionData;
import com.bytedance.adsdk.ugeno.event.ActionFactories;
import com.bytedance.adsdk.ugeno.event.ActionProvider;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;


/**
 * 动作，用于响应 事件
 */
public abstract class Action {

    /**
     * Action类型
     */
    public String actionType;
    /**
     * 当前Action的名字
     */
    public String name;
    /**
     * 执行完成后需要分发的事件key
     */
    public String targetId;
    /**
     * Taken from the request as it is, so it can be null or empty, and every subclass checks it
     * before reading.
     */
    public Map<String, String> params;

    /**
     * Holds the name passed to the constructor, while the name field comes from the request, so
     * the two can differ.
     */
    public String tag;
    public BaseView manager;
    public ActionData.Info request;

    public Action(BaseView manager, String name, ActionData.Info request) {
        this.manager = manager;
        this.tag = name;
        this.request = request;
        // Runs during construction, so the fields are filled before any subclass constructor body
        // runs; a null request leaves every field except manager, tag and request null.
        loadFields();
    }

    private void loadFields() {
        if (request == null) {
            return;
        }
        actionType = request.getType();
        name = request.getName();
        params = request.getParams();
        if (params == null || params.isEmpty()) {
            return;
        }
        // targetId is set only when params holds the key tested here; otherwise it stays null and
        // sendRequest does nothing.
        if (params.containsKey(NativeDecoder.decode(new byte[]{}, 23))) {
            targetId = params.get(NativeDecoder.decodeString(new byte[]{}, 126));
        }
    }

    public abstract void execute();

    /**
     * Action静态创建类
     */
    public static class ActionCreator {

        /**
         * 基于不同的 Action 类型创建不同的Action对象，
         * 若未创建成功，使用默认的Action
         */
        public static Action create(BaseView manager, String name, ActionData.Info request) {
            if (request == null) {
                return null;
            }
            // Factories are looked up by the request's name, not by its type.
            ActionProvider provide = ActionFactories.get(request.getName());
            if (provide == null) {
                return new DefaultAction(manager, name, request);
            }
            Action action = provide.create(manager, name, request);
            // A factory may still return null, which also falls back to DefaultAction.
            if (action == null) {
                action = new DefaultAction(manager, name, request);
            }
            return action;
        }
    }

    public void sendRequest() {
        if (hasTargetId()) {
            ActionData.Info info = new ActionData.Info();
            // The follow-up request always has a fixed type and name, and its params hold only
            // targetId.
            info.setType(NativeDecoder.decodeString(new byte[]{}, 215));
            info.setName(NativeDecoder.decode(new byte[]{}, 131));
            Map<String, String> map = new HashMap<>();
            map.put(NativeDecoder.decode(new byte[]{}, 51), targetId);
            info.setParams(map);
            // The dispatcher's tag becomes this action's request name.
            EventDispatcher builder = new EventDispatcher(manager, name, info);
            builder.execute();
        }
    }

    public static final HashSet<String> emptyKeys =
            new HashSet<>(Arrays.asList(new String[]{
            }));

    public boolean hasTargetId() {
        return !TextUtils.isEmpty(targetId);
    }

    /**
     * 事件重执行
     */
    public void resend() {
        sendRequest();
    }
}
