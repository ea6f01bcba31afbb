/*
 * Static logging facade: most log methods resolve the shared TaggedLogger through getInstance, and
 * each TaggedLogger forwards to an AppLogger that RootLogger builds for its tag.
 * getTaggedLoggerFor keeps one TaggedLogger per trimmed tag, and normalizeTag caches the trimmed
 * form of every raw tag it sees. Most int-returning methods pass tag and message as format
 * arguments to the shared logger and return 0.
 */
package app.logging;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;

import app.logging.android.AppLogger;
import app.logging.android.RootLogger;
import app.common.text.StringDecryptor;

public class Logger2 {

    /**
     * One TaggedLogger per normalized tag, filled lazily by getTaggedLoggerFor and never emptied
     * in this class.
     */
    private static HashMap<String, TaggedLogger> taggedLoggers = new HashMap<>(32);
    /**
     * Raw tag to its trimmed form, so trim normally runs once per distinct tag.
     */
    private static HashMap<String, String> trimmedNames = new HashMap<>(32);
    /**
     * Shared logger behind the static log methods; replaced only by setTag or setInstance.
     */
    private static TaggedLogger instance;

    private Logger2() {
        // Private constructor
    }

    @Deprecated
    public static int logVerboseLegacy(String tag, String msg) {
        // Tag and msg are the two arguments to the format string; the return value is always 0
        // regardless of outcome.
        getInstance().verboseFormat(StringDecryptor.decryptString(new byte[]{}, 167), tag, msg);
        return 0;
    }

    @Deprecated
    public static int logDebugLegacy(String tag, String msg) {
        getInstance().debugFormat(NativeDecoder.decodeString(new byte[]{}, 104), tag, msg);
        return 0;
    }

    @Deprecated
    public static int logInfoLegacy(String tag, String msg) {
        getInstance().infoFormat(StringDecryptor.decryptString(new byte[]{}, 72), tag, msg);
        return 0;
    }

    @Deprecated
    public static int logWarningLegacy(String tag, String msg) {
        getInstance().warnFormat(StringDecryptor.decryptString(new byte[]{}, 103), tag, msg);
        return 0;
    }

    @Deprecated
    public static int logErrorLegacy(String tag, String msg) {
        getInstance().errorFormat(StringDecryptor.decryptString(new byte[]{}, 230), tag, msg);
        return 0;
    }

    public static int logVerboseWithCause(String tag, String message, Throwable throwable) {
        // The throwable is appended via its toString after a newline, so only its class and
        // message appear, not the stack trace; stackTraceToString gives the full trace.
        getInstance().verboseFormat(StringDecryptor.decryptString(new byte[]{}, 234), tag, message + "\n" + throwable);
        return 0;
    }

    public static int logDebugWithCause(String tag, String message, Throwable throwable) {
        getInstance().debugFormat(NativeDecoder.decodeString(new byte[]{}, 64), tag, message + "\n" + throwable);
        return 0;
    }

    public static int logInfoWithCause(String tag, String message, Throwable throwable) {
        getInstance().infoFormat(StringDecryptor.decryptString(new byte[]{}, 128), tag, message + "\n" + throwable);
        return 0;
    }

    public static int logWarningTagged(String tag, String message) {
        getInstance().warnFormat(StringDecryptor.decryptString(new byte[]{}, 236), tag, message);
        return 0;
    }

    public static int logErrorWithCause(String tag, String message, Throwable throwable) {
        getInstance().errorFormat(NativeDecoder.decodeString(new byte[]{}, 88), tag, message + "\n" + throwable);
        return 0;
    }

    public static int logWarningWithCause(String tag, String message, Throwable throwable) {
        getInstance().errorFormat(StringDecryptor.decryptString(new byte[]{}, 29), tag, message + "\n" + throwable);
        return 0;
    }

    public static int logFatal(String tag, String message, Throwable throwable) {
        getInstance().errorFormat(NativeDecoder.decodeString(new byte[]{}, 195), tag, message + "\n" + throwable);
        return 0;
    }

    public static int logWarningThrowable(String tag, Throwable throwable) {
        // Here the decoded string is the tag prefix, tag becomes the message and the throwable
        // goes to the delegate's verbose call.
        getInstance().verbose(StringDecryptor.decryptString(new byte[]{}, 246), tag, throwable);
        return 0;
    }

