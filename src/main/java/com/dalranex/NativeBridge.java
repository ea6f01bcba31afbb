package com.dalranex;

import android.util.Log;

import app.common.text.StringDecryptor;

/**
 * 原生桥接类 NativeBridge
 * 作用：声明由 Native 层实现的方法，并把回调转发给外部设置的监听器。
 */
public class NativeBridge {

    public static native void THTNnbNCiNSDmyTmG();

    public static native void VoIMLsGxM();

    public static native void eOUodZYZHlKqwjMMnLoU();

    public static native void sSqDHLjwyFbmTOMqgnt();

    public static native void sjVYlYReDZK();

    public static native void OavntsAmI(int first, int second);

    public static native void TZDQOG(int first, int second);

    public static native void DBuk(int value);

    public static native void badmNFVxeuzjpc(int value);

    public static native void cpGOhkrcnPEq(int index, float value);

    public static native void djQRSacjgPNObikyERGf(String first, String second, String third, String fourth);

    /** 日志监听器接口 */
    public interface LogListener {
        /**
         * 接收转发过来的日志
         * @param level   日志级别
         * @param tag     日志标签
         * @param message 日志内容
         */
        void onLog(int level, String tag, String message);
    }

    // 用于存储外部设置的日志监听器
    private static LogListener logListener = null;

    /**
     * 设置日志监听器
     * @param listener 实现 LogListener 接口的对象
     */
    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    /**
     * 将日志转发给已设置的监听器
     *
     * @param level   日志级别
     * @param tag     日志标签
     * @param message 具体日志内容
     */
    public static void dispatchLog(int level, String tag, String message) {
        LogListener listener = logListener;
        // 如果外部设置了监听器，则转发日志；否则输出错误提示
        if (listener != null) {
            listener.onLog(level, tag, message);
        } else {
            Log.e(StringDecryptor.decryptString(new byte[]{}, 41), StringDecryptor.decryptString(new byte[]{}, 36));
        }
    }
}
