package app.binding.dependency;

import app.cache.kv.KeyValueStore;
import app.common.text.StringDecryptor;
import app.text.strings.StringDecoder;

import com.Oo.o.Oo.NativeDecoder;

public final class LaunchCounter {

     public static final LaunchCounter INSTANCE;

    private static final String COUNT_KEY;

    private static final String TIME_KEY;

    static {
        LaunchCounter counter = new LaunchCounter();
        INSTANCE = counter;
        StringDecoder decoder = StringDecoder.INSTANCE;
        COUNT_KEY = decoder.decodeText28();
        TIME_KEY = decoder.getText4();
    }

    private LaunchCounter() {
    }

     public final CounterState getSnapshot() {
        KeyValueStore store = KeyValueStore.instance;
        int count = store.getInt3(COUNT_KEY, 0);
        long timestamp = store.getLong2(TIME_KEY, 0L);
        return new CounterState(count, timestamp);
    }

     public final void recordLaunch() {
        CounterState state = getSnapshot();
        KeyValueStore store = KeyValueStore.instance;
        store.putInt(COUNT_KEY, state.getCount() + 1);
        long now = System.currentTimeMillis();
        long delta = Math.abs(now - state.getTimestamp());
        if (state.getTimestamp() < 3000 || delta < 3000) {
            store.putLong(TIME_KEY, now);
        }
    }

    /**
     * 内部状态数据类
     */
    public static final class CounterState {

        private final int count;

        private final long timestamp;

        public CounterState(int count, long timestamp) {
            this.count = count;
            this.timestamp = timestamp;
        }

        public final int component1() {
            return count;
        }

        public final long component2() {
            return timestamp;
        }

         public final CounterState copy(int count, long timestamp) {
            return new CounterState(count, timestamp);
        }

         public static CounterState copy$default(CounterState self, int count, long timestamp, int mask, Object ignored) {
            if ((mask & 1) != 0) {
                count = self.count;
            }
            if ((mask & 2) != 0) {
                timestamp = self.timestamp;
            }
            return self.copy(count, timestamp);
        }

        @Override
        public String toString() {
            return NativeDecoder.decodeString(new byte[]{}, 75) + count + StringDecryptor.decryptString(new byte[]{}, 175) + timestamp + ")";
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(count) * 31 + Long.hashCode(timestamp);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CounterState)) {
                return false;
            }
            CounterState state = (CounterState) other;
            return this.count == state.count && this.timestamp == state.timestamp;
        }

         public final int getCount() {
            return count;
        }

         public final long getTimestamp() {
            return timestamp;
        }

         public final boolean isEmpty() {
            return count <= 0;
        }

         public final boolean hasMultiple() {
            return count > 1;
        }

         public final boolean isRecent() {
            return timestamp < 3000 || Math.abs(System.currentTimeMillis() - timestamp) < 3000;
        }
    }
}
