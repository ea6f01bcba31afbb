package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.dependency.SdkInitializer;
import app.download.holder.AppInfo;

/** Config requests are signed over their sorted, non-empty parameters and the app key. */
@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {
    private static void useAppKey(Application app, String key) {
        SdkInitializer.initialize(app, (AppInfo) Proxy.newProxyInstance(AppInfo.class.getClassLoader(),
                new Class<?>[]{AppInfo.class}, (proxy, method, args) -> "getAppKey".equals(method.getName()) ? key
                        : method.getReturnType() == String.class ? "" : null), app.getPackageName());
    }

    private static String sign(String... keyValues) {
        List<Pair<String, String>> params = new ArrayList<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.add(new Pair<>(keyValues[i], keyValues[i + 1]));
        }
        return RequestSigner.INSTANCE.signBase64(params);
    }

    @Test
    public void signatureCoversSortedNonEmptyParamsAndTheAppKey() {
        Application app = RuntimeEnvironment.getApplication();
        useAppKey(app, "key-1");
        String signed = sign("city", "101010100", "ad", "1", "skip", "");
        String plain = ByteString.decodeBase64(signed).utf8();
        assertTrue(plain, plain.startsWith("ad=1"));
        assertTrue(plain, plain.indexOf("city=101010100") > 0);
        assertFalse(plain, plain.contains("skip="));

        assertEquals(signed, sign("ad", "1", "city", "101010100"));
        assertNotEquals(signed, sign("ad", "1", "city", "101280101"));
        useAppKey(app, "key-2");
        assertNotEquals(signed, sign("ad", "1", "city", "101010100"));
    }
}
