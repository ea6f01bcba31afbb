package com.bytedance.sdk.component.prefs.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.SharedPreferencesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.text.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
public class PreferenceProviderTest {
    public static class Prefs implements SharedPreferencesService {
        @Override
        public SharedPreferences getSharedPreferences(String name) {
            return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    @Test
    public void theGetAllQueryReturnsEachEntry() {
        new Prefs().getSharedPreferences("file").edit().putInt("count", 7).commit();
        String separator = NativeDecoder.decodeString(new byte[]{}, 130);
        Uri uri = Uri.parse("content://auth/x" + separator + "y" + separator + NativeDecoder.decodeString(new byte[]{}, 196)
                + "?" + StringDecryptor.decryptString(new byte[]{}, 57) + "=file");

        Cursor cursor = new PreferenceProvider().query(uri, null, null, null, null);

        assertEquals(1, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertEquals("count", cursor.getString(0));
        assertEquals(7, cursor.getInt(2));
    }
}
