/*
 * Holds one value with a time-to-live: setValue stamps the store time, and the getters compare the
 * absolute elapsed wall-clock millis against ttlMillis, where a ttl of 0 means the value never
 * expires.
 */
package app.databinding.cache;

public class ExpiringValue<T> {
    private T value;
    private long storedAtMillis;
    private long ttlMillis;

    public ExpiringValue(long ttlMillis) {
        // A negative ttl is clamped to 0, which isExpired treats as never expiring.
        if (ttlMillis <= 0) {
            ttlMillis = 0;
        }

        this.ttlMillis = ttlMillis;
    }

    public final T getValueOrNull() {
        if (isExpired()) {
            value = null;
            return null;
        }

        return value;
    }

    public final T takeExpiredOrValue(){
        if (isExpired()) {
            T v = this.value;
            this.value = null;
            return v;
        }

        return this.value;
    }

    public final void setValue(T value) {
        this.value = value;
        storedAtMillis = System.currentTimeMillis();
    }

    public boolean isExpired() {
        if(ttlMillis == 0) {
            return false;
        }
        return Math.abs(System.currentTimeMillis() - storedAtMillis) > ttlMillis;
    }
}
