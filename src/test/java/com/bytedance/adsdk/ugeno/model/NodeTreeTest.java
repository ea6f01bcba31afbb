package com.bytedance.adsdk.ugeno.model;

import static org.junit.Assert.assertEquals;

import com.Oo.o.Oo.NativeDecoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.text.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
public class NodeTreeTest {
    @Test
    public void childAfterAMissingMappedChildIsKept() throws Exception {
        JSONArray children = new JSONArray()
                .put(new JSONObject().put(NativeDecoder.decode(new byte[]{}, 112), "missing"))
                .put(new JSONObject().put(NativeDecoder.decode(new byte[]{}, 112), "present"));
        JSONObject root = new JSONObject()
                .put(NativeDecoder.decode(new byte[]{}, 172), StringDecryptor.decryptString(new byte[]{}, 2))
                .put(NativeDecoder.decode(new byte[]{}, 99), children);
        JSONObject template = new JSONObject()
                .put(StringDecryptor.decryptString(new byte[]{}, 166), root)
                .put(StringDecryptor.decryptString(new byte[]{}, 193), new JSONObject().put("present", new JSONObject()));

        NodeTree.Node node = new NodeTree(template, null).buildNode();

        assertEquals(1, node.getChildren().size());
    }
}
