/*
 * Writes log lines to Android's Log under a prefixed tag. A line passes when forceLog is on, its
 * tag is whitelisted, or Log.isLoggable allows the global tag or the line's own tag. When the
 * global tag is loggable, the message also gets the caller's class, method and line in front.
 */
package logging;

import app.common.text.StringDecryptor;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.Oo.o.Oo.NativeDecoder;


import java.util.HashMap;
import java.util.List;

/**
 * 基于Android Log的日志输出器实现
 */
public class LogcatLogger implements Logger2 {
    /**
     * Shared by every instance; only the keys matter, and the values are empty strings.
     */
    private static HashMap<String, String> tagWhitelist = new HashMap();
    /**
     * Starts true, so every line passes the filter until setForceLog(false) is called.
     */
    private boolean forceLog = true;
    private String tagPrefix;
    private String globalTag;

    public LogcatLogger() {
        tagPrefix = StringDecryptor.decryptString(new byte[]{}, 54);
        globalTag = StringDecryptor.decryptString(new byte[]{}, 225);
    }

    /**
     * 添加白名单标签
     *
     * @param tags 标签列表
     */
    public static void addWhitelistTags(List<String> tags) {
        if (tags != null) {
            if (tags.size() > 0) {
                for (int i = 0; i < tags.size(); ++i) {
                    tagWhitelist.put(tags.get(i), "");
                }
            }
        }
    }

    /**
     * 实现日志输出
     *
     * @param priority 日志优先级
     * @param tag      日志标签
     * @param msg      日志消息
     * @param tr       异常信息
     */
    @Override
    public void println(int priority, String tag, String msg, Throwable tr) {
        if (!TextUtils.isEmpty(tag)) {
            // On API 25 and lower, tags longer than 23 bytes are swapped for a fixed tag, because
            // those Android versions reject longer tags in isLoggable.
            if (Build.VERSION.SDK_INT <= 25 && tag.getBytes().length > 23) {
                tag = StringDecryptor.decryptString(new byte[]{}, 26);
            }

            boolean canBeLog = Log.isLoggable(this.globalTag, priority);
            boolean shortLog = Log.isLoggable(tag, priority);
            // A line is dropped only when all four routes fail.
            if (tagWhitelist != null && !tagWhitelist.containsKey(tag) && !this.forceLog && !canBeLog && !shortLog) {
                return;
            }

            if (canBeLog) {
                // Index 5 is a fixed stack depth, so adding or removing a call layer between the
                // logging caller and this method changes which frame is reported.
                StackTraceElement cl = Thread.currentThread().getStackTrace()[5];
                String className = cl.getClassName();
                String methodName = cl.getMethodName();
                int ln = cl.getLineNumber();
                StringBuilder sb = new StringBuilder();

                sb.append(className.substring(className.lastIndexOf(NativeDecoder.decodeString(new byte[]{44}, 129)) + 1));
                sb.append(StringDecryptor.decryptString(new byte[]{}, 34));
                sb.append(methodName);
                sb.append(StringDecryptor.decryptString(new byte[]{}, 240));
                sb.append(ln);
                sb.append(StringDecryptor.decryptString(new byte[]{}, 101));
                sb.append(msg);
                msg = sb.toString();
            }

            // The prefix is added after the isLoggable checks, so those checks use the bare tag.
            tag = tagPrefix + tag;
            switch (priority) {
                case VERBOSE:
                    Log.v(tag, msg, tr);
                    break;
                case DEBUG:
                    Log.d(tag, msg, tr);
                    break;
                case INFO:
                    Log.i(tag, msg, tr);
                    break;
                case WARN:
                    Log.w(tag, msg, tr);
                    break;
                case ERROR:
                    Log.e(tag, msg, tr);
                    break;
                // ASSERT and any unknown priority are logged at info level without the throwable.
                default:
                    Log.i(tag, msg);
            }
        }
    }

    /**
     * 设置是否强制输出日志
     *
     * @param forceLog 是否强制输出
     */
    public void setForceLog(boolean forceLog) {
        this.forceLog = forceLog;
    }
}
