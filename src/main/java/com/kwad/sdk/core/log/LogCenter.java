package com.kwad.sdk.core.log;

import com.kwad.sdk.core.log.api.Logger2;
import com.ksad.annotation.invoker.ForInvoker;
import com.Oo.o.Oo.NativeDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import guard.runtime.bridge.platform.util.log.LogProxy;
import app.common.text.StringDecryptor;

public final class LogCenter {

    public static boolean enabled = true;

    private static boolean stackTraceEnabled = LogConfig.debugMode;

    private static final Logger2 defaultLogger = new LogDelegate();

    private static final List<Logger2> loggers = new CopyOnWriteArrayList<>();

    private static String wrapTag(String tag) {
        return new StringBuilder(NativeDecoder.decode(new byte[]{}, 94)).append(tag).toString();
    }

    @ForInvoker(methodId = "registerLogger")
    private static void registerCommercialLogger() {
        com.kwad.sdk.commercial.CommercialLogger.register();
    }

    public static String tagFor(String s) {
        return wrapTag(s);
    }

    private static void dispatch(String tag, String msg) {
        checkLogger(new LoggerTask() {
            @Override
            public void accept(Logger2 logger) {
                logger.d(tag, msg);
            }
        });
    }

    // split long messages into chunks of 4000 characters
    private static void dispatchChunked(final String tag, final String msg) {
        if (msg != null && msg.length() > 4000) {
            dispatch(tag, msg.substring(0, 4000));
            dispatchChunked(tag, msg.substring(4000));
        } else {
            dispatch(tag, msg);
        }
    }

    private static void checkLogger(final LoggerTask task) {
        for (Logger2 logger : loggers) {
            if (logger != null) {
                try {
                    task.accept(logger);
                } catch (Exception e) {
                }
            }
        }
    }

    public static void verboseAlways(final String tag, final String msg) {
        final String safeMsg = appendLocation(msg);
        checkLogger(new LoggerTask() {
            @Override
            public void accept(Logger2 logger) {
                logger.v(tagFor(tag), safeMsg, true);
            }
        });
    }

    public static void addLogger(Logger2 logger) {
        if (!loggers.contains(logger)) {
            loggers.add(logger);
        }
    }

    public static void d(final String tag, final String msg) {
        final String safeTag = tagFor(tag);
        final String safeMsg = appendLocation(msg);
        dispatchChunked(safeTag, safeMsg);
    }

    public static void v(final String tag, final String msg) {
        final String safeMsg = appendLocation(msg);
        checkLogger(new LoggerTask() {
            @Override
            public void accept(Logger2 logger) {
                logger.v(tagFor(tag), safeMsg);
            }
        });
    }

    public static void w(final String tag, final String msg) {
        final String safeMsg = appendLocation(msg);
        checkLogger(new LoggerTask() {
            @Override
            public void accept(Logger2 logger) {
                logger.w(tagFor(tag), safeMsg);
            }
        });
    }

    public static void w(final String tag, final Throwable err) {
        final String safeMsg = appendLocation(LogProxy.getStackTraceString(err));
        checkLogger(new LoggerTask() {
            @Override
            public void accept(Logger2 logger) {
                logger.w(tagFor(tag), safeMsg, LogConfig.debugMode);
            }
        });
    }

    public static void e(final String tag, final String msg) {
        final String safeMsg = appendLocation(msg);
        checkLogger(new LoggerTask() {
            @Override
            public void accept(Logger2 logger) {
                logger.e(tagFor(tag), safeMsg);
            }
        });
    }

    public static void e(final String tag, String msg, Throwable err) {
        msg += "\n" + LogProxy.getStackTraceString(err);
        final String safeMsg = appendLocation(msg);
        checkLogger(new LoggerTask() {
            @Override
            public void accept(Logger2 logger) {
                logger.e(tagFor(tag), safeMsg);
            }
        });
    }

    public static void i(final String tag, String msg) {
        final String safeMsg = appendLocation(msg);
        checkLogger(new LoggerTask() {
            @Override
            public void accept(Logger2 logger) {
                logger.i(tagFor(tag), safeMsg);
            }
        });
    }

    public static void init(boolean enabled) {
        LogCenter.enabled = enabled;
        loggers.clear();
        loggers.add(defaultLogger);
        registerCommercialLogger();
    }

    public static void printStackTrace(final Throwable throwable) {
        if (throwable != null) {
            checkLogger(new LoggerTask() {
                @Override
                public void accept(Logger2 logger) {
                    logger.printStackTraceOnly(throwable);
                }
            });
        }
        if (LogConfig.debugMode) {
            throw new RuntimeException(throwable);
        }
    }

    public static void printStackTraceOnly(final Throwable e) {
        if (e != null) {
            checkLogger(new LoggerTask() {
                @Override
                public void accept(Logger2 logger) {
                    logger.printStackTraceOnly(e);
                }
            });
        }
    }

    private static String appendLocation(String msg) {
        return msg + StringDecryptor.decrypt(new byte[]{}, 38) + callerLocation();
    }

    private static String callerLocation() {
        if (!stackTraceEnabled) {
            return "";
        }
        String file = NativeDecoder.decode(new byte[]{}, 191);
        int line = -1;
        final StackTraceElement[] elements = new Throwable().getStackTrace();
        // index 3: the frame of the *caller* of the logging method
        // (index 0 is callerLocation, 1 is appendLocation,
        //  2 is the public logging method, 3 is the actual call site).
        if (elements.length > 3) {
            file = elements[3].getFileName();
            line = elements[3].getLineNumber();
        }
        return new StringBuilder(NativeDecoder.decode(new byte[]{}, 96)).append(file).append(':').append(line).append(')').toString();
    }

    public interface LoggerTask {
        void accept(Logger2 logger);
    }

}
