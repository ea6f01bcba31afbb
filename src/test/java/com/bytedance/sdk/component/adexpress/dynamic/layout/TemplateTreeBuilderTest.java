package com.bytedance.sdk.component.adexpress.dynamic.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.ParsedTemplate;

import java.util.Collections;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateTreeBuilderTest {

    @Test
    public void mergingAStoredTemplateKeepsEachCallsOverridesOutOfIt() throws Exception {
        ParsedTemplate.Item item = new ParsedTemplate.Item();
        item.id = 7;
        item.data = new JSONObject().put(NativeDecoder.decodeString(new byte[]{}, 120), new JSONObject())
                .put(NativeDecoder.decodeString(new byte[]{}, 186), new JSONObject())
                .put(NativeDecoder.decodeString(new byte[]{}, 214), new JSONObject().put("size", 1));
        String overridesKey = NativeDecoder.decodeString(new byte[]{}, 229);
        JsonMerger merger = new JsonMerger();

        merger.findAndMerge(Collections.singletonList(item), 7, new JSONObject().put(overridesKey, new JSONObject().put("color", "red")));
        JSONObject second = merger.findAndMerge(Collections.singletonList(item), 7, new JSONObject().put(overridesKey, new JSONObject()));

        JSONObject target = second.getJSONObject(NativeDecoder.decodeString(new byte[]{}, 214));
        assertEquals(1, target.getInt("size"));
        assertFalse(target.has("color"));
    }

    @Test
    public void gridWithMoreColumnsThanItsRowBuildsOnlyTheRowsCells() throws Exception {
        JSONObject grid = new JSONObject().put(NativeDecoder.decodeString(new byte[]{}, 94), StringDecryptor.decryptString(new byte[]{}, 200))
                .put(StringDecryptor.decryptString(new byte[]{}, 50), new JSONObject().put(NativeDecoder.decodeString(new byte[]{}, 5), 3))
                .put(NativeDecoder.decodeString(new byte[]{}, 177), new JSONArray().put(new JSONArray().put(new JSONObject()).put(new JSONObject())));
        TemplateTreeBuilder builder = new TemplateTreeBuilder(grid, new JSONObject(), null, null);

        DynamicNode node = builder.parseTree(grid, null);

        assertEquals(2, node.getChildren().size());
        assertFalse(node.getChildren().contains(null));
    }
}
