package app.binding.dependency;

import app.cache.kv.KeyValueStore;
import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;

public final class TimeStore {

    public static final TimeStore INSTANCE = new TimeStore();

    private TimeStore() {
    }

    public final boolean isEnabled() {
        return SdkInitializer.instance.isInitialized();
    }

    public final long getLaunchTime() {
        return KeyValueStore.instance.getLong2(
                StringDecryptor.decryptString(new byte[]{}, 216),
                0L
        );
    }

    public final void setLaunchTime(long timestamp) {
        KeyValueStore.instance.putLong(NativeDecoder.decodeString(new byte[]{}, 123), timestamp);
    }
}
