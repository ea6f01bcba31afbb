package com.bytedance.sdk.component.adexpress.dynamic.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.ParsedTemplate;

import java.util.Collections;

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
}
