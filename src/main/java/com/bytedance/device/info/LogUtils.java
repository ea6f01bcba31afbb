/*
 * Sends error, debug and warning output to Logger2, each gated on the SDK config's log switch. The
 * switch is checked at call time, so toggling it takes effect on the next call. Tags and messages
 * are fixed decoded strings; only logDebug passes caller text.
 */
package com.bytedance.device.info;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.vf.core.SdkContext;

import app.common.text.StringDecryptor;

/**
 * 日志工具类
 * 集中处理日志输出，支持开关控制
 */
public final class LogUtils {
    
    /**
     * 输出错误日志
     * @param e 异常对象
     */
    public static void logError(Throwable e) {
        // getConfig() is dereferenced with no null check, so SdkContext must be configured before
        // any log call.
        if (SdkContext.getConfig().isLogEnabled()) {
            Logger2.error(NativeDecoder.decodeString(new byte[]{}, 64), StringDecryptor.decryptString(new byte[]{}, 132), e);
        }
    }
    
    /**
     * 输出调试日志
     * @param message 日志消息
     */
    public static void logDebug(String message) {
        if (SdkContext.getConfig().isLogEnabled()) {
            Logger2.debug(StringDecryptor.decryptString(new byte[]{}, 57), message);
        }
    }
    
    /**
     * 输出警告日志
     * @param e 异常对象
     */
    public static void logWarning(Throwable e) {
        if (SdkContext.getConfig().isLogEnabled()) {
            Logger2.warn(NativeDecoder.decodeString(new byte[]{}, 76), StringDecryptor.decryptString(new byte[]{}, 80), e);
        }
    }
}
