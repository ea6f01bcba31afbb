package com.kwad.sdk.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A kwad model fills itself from JSON and writes itself back through the SDK's parser for it. */
@RunWith(RobolectricTestRunner.class)
public class ApkInfoJsonTest {
    private static String s(int i) {
        return NativeDecoder.decodeString(new byte[]{}, i);
    }

    private static String t(int i) {
        return StringDecryptor.decryptString(new byte[]{}, i);
    }

    @Test
    public void parsesAndWritesThroughItsParser() throws Exception {
        ApkInfo info = new ApkInfo();
        info.parseJson(new JSONObject().put(t(233), "pkg").put(t(42), "App").put(s(30), "http://x/a.apk")
                .put(s(249), "1.0").put(s(132), 2));
        assertEquals("pkg", info.packageName);
        assertEquals(2, info.packageType);
        assertTrue(info.isValid());

        JSONObject out = info.toJson();
        assertEquals("pkg", out.getString(s(68)));
        assertEquals(2, out.getInt(s(190)));
    }

    @Test
    public void jsonNullReadsAsEmptyAndEmptyOrZeroFieldsAreNotWritten() throws Exception {
        ApkInfo info = new ApkInfo();
        info.parseJson(new JSONObject().put(t(233), JSONObject.NULL).put(t(42), "App"));
        assertEquals("", info.packageName);
        assertFalse(info.isValid());

        JSONObject out = info.toJson();
        assertEquals(1, out.length());
        assertEquals("App", out.getString(s(131)));
    }
}
