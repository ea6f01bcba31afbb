/*
 * Connects objects handed in from outside to the reporting and logging code through two protocols.
 * An object that is a java.util.function.Function and answers a probe is treated as a bridge
 * proxy. Each request to it is a SparseArray with fixed integer keys that carry a method code and
 * the expected return class, and apply returns the answer. Other objects are identified by a TTC
 * annotation on the class and a TTM annotation on each method. scan gets a type string and
 * dispatches either to registering methods on a ReportBridge held in the static
 * ReportBridge.bridge, or to installing a LogForwarder as the LogAdapter listener; release clears
 * that static field for a matching type.
 */
package com.bytedance.sdk.openadsdk.core.log;

import android.util.SparseArray;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.TTC;
import com.bytedance.sdk.openadsdk.TTM;
import com.bytedance.sdk.openadsdk.api.TTILog;
import com.bytedance.sdk.openadsdk.bridge2.Bridge2;
import com.bytedance.sdk.openadsdk.bridge2.ReportBridge;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;
import com.Oo.o.Oo.NativeDecoder;

import java.lang.reflect.Method;
import java.util.function.Function;

import app.common.text.StringDecryptor;

public class LogBridge {

    /**
     * Accepts either a Class or an instance. Returns an empty string for null or for an object
     * without the annotation, and dispatch then matches no type and only logs.
     */
    private static String getAnnotationValue(Object o) {
        if (o == null) return "";
        TTC ttc;
        if (o instanceof Class) {
            ttc = ((Class<?>) o).getAnnotation(TTC.class);
        } else {
            ttc = o.getClass().getAnnotation(TTC.class);
        }
        if (ttc == null) return "";
        return ttc.value();
    }

    /**
     * For a bridge proxy, scan first requests the proxy object (code -8999924, expecting Object)
     * and then the type string (code -8999923); nothing is dispatched when the proxy is null. A
     * non-bridge object is used directly, with its annotation as the type. Any Throwable is logged
     * and not rethrown.
     */
    public static void scan(Object object) {
        try {
            if (isEnabled(object)) {
                String type;

                Function bridge = (Function) object;

                SparseArray<Object> args = new SparseArray<>();
                args.put(-99999987, -8999924);
                args.put(-99999985, Object.class);
                Object proxy = bridge.apply(args);
                if (proxy != null) {
                    SparseArray<Object> argsType = new SparseArray<>();
                    argsType.put(-99999987, -8999923);
                    argsType.put(-99999985, String.class);
                    type = (String) bridge.apply(argsType);
                    dispatch(bridge, proxy, type, true);
                }
            } else if (object != null) {
                String type = getAnnotationValue(object);
                dispatch(null, object, type, false);
            }
        } catch (Throwable e) {
            Logger2.log(StringDecryptor.decryptString(new byte[]{}, 78),
                    NativeDecoder.decodeString(new byte[]{}, 76) + object +
                            NativeDecoder.decodeString(new byte[]{}, 3) + e.getMessage());
        }
    }

    /**
     * Returns early when Logger2 is not loggable, leaving ReportBridge.bridge unchanged. Otherwise
     * it replaces the static bridge with a fresh ReportBridge before scanning, so an earlier
     * registration is dropped. Only methods declared on the object's own class are scanned, not
     * inherited ones.
     */
    private static void registerMethods(Function<SparseArray<Object>, Object> bridge, Object object, boolean viaCallback) {
        if (!Logger2.isLoggable())
            return;
        Bridge2 reporter = new ReportBridge();
        ReportBridge.bridge = reporter;
        Method[] methodProxies = object.getClass().getDeclaredMethods();
        try {
            for (Method method : methodProxies) {
                if (viaCallback) {
                    // The bridge maps each method to its report id
                    SparseArray<Object> argsType = new SparseArray<>();
                    argsType.put(-99999987, -8999909);
                    argsType.put(-99999985, Integer.class);
                    // The method goes under key -8999925, and a null answer means that method is
                    // not registered.
                    argsType.put(-8999925, method);
                    Integer type = (Integer) bridge.apply(argsType);
                    if (type != null) {
                        // Makes private methods callable by the reporter later.
                        method.setAccessible(true);
                        reporter.registerMethod(type, method);
                    }
                } else {
                    TTM annotation = method.getAnnotation(TTM.class);
                    if (annotation != null) {
                        method.setAccessible(true);
                        reporter.registerMethod(annotation.value(), method);
                    }
                }
            }
        } catch (Throwable e) {
            // A throw stops the scan of the remaining methods, but the target below is still set,
            // keeping the methods already registered.
            Logger2.logThrowable(e);
        }
        reporter.setTarget(object);
    }

    /**
     * type must be non-null. A type that matches neither branch is only logged.
     */
    private static void dispatch(Function<SparseArray<Object>, Object> bridge, Object object, String type, boolean viaCallback) {
        if (object == null) return;
        if (type.equals(NativeDecoder.decodeString(new byte[]{}, 79))) {
            registerMethods(bridge, object, viaCallback);
        } else if (type.equals(NativeDecoder.decodeString(new byte[]{}, 89))) {
            setupLogger(bridge, object, viaCallback);
        }
        Logger2.log(NativeDecoder.decodeString(new byte[]{}, 196),
                StringDecryptor.decryptString(new byte[]{}, 147) + object +
                StringDecryptor.decryptString(new byte[]{}, 33));
    }

