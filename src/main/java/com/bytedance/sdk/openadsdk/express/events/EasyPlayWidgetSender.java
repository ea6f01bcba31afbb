/*
 * Sends easy-play widget events through one Function handler as SparseArray messages. Each message
 * has an action code at -99999987 and a return type at -99999985. The notify methods send
 * Void.class and drop the handler's result. getInfo is the only call that asks for a JSONObject
 * and casts the reply.
 */
package com.bytedance.sdk.openadsdk.express.events;

import android.util.SparseArray;

import java.util.function.Function;

import plugin.proto.values.builder.sparse.core.AdInfo2;

import org.json.JSONObject;

public class EasyPlayWidgetSender {
    private final Function<SparseArray<Object>, Object> handler;

    public EasyPlayWidgetSender(Function<SparseArray<Object>, Object> function) {
        // A null handler falls back to AdInfo2.animFlags, so apply is never called on null.
        this.handler = function != null ? function : AdInfo2.animFlags;
    }

    public void notifyCanRenderFail(JSONObject jsonObject) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        // EasyPlayWidgetReceiver maps 144104 to onCanRenderFail and 144103 to onCanRenderSuccess,
        // reading the JSON from key 0.
        sparseArray.put(-99999987, 144104);
        sparseArray.put(-99999985, Void.class);
        sparseArray.put(0, jsonObject);
        this.handler.apply(sparseArray);
    }

    public void notifyCanRenderSuccess(JSONObject jsonObject) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        sparseArray.put(-99999987, 144103);
        sparseArray.put(-99999985, Void.class);
        sparseArray.put(0, jsonObject);
        this.handler.apply(sparseArray);
    }

    public void notifyInfo(JSONObject jsonObject) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        sparseArray.put(-99999987, 144101);
        sparseArray.put(-99999985, Void.class);
        sparseArray.put(0, jsonObject);
        this.handler.apply(sparseArray);
    }

    public void notifyClose() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        // Close carries no payload, so the array holds only the two header keys.
        sparseArray.put(-99999987, 144105);
        sparseArray.put(-99999985, Void.class);
        this.handler.apply(sparseArray);
    }

    public JSONObject getInfo() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        // This sends 144101, the same code as notifyInfo. EasyPlayWidgetReceiver treats 144101 as
        // onInfo and returns null, so with that receiver this method returns null. A reply that is
        // not a JSONObject would throw ClassCastException at the cast.
        sparseArray.put(-99999987, 144101);
        sparseArray.put(-99999985, JSONObject.class);
        return (JSONObject) this.handler.apply(sparseArray);
    }
}
