/*
 * Queries an NTP server over UDP and derives how far the local clock is from server time.
 * requestTime builds a 48-byte client packet stamped with the local transmit time, sends it, and
 * receives the reply into the same buffer. It then converts the reply's timestamps, validates
 * them, and stores the offset, round-trip delay, corrected time and the monotonic tick of arrival
 * in fields. The getters only return those stored values, which stay zero until a request succeeds
 * and keep their previous values after a failed one.
 */
package app.asset.cache;

import android.os.SystemClock;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public class NtpClient {
    private static final boolean IS_ENABLED = true;
    private static final int NTP_PORT = 123;
    private static final int VERSION_NUMBER = 3;
    private static final int MODE_CLIENT = 3;
    private static final int LEAP_NO_WARNING = 0;
    private static final int LEAP_UNSYNCHRONIZED = 3; // Alarm
    private static final int MAX_STRATUM = 15;
    /**
     * Byte offsets of the 8-byte originate, receive and transmit timestamps inside the 48-byte
     * packet.
     */
    private static final int ORIGIN_TIMESTAMP_OFFSET = 24;
    private static final int RECEIVE_TIMESTAMP_OFFSET = 32;
    private static final int MODE_BROADCAST = 5;
    private static final int MODE_SERVER = 4;
    private static final int PACKET_SIZE = 48;
    private static final int TRANSMIT_TIMESTAMP_OFFSET = 40;
    private static final int UNSYNCHRONIZED_STRATUM = 16;

    /**
     * Seconds between the NTP epoch and the Java epoch; adding or subtracting it converts whole
     * seconds between the two.
     */
    private static final long NTP_EPOCH_OFFSET = 2208988800L;
    private long clockOffset;
    private long roundTripDelay;
    private long currentTimeMillis;
    /**
     * Pairs with currentTimeMillis: both describe the same instant, one in corrected wall time and
     * one in elapsedRealtime ticks.
     */
    private long elapsedRealtimeAt;

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public boolean isHostReachable(String host) {
        try {
            // Only tests that the name resolves; no packet is sent.
            InetAddress address = InetAddress.getByName(host);
            if (address != null) {
                return true;
            }
        } catch (UnknownHostException ignored) {
        }
        return false;
    }

    public long getRoundTripDelay() {
        return roundTripDelay;
    }

    public long getClockOffset() {
        return clockOffset;
    }


    public boolean requestTime(String ntpHost, int timeout) {
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(ntpHost);

            socket = new DatagramSocket();
            // A reply slower than timeout ms makes receive throw, which the catch turns into
            // false; a timeout of 0 waits without limit.
            socket.setSoTimeout(timeout);

            byte[] buffer = new byte[PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

            // The first byte packs leap 0, version 3 and mode 3: 3 << 3 | 3 = 27 (0x1B).
            buffer[0] = VERSION_NUMBER << 3 | MODE_CLIENT;

            long requestTime = System.currentTimeMillis();
            // Monotonic ticks are recorded so the response time can be derived from elapsed ticks
            // instead of a second wall-clock read.
            long requestTicks = SystemClock.elapsedRealtime();
            // The server echoes this value back as the originate timestamp, which later feeds the
            // offset formula.
            writeTimestamp(buffer, TRANSMIT_TIMESTAMP_OFFSET, requestTime);

            socket.send(request);
            // read the response
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            // The reply overwrites the request bytes in the shared buffer, so every field read
            // below comes from the server.
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // A wall-clock change during the exchange cannot distort this, e.g. requestTime 1000
            // plus 110 elapsed ticks gives 1110.
            long responseTime = requestTime + (responseTicks - requestTicks);

            // extract the results
            byte leap = (byte) ((buffer[0] >> 6) & 0x3);
            byte mode = (byte) (buffer[0] & 0x7);
            int stratum = buffer[1] & 0xff;
            long originateTime = readTimestamp(buffer, ORIGIN_TIMESTAMP_OFFSET);
            long receiveTime = readTimestamp(buffer, RECEIVE_TIMESTAMP_OFFSET);
            long transmitTime = readTimestamp(buffer, TRANSMIT_TIMESTAMP_OFFSET);
            // Total ticks minus the server's hold time, e.g. 110 ticks elapsed with receive 1550
            // and transmit 1560 gives 110 - 10 = 100 ms.
            long roundTripTime = responseTicks - requestTicks - (transmitTime - receiveTime);
            // receiveTime = originateTime + transit + skew
            // responseTime = transmitTime + transit - skew
            // clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime))/2
            // = ((originateTime + transit + skew - originateTime) +
            // (transmitTime - (transmitTime + transit - skew)))/2
            // = ((transit + skew) + (transmitTime - transmitTime - transit + skew))/2
            // = (transit + skew - transit + skew)/2
            // = (2 * skew)/2 = skew
            long clockOffset = ((receiveTime - originateTime)
                    + (transmitTime - responseTime))/2;



            // Validation runs after the arithmetic but before any field is assigned, so a rejected
            // reply throws into the catch and leaves earlier results intact.
            validateResponse(leap, mode, stratum, transmitTime);

            // save our results - use the times on this side of the network latency
            // (response rather than request time)
            Logger2.logInfo(NetworkTimeClock.TAG, StringDecryptor.decryptString(new byte[]{}, 204) + address.toString() + StringDecryptor.decryptString(new byte[]{}, 40) + roundTripTime);
            Logger2.logInfo(NetworkTimeClock.TAG, NativeDecoder.decodeString(new byte[]{}, 84) + roundTripTime + NativeDecoder.decodeString(new byte[]{}, 62) + clockOffset + NativeDecoder.decodeString(new byte[]{}, 52));

            // Worked case: originate 1000, receive 1550, transmit 1560 and response 1110 give (550
            // + 450) / 2 = 500, so currentTimeMillis becomes 1110 + 500 = 1610.
            this.clockOffset = clockOffset;
            currentTimeMillis = responseTime + clockOffset;
            this.elapsedRealtimeAt = responseTicks;
            this.roundTripDelay = roundTripTime;
        } catch (Exception e) {
            Logger2.logInfo(NetworkTimeClock.TAG, StringDecryptor.decryptString(new byte[]{}, 112) + ntpHost + StringDecryptor.decryptString(new byte[]{}, 65) + e.getMessage());
            // Resolution, socket, timeout and validation failures all end here as false; finally
            // still closes the socket.
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return true;
    }

    public long getElapsedRealtime() {
        return elapsedRealtimeAt;
    }

    /**
     * Checks to see if the response from the NTP server is valid.
     *
     * @throws NtpException if the response is invalid
     */
    private static void validateResponse(byte leap, byte mode, int stratum, long transmitTime) throws NtpException {
        // A leap indicator of 3 marks the server clock as unsynchronized.
        if (leap == LEAP_UNSYNCHRONIZED) {
            throw new NtpException(NativeDecoder.decodeString(new byte[]{}, 29));
        }
        // Only server (4) or broadcast (5) replies pass, so a packet still in client mode 3 is
        // rejected.
        if (mode != MODE_SERVER && mode != MODE_BROADCAST) {
            throw new NtpException(StringDecryptor.decryptString(new byte[]{}, 240) + (int) mode);
        }
        // Stratum 0 and anything above 15, such as the unsynchronized value 16, fail.
        if (stratum == 0 || stratum > MAX_STRATUM) {
            throw new NtpException(NativeDecoder.decodeString(new byte[]{}, 56) + stratum);
        }
        // readTimestamp returns 0 for an all-zero field, so an unset server transmit timestamp
        // fails here.
        if (transmitTime == 0) {
            throw new NtpException(StringDecryptor.decryptString(new byte[]{}, 88));
        }
    }

    /**
     * Reads an NTP timestamp at the given offset and converts it to Java time in milliseconds.
     */

    private long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);
        // An all-zero field maps to 0 instead of a large negative time, which keeps its unset
        // meaning for validateResponse.
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        // The fraction is in units of 2^-32 s: 0x80000000 * 1000 / 2^32 = 500 ms, added to the
        // whole seconds shifted to the Java epoch.
        return (seconds - NTP_EPOCH_OFFSET) * 1000 + fraction * 1000 / 0x100000000L;
    }

    /**
     * Reads 4 bytes from the buffer at the given offset and interprets them as an unsigned 32 bit
     * big endian number.
     */
    private long readUnsignedInt(byte[] buffer, int offset) {
        long returnValue = 0;
        // Each byte is sign-extended to int, so negative values are remapped to 128..255, e.g.
        // 0xF0 reads as -16 and (-16 & 0x7F) + 128 = 112 + 128 = 240.
        int part = buffer[offset];
        if ((part & 0x80) == 0x80) {
            returnValue = (part & 0x7F) + 128;
        } else {
            returnValue = part;
        }
        part = (buffer[offset + 1]);
        if ((part & 0x80) == 0x80) {
            returnValue = returnValue << 8 | ((part & 0x7F) + 128);
        } else {
            returnValue = returnValue << 8 | part;
        }
        part = (buffer[offset + 2]);
        if ((part & 0x80) == 0x80) {
            returnValue = returnValue << 8 | ((part & 0x7F) + 128);
        } else {
            returnValue = returnValue << 8 | part;
        }
        part = (buffer[offset + 3]);
        if ((part & 0x80) == 0x80) {
            returnValue = returnValue << 8 | ((part & 0x7F) + 128);
        } else {
            returnValue = returnValue << 8 | part;
        }

        // The bytes are built up in a long, so values up to 0xFFFFFFFF stay positive.
        return returnValue;
    }

    /**
     * Writes the timestamp to the given offset in the buffer in NTP format.
     */
    private void writeTimestamp(byte[] buffer, int offset, long time) {
        // Time 0 encodes as an all-zero field, matching readTimestamp's zero case.
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0);
            return;
        }
        long seconds = time / 1000L;
        // E.g. time 1500 gives seconds 1 and milliseconds 500 before the epoch shift.
        long milliseconds = time - seconds * 1000L;
        seconds += NTP_EPOCH_OFFSET;

        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds);

        // 500 ms gives 500 * 2^32 / 1000 = 0x80000000, and only its top three bytes are written
        // below.
        long fraction = milliseconds * 0x100000000L / 1000;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        // The lowest fraction byte, about 0.23 ns per unit, holds a random value from 0 to 254
        // instead of the computed one.
        double rand = Math.random() * 255.0;
        buffer[offset++] = (byte) rand;
    }

    /**
     * Checked exception thrown by validateResponse; requestTime catches it along with every other
     * failure.
     */
    public static class NtpException extends Exception {
        public NtpException(String message) {
            super(message);
        }
    }
}
