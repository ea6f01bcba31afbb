/*
 * Decides whether a crash comes from the SDK and whether a given name should be skipped.
 * isSdkCrash gathers the stack traces of a throwable and its causes. A trace counts when a class
 * name contains a configured special string, unless a class in it contains a configured exclude
 * name. matchesStackString applies the same two-step test to plain stack text, and shouldIgnore
 * checks a name against keywords, prefixes, the SolderManager2 thread check and a fixed set of
 * exact names.
 */
package com.kwad.sdk.crash.filter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.library.solder.lib.SolderManager2;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.crash.CrashConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.text.StringDecryptor;

/**
 * 判断崩溃来源等。
 */
public final class CrashFilter {
    /**
     * 需要忽略的名称
     */
    private static Set<String> blockedClassNames = new HashSet<>();

    static {
        blockedClassNames.add(StringDecryptor.decryptString(new byte[]{}, 110));
        blockedClassNames.add(StringDecryptor.decryptString(new byte[]{}, 192));
        blockedClassNames.add(StringDecryptor.decryptString(new byte[]{}, 196));
        blockedClassNames.add(StringDecryptor.decryptString(new byte[]{}, 105));
        blockedClassNames.add(StringDecryptor.decryptString(new byte[]{}, 54));

        blockedClassNames.add(NativeDecoder.decodeString(new byte[]{}, 177));
        blockedClassNames.add(NativeDecoder.decodeString(new byte[]{}, 240));
        blockedClassNames.add(NativeDecoder.decodeString(new byte[]{}, 37));
    }

    /**
     * 是否包含SDK的栈。
     */
    private static boolean containsSdkStack(@NonNull List<StackTraceElement[]> traces) {
        for (StackTraceElement[] trace : traces) {
            if (isSdkStack(trace)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否包含SDK的栈。
     */
    private static boolean isSdkStack(StackTraceElement[] trace) {
        if (trace == null || trace.length == 0) {
            return false;
        }

        boolean contains = false;
        // 1.判断特定字符串，判断是否符合
        String[] specialStrings = CrashConfig.getInstance().getSpecialStrings();
        // With no special strings configured, every non-empty trace counts as SDK, so isSdkCrash
        // then reports true for any throwable with at least one frame.
        if (specialStrings == null || specialStrings.length == 0) {
            return true;
        }
        for (String str : specialStrings) {
            // contains is overwritten on each pass and the loop breaks on the first true, so it
            // ends true only if some special string appears inside some frame's class name.
            contains = containsSdkClass(trace, str);

            if (contains) {
                break;
            }
        }
        if (contains) {
            // 2.如果是sdk类，则进行判断是否需要排除
            String[] sdkExcludeClassNames = CrashConfig.getInstance().getSdkExcludeClassNames();
            // Exclusion runs only for matching traces; one excluded class anywhere in the trace
            // vetoes the whole trace, even when it is not the frame that matched.
            for (String excludeName : sdkExcludeClassNames) {
                if (containsExcludedClass(trace, excludeName)) {
                    return false;
                }
            }
        }
        return contains;
    }

    /**
     * 是否包含需要排除的类
     */
    private static boolean containsExcludedClass(StackTraceElement[] trace, String str) {
        for (StackTraceElement item : trace) {
            String fileName = item.getClassName();
            // This is a substring match on the class name, and frames with an empty class name are
            // skipped.
            if (!TextUtils.isEmpty(fileName) && fileName.contains(str)) {
                LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 245),
                        StringDecryptor.decryptString(new byte[]{}, 227) + fileName + StringDecryptor.decryptString(new byte[]{}, 15) + str);
                return true;
            }
        }

        return false;
    }

    /**
     * 是否包含屏蔽关键字或以特定前缀开头
     */
    private static boolean isIgnoredPrefix(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (containsBlockedKeyword(name)) {
            return true;
        }
        if (name.startsWith(NativeDecoder.decodeString(new byte[]{}, 41))) {
            return true;
        }
        if (name.startsWith(NativeDecoder.decodeString(new byte[]{}, 29))) {
            return true;
        }
        return false;
    }

    /**
     * 是否包含屏蔽关键字
     */
    private static boolean containsBlockedKeyword(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (name.contains(StringDecryptor.decryptString(new byte[]{}, 254))) {
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 191),
                    NativeDecoder.decodeString(new byte[]{}, 52) + name);
            return true;
        }
        return false;
    }

    /**
     * Returns true on the first rule that fires: keyword or prefix, then
     * SolderManager2.containsThread, then exact membership in blockedClassNames, the only branch
     * here that logs. Null or empty input skips the first rule and falls through to the others.
     */
    public static boolean shouldIgnore(String s) {
        if (isIgnoredPrefix(s)) {
            return true;
        }
        if (SolderManager2.containsThread(s)) {
            return true;
        }
        Set<String> blockedSet = blockedClassNames;
        if (blockedSet != null && blockedSet.contains(s)) {
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 117), StringDecryptor.decryptString(new byte[]{}, 32) + s);
            return true;
        }
        return false;
    }

    /**
     * 根据每个SDK的特殊的所属关键字，来判断是否是本sdk的
     */
    public static boolean matchesStackString(String stack) {
        if (TextUtils.isEmpty(stack)) {
            return false;
        }
        boolean contains = false;
        // 1.判断特定字符串，判断是否符合
        String[] specialStrings = CrashConfig.getInstance().getSpecialStrings();
        // Same rule as isSdkStack, but on raw text: a stack string containing a special string and
        // no exclude name returns true, while one containing both returns false.
        if (specialStrings == null || specialStrings.length == 0) {
            return true;
        }
        for (String str : specialStrings) {
            contains = stack.contains(str);

            if (contains) {
                break;
            }
        }
        if (contains) {
            // 2.如果是sdk类，则进行判断是否需要排除
            String[] sdkExcludeClassNames = CrashConfig.getInstance().getSdkExcludeClassNames();
            for (String excludeClassName : sdkExcludeClassNames) {
                if (stack.contains(excludeClassName)) {
                    return false;
                }
            }
        }
        if (contains) {
            return true;
        }
        return false;
    }

    /**
     * 是否SDK崩溃。
     */
    public static boolean isSdkCrash(@NonNull Throwable throwable) {
        // Collects at most five traces, the throwable's own plus up to four causes, so a long or
        // cyclic cause chain is cut off after the fifth.
        List<StackTraceElement[]> traces = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) {
            traces.add(throwable.getStackTrace());

            throwable = throwable.getCause();
            if (throwable == null) {
                break;
            }
        }
        return containsSdkStack(traces);
    }

    /**
     * 包含SDK的栈类信息。
     */
    private static boolean containsSdkClass(@NonNull StackTraceElement[] trace, String str) {
        // Logs which class matched which string, and only the first matching frame is reported.
        for (StackTraceElement item : trace) {
            String fileName = item.getClassName();
            if (!TextUtils.isEmpty(fileName) && fileName.contains(str)) {
                LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 99),
                        NativeDecoder.decodeString(new byte[]{}, 204) + fileName + StringDecryptor.decryptString(new byte[]{}, 150) + str);
                return true;
            }
        }

        return false;
    }
}
