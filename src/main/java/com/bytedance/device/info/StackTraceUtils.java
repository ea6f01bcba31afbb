/*
 * Turns throwables and live threads into text and JSON. toStackTraceString uses printStackTrace
 * unless a StackOverflowError appears near the top of the cause chain. In that case,
 * printThrowableChain and printCauseChain print each trace capped at 256 frames, use
 * duplicateRowCount to fold trailing frames shared with the enclosing trace, and use an identity
 * set to stop at repeats. buildThreadDump takes a snapshot of all thread stacks into JSON,
 * skipping names matched by isIgnoredThread or by the caller's filter. The class holds no state.
 */
package com.bytedance.device.info;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StackTraceUtils {

    /**
     * Walks the cause chain and gives up once the count passes 20, which also ends the loop on a
     * cyclic chain. For example, an overflow wrapped 21 times is found, while one wrapped 22 times
     * is reported as false.
     */
    private static boolean isStackOverflow(Throwable throwable) {
        int throwableCount = 0;
        while (throwable != null) {
            if (throwable instanceof StackOverflowError) {
                return true;
            }

            if (throwableCount > 20) {
                return false;
            }

            throwable = throwable.getCause();
            throwableCount++;
        }

        return false;
    }

    /**
     * Exact membership is checked first. After that, every entry of SensitiveKeys.getSensitiveKeys
     * is treated as a prefix, and an empty name can match only by exact membership.
     */
    private static boolean isIgnoredThread(String threadName) {
        boolean isIgnored = false;

        Set<String> ignoredThreadNameSet = SensitiveKeys.getSensitiveKeys();
        if (ignoredThreadNameSet.contains(threadName)) {
            isIgnored = true;
        } else {
            for (String ignoredName : ignoredThreadNameSet) {
                if (!TextUtils.isEmpty(threadName) && threadName.startsWith(ignoredName)) {
                    isIgnored = true;
                    break;
                }
            }
        }

        return isIgnored;
    }

    /**
     * Concatenates the elements in array order, adding nothing beyond what appendStackTraceElement
     * writes.
     */
    public static String formatStackTrace(StackTraceElement[] stackTraceElements) {
        StringBuilder stringBuilder = new StringBuilder();
        for (StackTraceElement e : stackTraceElements) {
            appendStackTraceElement(e, stringBuilder);
        }
        return stringBuilder.toString();
    }

    /**
     * Uses the same bounded walk as isStackOverflow: the top throwable and 21 causes are checked,
     * and deeper levels are not seen. An exception thrown while walking, such as from an
     * overriding getCause, is swallowed and gives false.
     */
    public static boolean isOutOfMemory(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        boolean outOfMemoryError = false;
        try {
            int throwableCount = 0;
            while (throwable != null) {
                if (throwable instanceof OutOfMemoryError) {
                    outOfMemoryError = true;
                    break;
                }

                if (throwableCount > 20) {
                    outOfMemoryError = false;
                    break;
                }

                throwableCount++;
                throwable = throwable.getCause();
            }
        } catch (Throwable ignored) {
        }

        return outOfMemoryError;
    }

    /**
     * Places decoded separators around the class, method, file name and line number. It returns
     * the same builder so calls can be chained, and a null file name is appended as the text null.
     */
    public static StringBuilder appendStackTraceElement(StackTraceElement e, StringBuilder sb) {
        final String originClassName = e.getClassName();

        sb.append(StringDecryptor.decryptString(new byte[]{}, 12));

        sb.append(originClassName);
        sb.append(StringDecryptor.decryptString(new byte[]{}, 205));

        sb.append(e.getMethodName());

        sb.append(StringDecryptor.decryptString(new byte[]{}, 138));

        sb.append(e.getFileName());

        sb.append(StringDecryptor.decryptString(new byte[]{}, 219));

        sb.append(e.getLineNumber());

        sb.append(StringDecryptor.decryptString(new byte[]{}, 208));

        return sb;
    }

    /**
     * Both branches write into the same StringWriter. Any Exception while printing returns an
     * empty string, and the PrintWriter is closed in finally on every path.
     */
    @NonNull
    public static String toStackTraceString(@NonNull Throwable t) {
        StringWriter stackTraceWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTraceWriter);
        try {
            if (isStackOverflow(t)) {
                printThrowableChain(t, printWriter);
            } else {
                t.printStackTrace(printWriter);
            }
            return stackTraceWriter.toString();
        } catch (Exception ignored) {
            return "";
        } finally {
            printWriter.close();
        }
    }

    /**
     * Returns null if Thread.getAllStackTraces gives null or if anything throws. The count stored
     * first is the size of the full map before filtering, so it can be larger than the number of
     * thread entries written.
     */
    @Nullable
    public static JSONObject buildThreadDump(String ignoreThreadDump) {
        try {
            Map<Thread, StackTraceElement[]> threadEntries = Thread.getAllStackTraces();
            JSONObject threadDumpObj = new JSONObject();
            if (threadEntries == null) {
                return null;
            }

            threadDumpObj.put(NativeDecoder.decodeString(new byte[]{-30,-118,-6,-110,-5,-95,-20,38,106,106,7,-3,-38,-27,-23,10}, 147),
                    threadEntries.size());

            JSONArray threadDumps = new JSONArray();

            for (Map.Entry<Thread, StackTraceElement[]> threadEntry : threadEntries.entrySet()) {
                boolean needAdd = true;
                JSONObject threadDumpObj1 = new JSONObject();

                final Thread thread = threadEntry.getKey();
                String threadName = thread.getName();

                //过滤无用线程
                if (isIgnoredThread(threadName)) {
                    continue;
                }

                // ignoreThreadDump 下 不要
                if (ignoreThreadDump != null) {
                    // A thread is skipped when its name equals, starts with or ends with
                    // ignoreThreadDump. An empty filter therefore skips every thread, because
                    // every string starts with the empty string.
                    if (ignoreThreadDump.equals(threadName) || threadName.startsWith(ignoreThreadDump) || threadName.endsWith(ignoreThreadDump)) {
                        continue;
                    }
                }

                // The label combines the thread name and id, so two threads with the same name can
                // still be told apart.
                threadDumpObj1.put(StringDecryptor.decryptString(new byte[]{}, 17),
                        thread.getName() + StringDecryptor.decryptString(new byte[]{}, 77) + thread.getId()
                                + NativeDecoder.decodeString(new byte[]{}, 135));

                final StackTraceElement[] threadStackTraceElements = threadEntry.getValue();

                // A null stack array leaves needAdd true, so the thread is added without a stack
                // entry. An empty array stores an empty stack and then drops the thread.
                if (threadStackTraceElements != null) {
                    final JSONArray sameThreadStackTrace = new JSONArray();
                    for (StackTraceElement stackTraceElement : threadStackTraceElements) {
                        // Each frame records only the class, method and line number, with no file
                        // name, unlike appendStackTraceElement.
                        StringBuilder sb = new StringBuilder();
                        sb.append(stackTraceElement.getClassName());
                        sb.append(StringDecryptor.decryptString(new byte[]{}, 28));
                        sb.append(stackTraceElement.getMethodName());
                        sb.append(StringDecryptor.decryptString(new byte[]{}, 167));
                        sb.append(stackTraceElement.getLineNumber());
                        sb.append(StringDecryptor.decryptString(new byte[]{}, 76));
                        sameThreadStackTrace.put(sb.toString());
                    }
                    threadDumpObj1.put(NativeDecoder.decodeString(new byte[]{}, 189), sameThreadStackTrace);

                    if (sameThreadStackTrace.length() <= 0) {
                        needAdd = false;
                    }
                }

                if (needAdd) {
                    threadDumps.put(threadDumpObj1);
                }
            }

            threadDumpObj.put(NativeDecoder.decodeString(new byte[]{}, 66), threadDumps);
            return threadDumpObj;
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * Prints the throwable, its frames, then its suppressed throwables and its cause through
     * printCauseChain, each compared against the main trace. Frames are printed while nframes is
     * at most 256, so a 300-frame trace prints 257 frames and then a line reporting 43 more.
     */
    private static void printThrowableChain(Throwable throwable, PrintWriter writer) {
        if (throwable == null || writer == null) {
            return;
        }
        final LinePrinter printer = new LinePrinter(writer);
        // IdentityHashMap bases membership on reference identity, so two distinct throwables that
        // compare equal are both printed.
        final Set<Throwable> visitedChain = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        visitedChain.add(throwable);
        // Code that synchronizes on the same PrintWriter cannot slip its own lines into the middle
        // of the dump.
        synchronized (printer.getLock()) {
            printer.println(throwable);
            final StackTraceElement[] mainTrace = throwable.getStackTrace();
            int nframes = 0;
            for (StackTraceElement traceElement : mainTrace) {
                if (nframes > 256) {
                    printer.println(
                            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 156))
                                    .append(mainTrace.length - nframes)
                                    .append(StringDecryptor.decryptString(new byte[]{}, 242))
                                    .toString()
                    );
                    break;
                }
                printer.println(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 105)).append(traceElement).toString());
                nframes++;
            }
            // getSuppressed exists only from API 19, so older releases use an empty array and
            // print no suppressed throwables.
            for (Throwable se : (Build.VERSION.SDK_INT < 19 ? new Throwable[0] : throwable.getSuppressed())) {
                printCauseChain(
                        se,
                        printer,
                        mainTrace,
                        NativeDecoder.decodeString(new byte[]{}, 219),
                        StringDecryptor.decryptString(new byte[]{}, 247),
                        visitedChain
                );
            }

            Throwable cause = throwable.getCause();
            if (cause != null) {
                printCauseChain(
                        cause,
                        printer,
                        mainTrace,
                        NativeDecoder.decodeString(new byte[]{}, 56),
                        "",
                        visitedChain
                );
            }
        }
    }

    /**
     * Wraps a PrintWriter so the chain printers print one object per line and lock on the writer
     * itself.
     */
    public static class LinePrinter {

        private final PrintWriter writer;

        public LinePrinter(PrintWriter writer) {
            this.writer = writer;
        }

        public Object getLock() {
            return this.writer;
        }

        public void println(Object object) {
            this.writer.println(object);
        }
    }

    /**
     * Prints one link of the chain in this order: the caption line, its unique frames, a line for
     * frames beyond 256, and a line counting shared frames. It then prints the suppressed
     * throwables with a deeper indent and the cause at the same indent, each compared against this
     * throwable's trace.
     */
    private static void printCauseChain(
            Throwable cause,
            LinePrinter printer,
            StackTraceElement[] wrapperTrace,
            String causeCaption,
            String indent,
            Set<Throwable> visitedChain
    ) {
        // A throwable already printed anywhere in this dump gets one marker line and is not
        // expanded again, which stops recursion on cyclic chains.
        if (visitedChain.contains(cause)) {
            printer.println(new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 133)).append(cause).append(StringDecryptor.decryptString(new byte[]{}, 217)).toString());
            return;
        }
        visitedChain.add(cause);
        final StackTraceElement[] currentTrace = cause.getStackTrace();
        final int framesInCommon = duplicateRowCount(currentTrace, wrapperTrace);
        // duplicateRowCount uses the same 256 cap, so framesInCommon never exceeds ncauseFrames
        // and lastUniqueFrame is at least -1. At -1, no frames are printed. For example, 10 frames
        // whose last 4 match the enclosing trace give lastUniqueFrame 5, so frames 0 to 5 are
        // printed followed by a line reporting 4 in common.
        final int ncauseFrames = Math.min(currentTrace.length, 256);
        // Index of the last frame not shared with the enclosing trace
        final int lastUniqueFrame = ncauseFrames - 1 - framesInCommon;

        printer.println(
                indent + causeCaption + cause
        );
        for (int i = 0; i <= lastUniqueFrame; i++) {
            printer.println(
                    indent + StringDecryptor.decryptString(new byte[]{}, 44) + currentTrace[i]
            );
        }
        // Reports how many frames the 256 cap left out. For example, a 300-frame trace reports 44.
        if (ncauseFrames < currentTrace.length) {
            printer.println(
                    new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 144))
                            .append(currentTrace.length - ncauseFrames)
                            .append(NativeDecoder.decodeString(new byte[]{}, 98))
                            .toString()
            );
        }
        if (framesInCommon != 0) {
            printer.println(
                    indent + NativeDecoder.decodeString(new byte[]{}, 66) + framesInCommon + NativeDecoder.decodeString(new byte[]{}, 237)
            );
        }
        for (Throwable se : (Build.VERSION.SDK_INT < 19 ? new Throwable[0] : cause.getSuppressed())) {
            printCauseChain(
                    se,
                    printer,
                    currentTrace,
                    StringDecryptor.decryptString(new byte[]{}, 191),
                    indent + StringDecryptor.decryptString(new byte[]{}, 169),
                    visitedChain);
        }

        Throwable ourCause = cause.getCause();
        if (ourCause != null) {
            printCauseChain(
                    ourCause,
                    printer,
                    currentTrace,
                    NativeDecoder.decodeString(new byte[]{}, 206),
                    indent,
                    visitedChain);
        }
    }

    // Counts the trailing frames (within the first 256) shared with the enclosing trace
    private static int duplicateRowCount(StackTraceElement[] currentTrace, StackTraceElement[] wrapperTrace) {
        final int ncauseFrames = Math.min(currentTrace.length, 256);
        final int nwrapperFrames = Math.min(wrapperTrace.length, 256);
        int ncausePtr = ncauseFrames - 1;
        int nwrapperPtr = nwrapperFrames - 1;

        int ncommonFrames = 0;
        // Steps backward from both capped ends using StackTraceElement.equals, and stops at the
        // first mismatch or when either trace runs out. For example, a cause trace of a, b, c, d
        // against a wrapper trace of x, c, d gives 2.
        while (ncausePtr >= 0 && nwrapperPtr >= 0) {
            if (currentTrace[ncausePtr].equals(wrapperTrace[nwrapperPtr])) {
                ncausePtr--;
                nwrapperPtr--;
                ncommonFrames++;
            } else {
                break;
            }
        }

        return ncommonFrames;
    }
}
