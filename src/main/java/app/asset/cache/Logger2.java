package app.asset.cache;

import android.util.Log;

import androidx.annotation.NonNull;

import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;

import logging.LogManager;

import java.util.List;

final public class Logger2 {

	private Logger2() {
	}

	public static void v(String tag, String msg) {
		LogManager.getInstance().log(2, tag, msg, null);
	}

	public static void logObject(String TAG, Object object) {
		String clazzName = object.getClass().getName();
		if ((StringDecryptor.decryptString(new byte[]{}, 29).equals(clazzName))) {
			Throwable tr = new Throwable();
			String info = Log.getStackTraceString(tr);
			Log.d(NativeDecoder.decodeString(new byte[]{}, 170), info);
		}
		LogManager.getInstance().log(3, TAG, object.toString(), null);
	}

	public static void v(String tag, String msg, Throwable tr) {
		LogManager.getInstance().log(2, tag, msg, tr);
	}

	public static void logIntArray(String who, int[] array) {
		if (array == null)
			return;
		if (array.length < 2)
			return;
		LogManager.getInstance().log(3, who,
				NativeDecoder.decodeString(new byte[]{}, 229) + array[0] + StringDecryptor.decryptString(new byte[]{}, 214) +
						array[1], null);
	}

	/**
	 * 打印可变参数中的第一个字符串
	 *
	 * @param who
	 * @param msg
	 */
	public static void logVarargs(String who, Object... msg) {
		StringBuilder stringBuilder = new StringBuilder();
		if (msg[0] instanceof String)
			stringBuilder.append(msg[0] + NativeDecoder.decodeString(new byte[]{}, 227));
		LogManager.getInstance().log(3, who, stringBuilder.toString(), null);
	}

	public static void addTags(List<String> tags) {
		LogManager.getInstance().addTags(tags);
	}

	public static void i(String tag, String msg, Throwable tr) {
		LogManager.getInstance().log(3, tag, msg, tr);
	}

	public static void logError(String iDontKnowWhatTag, Throwable tr) {
		LogManager.getInstance().log(5, iDontKnowWhatTag, "", tr);
	}

	public static void logDebug(@NonNull String who, String clazz) {
		if (who.equals(NativeDecoder.decodeString(new byte[]{}, 127))) {
			Throwable tr = new Throwable();
			String info = Log.getStackTraceString(tr);
			LogManager.getInstance().log(3, who, info, null);
		}
		LogManager.getInstance().log(3, who, clazz, null);
	}

	public static void logDebugMessage(String who, String itShouldBeExceptionWhichIMeanItHasToBeAnThrowable) {
		LogManager.getInstance().log(3, who, itShouldBeExceptionWhichIMeanItHasToBeAnThrowable, null);
	}

	public static void d(String tag, String msg) {
		LogManager.getInstance().log(3, tag, msg, null);
	}

	public static void d(String tag, String msg, Throwable tr) {
		LogManager.getInstance().log(3, tag, msg, tr);
	}

	public static void logErrorMessage(String iDontKnowWhatTag, String errorTag, Throwable tr) {
		LogManager.getInstance().log(5, iDontKnowWhatTag, errorTag,
				tr);
	}

	public static void w(String tag, String msg) {
		LogManager.getInstance().log(5, tag, msg, null);
	}

	public static void logDebugWithError(String tag, String msg, Throwable tr) {
		LogManager.getInstance().log(3, tag, msg, tr);
	}

	public static void logInfo(String tag, String msg) {
		LogManager.getInstance().log(4, tag, msg, null);
	}

	public static void logDebugError(String tag, String msg, Throwable tr) {
		LogManager.getInstance().log(6, tag, msg, tr);
	}

	public static void log(String tag, String msg) {
		LogManager.getInstance().log(3, tag, msg, null);
	}

	public static void logList(List<?> list) {
		LogManager.getInstance().log(3, Logger2.class.getSimpleName(), String.valueOf(list), null);
	}

}
