package app.notice.banner;

import static org.junit.Assert.assertEquals;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A placement's creatives are the ones its variant's urls name in the creative groups. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void creativesOfAPlacementAreFoundInItsGroup() throws Exception {
        // keys are the placeholder tokens of the hidden names
        JSONObject creative = new JSONObject().put(NativeDecoder.decodeString(new byte[0], 200), "open");
        JSONObject group = new JSONObject()
                .put(StringDecryptor.decryptString(new byte[0], 199), "feed")
                .put(StringDecryptor.decryptString(new byte[0], 138), true)
                .put(NativeDecoder.decodeString(new byte[0], 75), new JSONArray().put(creative));
        JSONObject entry = new JSONObject()
                .put(NativeDecoder.decodeString(new byte[0], 240), "home")
                .put(StringDecryptor.decryptString(new byte[0], 63), "plain");
        JSONObject variant = new JSONObject()
                .put(StringDecryptor.decryptString(new byte[0], 91), "plain")
                .put(StringDecryptor.decryptString(new byte[] { 73, 48, 111, 115, 85, 103, 61, 61, 10 }, 90), new JSONArray().put("open"));
        JSONObject json = new JSONObject()
                .put(StringDecryptor.decryptString(new byte[0], 61), true)
                .put(NativeDecoder.decodeString(new byte[0], 50), new JSONArray().put(group))
                .put(NativeDecoder.decodeString(new byte[0], 244), true)
                .put(StringDecryptor.decryptString(new byte[0], 179), new JSONArray().put(entry))
                .put(StringDecryptor.decryptString(new byte[0], 46), true)
                .put(NativeDecoder.decodeString(new byte[0], 158), new JSONArray().put(variant));
        RemoteConfig config = RemoteConfig.parse(json.toString());

        ArrayList<RemoteConfig.Creative> creatives = config.findCreativesByType("home", "feed");

        assertEquals(1, creatives.size());
        assertEquals("open", creatives.get(0).getAction());
    }
}
