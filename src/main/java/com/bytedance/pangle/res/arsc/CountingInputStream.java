/*
 * Wraps a stream and keeps a running total of bytes consumed, which ArscUtils.readInt reads back
 * as the current parse position. skip adds what the wrapped stream actually skipped, and read(int)
 * adds the amount it is given; both share the object monitor with getCount.
 */
package com.bytedance.pangle.res.arsc;

import com.Oo.o.Oo.NativeDecoder;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends ArscInputStream {
    private long count;

    public CountingInputStream(InputStream is) {
        super(is);
    }

    public synchronized long getCount() {
        return count;
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        long skipped = super.skip(n);
        count += skipped;
        return skipped;
    }

    @Override
    public synchronized void read(int n) {
        // A value of -1 is not counted, so it leaves the total unchanged.
        if (n != -1) {
            count += n;
        }
    }

    public int getPosition() {
        long c = getCount();
        // Throwing here instead of casting stops a count past Integer.MAX_VALUE from wrapping to a
        // negative position.
        if (c > Integer.MAX_VALUE) {
            throw new ArithmeticException(String.valueOf(NativeDecoder.decodeString(new byte[]{}, 94)) + c + NativeDecoder.decodeString(new byte[]{}, 13));
        }
        return (int) c;
    }
}