    /**
     * In callback mode, events go through the bridge function and object is not used. Otherwise
     * object must implement TTILog, or no listener is installed.
     */
    private static void setupLogger(Function<SparseArray<Object>, Object> bridge, Object object, boolean viaCallback) {
        try {
            if (viaCallback) {
                LogAdapter.setLogListener(new LogForwarder(bridge), true);
            } else if (object instanceof TTILog) {
                LogAdapter.setLogListener(new LogForwarder(object), true);
            }
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

    // Asks the object whether it answers the SparseArray bridge protocol
    public static boolean isEnabled(Object object) {
        boolean isBridgeProxy = false;
        if (object == null) {
            return false;
        }

        if (!(object instanceof Function)) {
            return false;
        }

        // The probe uses method code -99999986 and expects a SparseArray back. The object counts
        // as a proxy only when key -99999978 of that array holds Boolean true, and any exception
        // leaves the result false.
        try {
            SparseArray<Object> argsType = new SparseArray<>();
            argsType.put(-99999987, -99999986);
            argsType.put(-99999985, SparseArray.class);
            Function bridge = (Function) object;
            SparseArray<Object> methods = (SparseArray<Object>) bridge.apply(argsType);
            if (methods != null) {
                Boolean isMethods = (Boolean) methods.get(-99999978);
                isBridgeProxy = isMethods != null && isMethods;
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }

        return isBridgeProxy;

    }


    /**
     * Only one type string returns the static report bridge; any other gives null, and a null type
     * throws NullPointerException.
     */
    public static Bridge2 getRegistry(String type) {
        if (type.equals(NativeDecoder.decodeString(new byte[]{}, 67))) {
            return ReportBridge.bridge;
        }
        return null;
    }

    /**
     * Reads the type the same way scan does, and any failure, including a null object, leaves the
     * type empty. The static bridge is cleared only when the type matches.
     */
    public static void release(Object object) {
        String type = "";

        try {
            if (isEnabled(object)) {
                Function bridge = (Function) object;
                SparseArray<Object> argsType = new SparseArray<>();
                argsType.put(-99999987, -8999923);
                argsType.put(-99999985, String.class);
                type = (String) bridge.apply(argsType);
            } else {
                TTC ttc = object.getClass().getAnnotation(TTC.class);
                if (ttc != null) {
                    type = getAnnotationValue(ttc);
                }
            }
        } catch (Throwable e) {
        }

        if (type.equals(NativeDecoder.decodeString(new byte[]{}, 25))) {
            ReportBridge.bridge = null;
        }
    }

    /**
     * Adapts LogListener calls to one of two sinks: a bridge function that receives method codes,
     * or a TTILog target. Each constructor sets one field, and every method checks both fields
     * before forwarding.
     */
    public static class LogForwarder implements LogListener {

        public Function callback;
        public Object target;


        public LogForwarder(Object target) {
            this.target = target;
        }

        public LogForwarder(Function<SparseArray<Object>, Object> listener) {
            this.callback = listener;
        }


        @Override
        public void verbose(String tag, String msg) {
            if (callback != null)
                forward(-8999900, tag, msg, null);
            if (target != null) ((TTILog) target).v(tag, msg);
        }

        @Override
        public void debug(String tag, String msg) {
            if (callback != null)
                forward(-8999901, tag, msg, null);
            if (target != null) ((TTILog) target).d(tag, msg);

        }

        @Override
        public void info(String tag, String msg) {
            if (callback != null)
                forward(-8999902, tag, msg, null);
            if (target != null) ((TTILog) target).i(tag, msg);
        }

        @Override
        public void warn(String tag, String text) {
            if (callback != null)
                forward(-8999903, tag, text, null);
            if (target != null) ((TTILog) target).w(tag, text);
        }

        @Override
        public void error(String tag, String text) {
            // All error overloads share code -8999905 and warn overloads share -8999903, so the
            // callback tells them apart only by which of message and throwable are null.
            if (callback != null)
                forward(-8999905, tag, text, null);
            if (target != null) ((TTILog) target).e(tag, text);

        }

        @Override
        public void error(String tag, String msg, Throwable th) {
            if (callback != null)
                forward(-8999905, tag, msg, th);
            if (target != null) ((TTILog) target).e(tag, msg, th);
        }

        @Override
        public void warn(String tag, String text, Throwable th) {
            if (callback != null)
                forward(-8999903, tag, text, th);
            if (target != null) ((TTILog) target).w(tag, text, th);
        }

        @Override
        public void error(String tag, Throwable th) {
            if (callback != null)
                forward(-8999905, tag, null, th);
            if (target != null) ((TTILog) target).e(tag, th);
        }

        @Override
        public void flush2() {
            // Flush sends code -8999907 with no payload and expects Void.
            if (callback != null) {
                SparseArray<Object> args = new SparseArray<>();
                args.put(-99999987, -8999907);
                args.put(-99999985, Void.class);
                callback.apply(args);
            }
            if (target != null) ((TTILog) target).flush();
        }


        /**
         * Keys -8999920 to -8999922 carry the tag, the message and the throwable, and null values
         * are stored as they are.
         */
        private void forward(int method, String tag, String msg, Throwable th) {
            SparseArray<Object> args = new SparseArray<>();
            args.put(-99999987, method);
            args.put(-99999985, Void.class);
            args.put(-8999920, tag);
            args.put(-8999921, msg);
            args.put(-8999922, th);
            callback.apply(args);
        }
    }

    /**
     * flush2 reaches a TTILog target as its flush method.
     */
    public interface LogListener {
        void verbose(String tag, String msg);

        void debug(String tag, String msg);

        void info(String tag, String msg);

        void warn(String tag, String text);

        void error(String tag, String text);

        void error(String tag, String msg, Throwable th);

        void warn(String tag, String text, Throwable th);

        void error(String tag, Throwable th);

        void flush2();
    }


}