    public static void logError(Throwable throwable, String messageFmt, Object... args) {
        // args are formatted into messageFmt first, then logged at error level with an empty tag
        // prefix.
        getInstance().logErrorFormatted(throwable, messageFmt, args);
    }

    public static void logVerbose(String message) {
        getInstance().verbose(message);
    }

    public static void logErrorMessage(String message) {
        getInstance().error(message);
    }

    public static void logInfo(String message) {
        getInstance().info(message);
    }

    public static void logWarning(String message) {
        getInstance().warn(message);
    }

    public static void logDebug(String message) {
        getInstance().debug(message);
    }

    // the names the callers use
    public static void logTrace(String message) { logVerbose(message); }
    public static void logNotice(String message) { logInfo(message); }
    public static void info(String message) { logInfo(message); }
    public static void debug(String message) { logDebug(message); }
    public static void log(String message) { logDebug(message); }
    /**
     * Passing message as the argument to "%s" keeps any percent signs in it from being read as
     * format specifiers, e.g. "50% done".
     */
    public static void error(String message, Throwable throwable) { logError(throwable, "%s", message); }
    public static int logD(String tag, String msg) { return logDebugLegacy(tag, msg); }
    public static int logI(String tag, String msg) { return logInfoLegacy(tag, msg); }
    public static int i(String tag, String msg) { return logInfoLegacy(tag, msg); }
    public static int logWarningFull(String tag, String message, Throwable throwable) { return logWarningWithCause(tag, message, throwable); }
    public static TaggedLogger getTaggedLogger(String tag) { return getTaggedLoggerFor(tag); }
    public static TaggedLogger tagged(String tag) { return getTaggedLoggerFor(tag); }
    public static TaggedLogger withTag(String tag) { return getTaggedLoggerFor(tag); }

    public static int logAtLevel(int priority, String tag, String message) {
        // Forwards with buffer id 0 as the first argument to logFiltered.
        return logFiltered(0, priority, tag, message);
    }

    public static int logFiltered(int bufferId, int priority, String tag, String message) {
        return 0;
    }

    private static String normalizeTag(String tag) {
        // Null and empty tags become the empty string without touching the cache.
        if (TextUtils.isEmpty(tag)) return "";

        String cached = trimmedNames.get(tag);

        // A miss, or a cached empty value from an all-whitespace tag, recomputes the trim; e.g. "
        // Net " caches "Net", while "   " trims to "" and is trimmed again on every call.
        if (TextUtils.isEmpty(cached)) {
            synchronized (trimmedNames) {
                cached = tag.trim();
                trimmedNames.put(tag, cached);
            }
        }

        return cached;
    }

    public static synchronized void setTag(String tag) {
        tag = normalizeTag(tag);
        // Rebuilds the shared logger when none exists, or when the normalized tag is non-empty and
        // differs from the current one. Example: with "Net" current, setTag(" Db ") builds a "Db"
        // logger, while setTag("  ") keeps "Net".
        if (instance == null || (!instance.tag.equals(tag) && !TextUtils.isEmpty(tag))) {
            instance = new TaggedLogger(tag);
        }
    }

    public static TaggedLogger getInstance() {
        // First use installs a logger for a default tag through setTag, which is synchronized.
        if (instance == null) {
            setTag(NativeDecoder.decodeString(new byte[]{}, 33));
        }
        return instance;
    }

    public static boolean isLoggable(String tag, int level) {
        // Both arguments are ignored; every tag and level counts as loggable.
        return true;
    }

    public static TaggedLogger getLogger(String tag) {
        return getTaggedLoggerFor(tag);
    }

    public static TaggedLogger getTaggedLoggerFor(String tag) {
        tag = normalizeTag(tag);
        // Fast path reads without the lock; on a miss the lookup repeats inside the lock, so
        // threads racing on one tag share a single instance.
        TaggedLogger variant = taggedLoggers.get(tag);
        if (variant != null) {
            return variant;
        } else {
            synchronized (taggedLoggers) {
                variant = taggedLoggers.get(tag);
                if (variant != null) {
                    return variant;
                }

                variant = new TaggedLogger(tag);
                taggedLoggers.put(tag, variant);
            }
        }

        return variant;
    }

