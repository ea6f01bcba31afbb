/*
 * Holds one IP's ping outcome: the ping count, average latency, success flag and a weight set by
 * callers. It orders instances by average latency, so sorting puts the fastest first.
 * averageLatency stays -1 until IpPingTester sets it, after reading pingCount to decide how many
 * connects to make.
 */
package com.kwad.sdk.ip.direct;

import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;

public final class IpResult implements Comparable {
    private float averageLatency = -1.0f;
    private String ip;
    private StringBuffer logBuffer;
    private int pingCount;
    private int sampleCount;
    private boolean success;
    private int weight;

    public IpResult(String ip) {
        this.ip = ip;
        // sampleCount is only reported by toString here; pingCount 3 is the number of connects
        // testLatency makes.
        this.sampleCount = 20;
        this.pingCount = 3;
        this.logBuffer = new StringBuffer();
    }

    private int compareLatency(IpResult ipResult) {
        // The difference is truncated to int: 12.3 against 12.9 gives (int) -0.6 = 0, so latencies
        // under 1 ms apart compare equal, and an unmeasured -1 sorts before any measured value.
        return (int) (this.averageLatency - ipResult.averageLatency);
    }

    public final int getPingCount() {
        return this.pingCount;
    }

    public final float getAverageLatency() {
        return this.averageLatency;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public final int compareTo(Object other) {
        // The cast throws ClassCastException if anything but an IpResult is compared.
        return compareLatency((IpResult) other);
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    public final String getIp() {
        return this.ip;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final void setAverageLatency(float averageLatency) {
        this.averageLatency = averageLatency;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 33));
        sb.append(this.ip);
        sb.append('\'');
        sb.append(StringDecryptor.decryptString(new byte[]{}, 255));
        sb.append(this.pingCount);
        sb.append(StringDecryptor.decryptString(new byte[]{}, 20));
        sb.append(this.sampleCount);
        sb.append(NativeDecoder.decodeString(new byte[]{}, 209));
        sb.append(this.averageLatency);
        sb.append(StringDecryptor.decryptString(new byte[]{}, 210));
        sb.append(NativeDecoder.decodeString(new byte[]{}, 145));
        sb.append(this.success);
        sb.append('}');
        return sb.toString();
    }
}
