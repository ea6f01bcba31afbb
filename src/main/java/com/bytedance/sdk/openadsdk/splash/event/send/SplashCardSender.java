/*
 * Packs splash card events into SparseArrays for a Function handler, using the key layout that
 * SplashCardCallback reads. Click and close send only the event code under -99999987 and
 * Void.class under -99999985. Ready-to-show also puts the model under key 0, and handler results
 * are ignored.
 */
package com.bytedance.sdk.openadsdk.splash.event.send;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.adapter.model.splash.SplashAdModel;

import java.util.function.Function;

import app.bridge.proto.value.builder.impl.AdInfo2;

/**
 * 开屏卡片事件发送器
 */
public class SplashCardSender {
    /**
     * This handler is never null once constructed, because AdInfo2.DEFAULT_HANDLER stands in for a
     * null argument.
     */
    private final Function<SparseArray<Object>, Object> handler;

    public SplashCardSender(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler != null ? handler : AdInfo2.DEFAULT_HANDLER; // 默认处理函数
    }

    // 回调：卡片点击事件
    public void sendCardClick() {
        // The capacity is two because click and close carry no model.
        SparseArray<Object> args = new SparseArray<>(2);
        args.put(-99999987, 112102);
        args.put(-99999985, Void.class);
        handler.apply(args);  // 不关心返回值
    }

    // 回调：卡片关闭事件
    public void sendCardClose() {
        SparseArray<Object> args = new SparseArray<>(2);
        args.put(-99999987, 112103);
        args.put(-99999985, Void.class);
        handler.apply(args);  // 不关心返回值
    }

    // 回调：卡片准备展示事件
    public void sendCardReadyToShow(SplashAdModel model) {
        // The capacity grows to three because this event also carries the model under key 0, which
        // the receiver converts and wraps.
        SparseArray<Object> args = new SparseArray<>(3);
        args.put(0, model);
        args.put(-99999987, 121201);
        args.put(-99999985, Void.class);
        handler.apply(args);  // 不关心返回值
    }
}
