package app.cache.resource;

import android.os.Build;
import android.text.TextUtils;

import app.common.text.StringDecryptor;
import app.device.info.util.DeviceChecks;
import com.Oo.o.Oo.NativeDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemPropertyReader {

    public static final String PROPERTY_KEY_FIRST = StringDecryptor.decryptString(new byte[]{}, 215);
    public static final String PROPERTY_KEY_SECOND = NativeDecoder.decodeString(new byte[]{}, 255);
    public static final String PROPERTY_KEY_THIRD = NativeDecoder.decodeString(new byte[]{}, 242);
    public static final String PROPERTY_KEY_FOURTH = StringDecryptor.decryptString(new byte[]{}, 231);

    private Method cachedMethod;

    // Resolves a hidden static String(String) method of Build by reflection, once.
    private void initMethod() {
        if (cachedMethod == null) {
            synchronized (this) {
                if (cachedMethod != null) {
                    return;
                }
                Method getIdMethod = null;
                try {
                    getIdMethod = Build.class.getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 176), String.class);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (getIdMethod != null) {
                    getIdMethod.setAccessible(true);
                    cachedMethod = getIdMethod;
                }
            }
        }
    }

    public String getDeviceId() {
        // Later matching checks take precedence over earlier ones.
        String deviceId = "";
        if (DeviceChecks.isFirstVariant()) {
            deviceId = NativeDecoder.decodeString(new byte[]{}, 156);
        }
        if (DeviceChecks.isSecondVariant()) {
            deviceId = StringDecryptor.decryptString(new byte[]{}, 20);
        }
        if (DeviceChecks.isThirdVariant()) {
            deviceId = NativeDecoder.decodeString(new byte[]{}, 64);
        }

        String buildSerial = getSystemProperty(DeviceChecks.isFourthVariant() ? StringDecryptor.decryptString(new byte[]{}, 65) : deviceId);
        if (TextUtils.isEmpty(buildSerial) || StringDecryptor.decryptString(new byte[]{}, 180).equals(buildSerial)) {
            return "";
        }

        return buildSerial;
    }

    public String getSystemProperty(String key) {
        initMethod();
        if (cachedMethod != null) {
            String value = null;
            try {
                value = (String) cachedMethod.invoke(null, key);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            if(value != null) {
                return value;
            }
        }
        return "";
    }
}
