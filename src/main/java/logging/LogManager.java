/*
 * Sends log calls to an optional custom Logger2 and to a built-in LogcatLogger, splitting long
 * messages into chunks for the built-in one. LogManager is a lazily created singleton that passes
 * tag whitelisting and the force-log switch on to LogcatLogger.
 */
package logging;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 日志管理器，负责管理日志输出
 */
public class LogManager {
    /**
     * Guards only the first creation of the instance; volatile on instance lets the unlocked first
     * check see a fully built object.
     */
    private static ReentrantLock logLock = new ReentrantLock();
    // 私有静态实例
    private volatile static LogManager instance;
    private Logger2 logger;
    private LogcatLogger defaultLogger = new LogcatLogger();

    /**
     * 私有构造函数，防止外部实例化
     */
    private LogManager() {
    }

    /**
     * 获取LogManager实例（双重检查锁定模式实现线程安全的单例）
     *
     * @return LogManager单例实例
     */
    public static LogManager getInstance() {
        // 第一次检查，如果实例已存在则直接返回，避免不必要的同步
        if (instance == null) {
            logLock.lock();
            // 第二次检查，确保在获取锁后实例仍未被创建
            if (instance == null) {
                instance = new LogManager();
            }
            logLock.unlock();
        }
        return instance;
    }

    /**
     * 将字节数组转换为文本字符串
     *
     * @param chs    字节数组
     * @param length 有效长度
     * @return 转换后的字符串
     */
    public String bytesToText(byte[] chs, int length) {
        // Returns null when chs is null or length is below 1. When length is shorter than the
        // array, the first length bytes are decoded and the last decoded character is dropped, so
        // "abcdef" with length 4 gives "abc". Otherwise the whole array is decoded.
        if (chs != null && length >= 1) {
            String msg;
            if (length >= chs.length) {
                msg = new String(chs);
            } else {
                byte[] datas = Arrays.copyOf(chs, length);
                msg = new String(datas);
                msg = msg.substring(0, msg.length() - 1);
            }

            return msg;
        } else {
            return null;
        }
    }

    /**
     * 添加日志标签白名单
     *
     * @param tags 白名单标签列表
     */
    public void addTags(List<String> tags) {
        LogcatLogger.addWhitelistTags(tags);
    }

    /**
     * 记录日志
     *
     * @param priority 日志优先级
     * @param tag      日志标签
     * @param msg      日志消息
     * @param tr       异常信息
     */
    public void log(int priority, String tag, String msg, Throwable tr) {
        // The custom logger gets every call, including empty messages, while the built-in one
        // below skips them.
        if (logger != null) {
            logger.println(priority, tag, msg, tr);
        }

        if (defaultLogger != null) {
            if (!TextUtils.isEmpty(msg)) {
                // Splits the message into index pieces of 3000 characters, with the last piece
                // taking the rest. A 7500-character message goes out as 3000 and then 4500
                // characters, anything under 3000 goes out whole, and each piece carries the same
                // throwable.
                int segment = 3000;
                int total = msg.length();
                int index = total / segment;
                if (index >= 1) {
                    for (int i = 0; i < index; ++i) {
                        String subMsg;
                        if (i == index - 1) {
                            subMsg = msg.substring(segment * i);
                        } else {
                            subMsg = msg.substring(segment * i, (i + 1) * segment);
                        }

                        defaultLogger.println(priority, tag, subMsg, tr);
                    }
                } else {
                    defaultLogger.println(priority, tag, msg, tr);
                }
            }
        }
    }

    /**
     * 设置自定义日志输出器
     *
     * @param logger 自定义日志输出器
     */
    public void setLogger(Logger2 logger) {
        this.logger = logger;
    }

    /**
     * 设置是否强制输出日志
     *
     * @param force 是否强制输出
     */
    public void setForceLog(boolean force) {
        if (defaultLogger != null) {
            defaultLogger.setForceLog(force);
        }
    }
}
