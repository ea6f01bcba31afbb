/*
 * Measures TCP connect latency to one IP by opening several non-blocking socket connections to the
 * configured port and timing how long each takes to finish connecting. testLatency starts a
 * SelectorThread and hands it one PingRequest per ping. It then sleeps for the timeout plus a
 * fifth, shuts the thread down, joins it and reads each request's timestamps. The caller and the
 * selector thread share the pending queue under its lock: connect enqueues and wakes the selector,
 * and the thread's loop registers queued channels and stamps endTime when finishConnect succeeds.
 * The result is successful only if every ping connected, and its latency is the mean over all
 * requests, with failed ones adding zero.
 */
package com.kwad.sdk.ip.direct;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.utils.ExceptionUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.LinkedList;

public final class IpPingTester {
    public static int defaultPort = 80;
    /**
     * Read when each PingRequest builds its address, so a change affects only requests created
     * afterwards.
     */
    public static int port = 80;
    /**
     * Bound to the main looper, so the delayed channel closes posted by connect run on the main
     * thread whatever thread called testLatency.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static IpResult testLatency(String ip, long timeoutLimit) {
        StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 5));
        sb.append(ip);
        LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 175), sb.toString());
        // Integer slack of a fifth: with timeoutLimit 1000, extraWait is 200 and both each
        // request's timeout and the sleep are 1200 ms.
        long extraWait = timeoutLimit / 5;
        IpResult ipResult = new IpResult(ip);
        SelectorThread selectorThread = null;
        try {
            selectorThread = new SelectorThread();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // If Selector.open failed, the result goes back untouched, with success false and average
        // latency -1.
        if (selectorThread == null) {
            return ipResult;
        }
        try {
            selectorThread.start();
        } catch (Throwable e) {
            e.printStackTrace();
            return ipResult;
        }
        LinkedList requests = new LinkedList();
        // IpResult fixes pingCount at 3, so three connections run at once on the one selector.
        for (int i = 0; i < ipResult.getPingCount(); i++) {
            PingRequest pingRequest = new PingRequest(ip);
            pingRequest.timeoutMs = timeoutLimit + extraWait;
            requests.add(pingRequest);
            try {
                // connect records its own failures in request.error; the request stays in the list
                // either way and is counted as a failure when read.
                selectorThread.connect(pingRequest);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        try {
            // Results are read only after this sleep, so the caller blocks for the full wait even
            // when every connect finishes early.
            Thread.sleep(timeoutLimit + extraWait);
        } catch (Throwable e) {
            e.printStackTrace();
            return ipResult;
        }
        try {
            // Shutdown then join, so the selector thread has stopped writing endTime and error
            // before the loop below reads them.
            selectorThread.shutdown();
            selectorThread.join();
        } catch (Throwable e) {
            e.printStackTrace();
            return ipResult;
        }
        Iterator it = requests.iterator();
        float totalLatency = 0.0f;
        boolean allSuccess = true;
        while (it.hasNext()) {
            PingRequest request = (PingRequest) it.next();
            request.finish();
            // With &= a single failed ping makes the result unsuccessful; setSuccess runs each
            // pass, so its final value is the AND over all requests.
            allSuccess &= PingRequest.isSuccess(request);
            ipResult.setSuccess(allSuccess);
            totalLatency += PingRequest.getLatency(request);
        }
        LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 201), StringDecryptor.decryptString(new byte[]{}, 9) + totalLatency + NativeDecoder.decodeString(new byte[]{}, 62) + requests.size());
        // Example: pings of 40 ms and 60 ms plus one failure (latency 0) give 100 / 3, about 33.3.
        ipResult.setAverageLatency(totalLatency / ((float) requests.size()));
        return ipResult;
    }

    /**
     * Per-connection state written by connect and the selector thread; finish turns it into
     * latency and success once the thread has stopped.
     */
    public static final class PingRequest {
        public SocketChannel channel;
        public InetSocketAddress address;
        public Throwable error;
        public long startTime;
        public long endTime = 0;
        public long timeoutMs;
        public boolean done = false;
        private float latency;
        private boolean success;

        /**
         * If the name cannot be resolved, address stays null and error holds the exception.
         */
        public PingRequest(String ip) {
            try {
                address = new InetSocketAddress(InetAddress.getByName(ip), port);
            } catch (Throwable e) {
                error = e;
            }
        }

        public static boolean isSuccess(PingRequest request) {
            return request.success;
        }

        public static float getLatency(PingRequest request) {
            return request.latency;
        }

