/*
 * Keeps one process-wide dispatcher that passes each reported event to every registered listener,
 * in the order they were added. Callers get it through getInstance, register listeners with
 * addListener, then report an event as a type string plus three JSON objects, which dispatch hands
 * on unchanged to each listener. The listener list is the only shared mutable state, and both
 * methods lock the list itself. The event key strings and the ResultCode numbers are public
 * statics that reporting code sends along with an event.
 */
package com.bytedance.pangle.event;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.api.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class EventDispatcher {
    /**
     * This is volatile so that the unlocked first check in getInstance sees a fully constructed
     * object that another thread published.
     */
    private static volatile EventDispatcher instance = null;
    /**
     * Each key is computed once, during class initialization; the fields are not final, so any
     * code can reassign them.
     */
    public static String firstEventKey = StringDecryptor.decryptString(new byte[]{}, 211);
    public static String secondEventKey = NativeDecoder.decodeString(new byte[]{}, 113);
    public static String thirdEventKey = NativeDecoder.decodeString(new byte[]{}, 12);
    public static String fourthEventKey = NativeDecoder.decodeString(new byte[]{}, 1);
    public static String fifthEventKey = NativeDecoder.decodeString(new byte[]{}, 103);
    public static String sixthEventKey = StringDecryptor.decryptString(new byte[]{}, 99);
    public static String seventhEventKey = StringDecryptor.decryptString(new byte[]{}, 184);
    public static String eighthEventKey = NativeDecoder.decodeString(new byte[]{}, 193);
    public static String ninthEventKey = StringDecryptor.decryptString(new byte[]{}, 129);
    public static String tenthEventKey = StringDecryptor.decryptString(new byte[]{}, 111);
    // keys PluginInstaller reports under; which of the ten hidden keys above they are can't be told
    public static String keyInstallStart = "plugin_install_start";
    public static String keyInstallResult = "plugin_install_result";
    
        /**
         * Guarded by synchronizing on this list itself; nothing removes listeners, and a listener
         * added twice is called twice per event.
         */
        private final List<EventListener2> listeners = new ArrayList<EventListener2>();

    private EventDispatcher() {
        
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    public void addListener(@NonNull EventListener2 listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * The lock is held for the whole loop, so a listener added from another thread waits until
     * this event has reached every current listener. A Throwable from one listener is logged and
     * the loop goes on, so later listeners still get the event and the caller never sees the
     * failure.
     */
    public void dispatch(String type, JSONObject card, JSONObject resp, JSONObject error) {
        synchronized (listeners) {
            for (EventListener2 listener : listeners) {
                try {
                    listener.dispatch(type, card, resp, error);
                } catch (Throwable throwable) {
                    ErrorLogger.log(throwable);
                }
            }
        }
    }

    
        /**
         * These are plain mutable int fields rather than final constants, so their values are read
         * at run time and are not inlined into calling code when it is compiled.
         */
        public static class ResultCode {
        public static int code20000 = 20000;
        public static int code32002 = 32002;
        public static int code42000 = 42000;
        public static int code32001 = 32001;
        public static int code12000 = 12000;
        public static int code22001 = 22001;
        public static int code32999 = 32999;
        public static int code12003 = 12003;
        public static int code32006 = 32006;
        public static int code41000 = 41000;
        public static int code21000 = 21000;
        public static int code22000 = 22000;
        public static int code32007 = 32007;
        public static int code32004 = 32004;
        public static int code32003 = 32003;
        public static int code50004 = 50004;
        public static int code50000 = 50000;
        public static int code22999 = 22999;
        public static int codeNegOne = -1;
        public static int code40000 = 40000;
        public static int code21001 = 21001;
        public static int code21002 = 21002;
        public static int code32008 = 32008;
        public static int code22002 = 22002;
        public static int codeNegTwo = -2;
        public static int code2 = 2;
        public static int code32000 = 32000;
        public static int code31000 = 31000;
        public static int code12002 = 12002;
        public static int code12004 = 12004;
        public static int code1 = 1;
        public static int code12001 = 12001;
        public static int code30000 = 30000;
        public static int code32005 = 32005;
    }
}