    public static synchronized void setInstance(TaggedLogger instance) {
        // A null argument is ignored and the current logger stays.
        if (instance != null) {
            Logger2.instance = instance;
        }
    }

    public static String stackTraceToString(Throwable t) {
        if (null == t) {
            return "";
        }
        Throwable tmpCause = t;
        // Walks the whole cause chain: an UnknownHostException anywhere in it, e.g. as cause of an
        // IOException, yields an empty string instead of a trace.
        while (null != tmpCause) {
            if (tmpCause instanceof UnknownHostException) {
                return "";
            }
            tmpCause = tmpCause.getCause();
        }

        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        t.printStackTrace(printWriter);
        // Flushing before toString makes sure everything printStackTrace wrote has reached the
        // StringWriter.
        printWriter.flush();

        return writer.toString();
    }


    /**
     * Binds one normalized tag to an AppLogger obtained from RootLogger; only Logger2 constructs
     * it, through setTag and getTaggedLoggerFor.
     */
    public static class TaggedLogger {
        /**
         * setTag compares against this to decide whether the shared logger must be rebuilt.
         */
        private final String tag;
        private final AppLogger delegate;

        private TaggedLogger(String tag) {
            this.tag = tag;
            this.delegate = RootLogger.getInstance().withTag(tag);
        }

        // the names the callers use
        public void logTraceMessage(String msg) { verbose(msg); }
        public void logVerboseMessage(String msg) { verbose(msg); }
        public void logInfoMessage(String msg) { info(msg); }
        public void logWarningMessage(String msg) { warn(msg); }
        public void logErrorMessage(String msg) { error(msg); }
        public void logMessage(String msg) { debug(msg); }
        public void log(String msg) { debug(msg); }

        /**
         * Overloads lacking a tag prefix pass "" and those lacking a throwable pass null, so every
         * level ends in one three-argument delegate call.
         */
        public void debug(String msg) {
            debug("", msg);
        }

        public void debug(String tagPrefix, String msg) {
            debug(tagPrefix, msg, null);
        }

        public void logErrorFormatted(Throwable t, String format, Object... args) {
            // String.format throws IllegalFormatException when format and args do not match, so
            // nothing is logged then.
            final String msg = String.format(format, args);
            delegate.error("", msg, t);
        }

        public void verbose(String tagPrefix, String msg) {
            verbose(tagPrefix, msg, null);
        }

        public void error(String tagPrefix, String msg, Throwable thr) {
            delegate.error(tagPrefix, msg, thr);
        }

        public void warn(String tagPrefix, String msg) {
            warn(tagPrefix, msg, null);
        }

        public void warn(String tagPrefix, String msg, Throwable thr) {
            delegate.warn(tagPrefix, msg, thr);
        }

        // Formatted messages are all written at debug level.
        public void errorFormat(String format, Object... args) {
            // The formatted text goes to the one-argument debug, so it carries an empty tag prefix
            // and no throwable.
            debug(String.format(format, args));
        }

        public void debug(String tagPrefix, String msg, Throwable thr) {
            delegate.debug(tagPrefix, msg, thr);
        }

        public void info(String msg) {
            info("", msg);
        }

        public void error(String tagPrefix, String msg) {
            error(tagPrefix, msg, null);
        }

        public void verbose(String msg) {
            verbose("", msg);
        }

        public void infoFormat(String format, Object... args) {
            debug(String.format(format, args));
        }

        public void error(String msg) {
            error("", msg);
        }

        public void info(String tagPrefix, String msg, Throwable thr) {
            delegate.info(tagPrefix, msg, thr);
        }

        public void verboseFormat(String format, Object... args) {
            debug(String.format(format, args));
        }

        public void verbose(String tagPrefix, String msg, Throwable thr) {
            delegate.verbose(tagPrefix, msg, thr);
        }

        public void debugFormat(String format, Object... args) {
            debug(String.format(format, args));
        }

        public void warnFormat(String format, Object... args) {
            debug(String.format(format, args));
        }

        public void warn(String msg) {
            warn("", msg);
        }

        public void info(String tagPrefix, String msg) {
            info(tagPrefix, msg, null);
        }
    }
}