        public final void finish() {
            String result;
            // A nonzero endTime means the connection completed and wins over any error; latency is
            // the elapsedRealtime difference in ms, so an immediate connect gives 0.
            if (endTime != 0) {
                result = Long.toString(endTime - startTime) + NativeDecoder.decodeString(new byte[]{}, 31);
                latency = (float) (endTime - startTime);
                success = true;
            } else {
                Throwable currentError = error;
                if (currentError != null) {
                    result = currentError.toString();
                    success = false;
                } else {
                    result = NativeDecoder.decodeString(new byte[]{}, 219);
                    success = false;
                }
            }
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 131), this.address + NativeDecoder.decodeString(new byte[]{}, 115) + result);
            this.done = true;
        }
    }

    /**
     * Owns one Selector; its loop alternates select, handling ready keys and registering queued
     * requests until shutdown is requested, then closes the selector.
     */
    public static final class SelectorThread extends Thread {
        public LinkedList pendingRequests = new LinkedList();
        public volatile boolean shutdownRequested = false;
        public Selector selector;

        public SelectorThread() throws IOException {
            this.selector = Selector.open();
            setName(NativeDecoder.decodeString(new byte[]{}, 74));
        }

        /**
         * Registration runs here on the selector thread because register blocks while another
         * thread is inside select(); connect only queues and wakes.
         */
        private void processPending() throws IOException {
            synchronized (pendingRequests) {
                while (pendingRequests.size() > 0) {
                    PingRequest pingRequest = (PingRequest) pendingRequests.removeFirst();
                    try {
                        // 8 == SelectionKey.OP_CONNECT
                        pingRequest.channel.register(selector, 8, pingRequest);
                    } catch (Throwable e) {
                        // Registration fails, for instance, if the delayed close already shut the
                        // channel; the request then keeps that error.
                        pingRequest.channel.close();
                        pingRequest.error = e;
                    }
                }
            }
        }

        private void processSelected() {
            Iterator<SelectionKey> it = selector.selectedKeys().iterator();
            while (it.hasNext()) {
                SelectionKey key = it.next();
                // The key must leave the selected set, or the selector would go on reporting it
                // after it is handled.
                it.remove();
                PingRequest pingRequest = (PingRequest) key.attachment();
                SocketChannel socketChannel = (SocketChannel) key.channel();
                try {
                    // false means still connecting, so the key stays registered; an exception such
                    // as a refused connection is kept as the request's error.
                    if (socketChannel.finishConnect()) {
                        key.cancel();
                        pingRequest.endTime = SystemClock.elapsedRealtime();
                        socketChannel.close();
                    }
                } catch (Throwable e) {
                    ExceptionUtils.closeQuietly(socketChannel);
                    pingRequest.error = e;
                }
            }
        }

        /**
         * startTime is taken after the non-blocking connect call returns, so the time spent
         * starting the connection is not counted.
         */
        public final void connect(PingRequest pingRequest) {
            SocketChannel socketChannel = null;
            try {
                socketChannel = SocketChannel.open();
                socketChannel.configureBlocking(false);
                boolean connect = socketChannel.connect(pingRequest.address);
                pingRequest.channel = socketChannel;
                pingRequest.startTime = SystemClock.elapsedRealtime();
                // A connection that completes at once gets endTime equal to startTime (latency 0)
                // and is never registered with the selector.
                if (connect) {
                    pingRequest.endTime = pingRequest.startTime;
                    ExceptionUtils.closeQuietly(socketChannel);
                    return;
                }
                synchronized (pendingRequests) {
                    pendingRequests.add(pingRequest);
                }
                // Wakes a blocked select so the loop reaches processPending and registers the new
                // channel.
                Selector current = selector;
                if (current != null) {
                    try {
                        current.wakeup();
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable e) {
                ExceptionUtils.closeQuietly(socketChannel);
                pingRequest.error = e;
            } finally {
                // Posted for every call, successful or not; closing a channel still pending after
                // timeoutMs cancels its key, so that request never gets an endTime.
                try {
                    // Close the channel once the timeout has passed, whatever happened.
                    final SocketChannel channelToClose = socketChannel;
                    getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ExceptionUtils.closeQuietly(channelToClose);
                        }
                    }, pingRequest.timeoutMs);
                } catch (Throwable ignored) {
                }
            }
        }

        @Override
        public final void run() {
            // Any exception from select or key handling is printed and the loop restarts; the
            // thread ends only through the return after shutdown.
            while (true) {
                try {
                    do {
                        // select() blocks until a key is ready or connect or shutdown calls
                        // wakeup.
                        if (selector.select() > 0) {
                            processSelected();
                        }
                        processPending();
                    } while (!shutdownRequested);
                    Selector current = selector;
                    if (current != null) {
                        try {
                            current.close();
                        } catch (IOException ignored) {
                        }
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * The volatile flag is set before wakeup, so the blocked select returns and the do-while
         * condition sees it.
         */
        public final void shutdown() {
            shutdownRequested = true;
            Selector current = selector;
            if (current != null) {
                try {
                    current.wakeup();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
