/*
 * Implements the tt start and end hooks: vf records a start time, and s adds the time since the
 * last start to a running total. Both hooks map the event name to a message through a chain of
 * string comparisons, and one branch reads error details from an m_2 request. All fields belong to
 * the instance except a static counter that numbers each instance's tag. Start and end calls need
 * to alternate, because only one start time is held.
 */
package com.bytedance.sdk.openadsdk.v;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.x.m.m_2;
import com.bytedance.sdk.component.x.m.vf_2;
import com.bytedance.sdk.component.x.tt;
import com.bytedance.sdk.component.x.v;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import app.common.text.StringDecryptor;

/**
 * Tracks the time spent between the start and end events of requests.
 */
public class MetricsInterceptor implements tt {
    /**
     * Shared by all instances and incremented in the constructor, so the first instance's tag ends
     * in 1, the second in 2, and so on.
     */
    private static int instanceCount = 0;
    private String tag;
    private long startTime = 0;
    private long totalElapsed = 0;
    private boolean initialized = false;

    public MetricsInterceptor() {
        instanceCount++;
        this.tag = StringDecryptor.decryptString(new byte[]{}, 104) + instanceCount;
    }

    /**
     * Maps an event to its message; unknown events are returned unchanged.
     */
    private String resolveMessage(String eventType, v req) {
        // A null event skips every comparison and the final return gives back null.
        if (eventType != null) {
            if (eventType.equals(NativeDecoder.decodeString(new byte[]{}, 79))) {
                return StringDecryptor.decryptString(new byte[]{}, 131);
            }
            if (eventType.equals(NativeDecoder.decodeString(new byte[]{}, 5))) {
                return NativeDecoder.decodeString(new byte[]{}, 197);
            }
            if (eventType.equals(NativeDecoder.decodeString(new byte[]{}, 178))) {
                return StringDecryptor.decryptString(new byte[]{}, 77);
            }
            if (eventType.equals(NativeDecoder.decodeString(new byte[]{}, 125))) {
                return StringDecryptor.decryptString(new byte[]{}, 252);
            }
            if (eventType.equals(StringDecryptor.decryptString(new byte[]{}, 46))) {
                return StringDecryptor.decryptString(new byte[]{}, 204);
            }
            if (eventType.equals(NativeDecoder.decodeString(new byte[]{}, 164))) {
                return NativeDecoder.decodeString(new byte[]{}, 216);
            }
            if (eventType.equals(StringDecryptor.decryptString(new byte[]{}, 66))) {
                // The only branch besides the m_2 one that puts request data into the message: it
                // appends req.uv().
                return NativeDecoder.decodeString(new byte[]{}, 71) + req.uv();
            }
            if (eventType.equals(NativeDecoder.decodeString(new byte[]{}, 19))) {
                return NativeDecoder.decodeString(new byte[]{}, 218);
            }
            if (eventType.equals(NativeDecoder.decodeString(new byte[]{}, 222))) {
                return NativeDecoder.decodeString(new byte[]{}, 133);
            }
            // For an m_2 request with a non-null entry, the message joins entry.vf(), entry.s()
            // and the throwable's message, or a fallback text when there is no throwable. Any
            // other request, or a null entry, gets a fixed text.
            if (eventType.equals(StringDecryptor.decryptString(new byte[]{}, 16))) {
                if (req instanceof m_2) {
                    m_2 cacheReq = (m_2) req;
                    vf_2 entry = cacheReq.u();
                    if (entry != null) {
                        Throwable throwable = entry.m();
                        return StringDecryptor.decryptString(new byte[]{}, 254) + entry.vf()
                                + NativeDecoder.decodeString(new byte[]{}, 70) + entry.s() + NativeDecoder.decodeString(new byte[]{}, 122)
                                + (throwable != null ? throwable.getMessage() : NativeDecoder.decodeString(new byte[]{}, 156));
                    }
                }
                return StringDecryptor.decryptString(new byte[]{}, 41);
            }
            if (eventType.equals(StringDecryptor.decryptString(new byte[]{}, 68))) {
                return StringDecryptor.decryptString(new byte[]{}, 141);
            }
        }
        return eventType;
    }

    @Override
    @ATSMethod(1)
    public void vf(String event, v request) {
        // On the first call only, this reads request.s(), m() and qv() and discards the values,
        // then sets the flag so later calls skip it.
        if (!initialized) {
            request.s();
            request.m();
            request.qv();
            initialized = true;
        }
        startTime = System.currentTimeMillis();
        resolveMessage(event, request);
    }

    @Override
    @ATSMethod(2)
    public void s(String event, v request) {
        // Measured from the most recent vf call. Two s calls after a single vf both count from
        // that same start, so the overlapping time is added to totalElapsed twice.
        long elapsed = System.currentTimeMillis() - startTime;
        totalElapsed += elapsed;
        resolveMessage(event, request);
    }
}
