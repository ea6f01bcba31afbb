package com.bytedance.sdk.component.adexpress.dynamic.model;

import static org.junit.Assert.assertEquals;

import com.Oo.o.Oo.NativeDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateInfoTest {

    @Test
    public void prefixedTypeGivesTheSameCodeOnEachCall() {
        TemplateInfo info = new TemplateInfo();
        info.setType(NativeDecoder.decode(new byte[]{}, 11));
        info.setValue(NativeDecoder.decode(new byte[]{}, 71));

        assertEquals(4, info.getTypeCode());
        assertEquals(4, info.getTypeCode());
    }
}
