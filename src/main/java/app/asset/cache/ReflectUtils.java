/*
 * Reads, writes and invokes members by reflection, including private ones, since each helper calls
 * setAccessible(true) first. Except for invokeStaticMethod, which loads its class by name, lookup
 * goes through getDeclaredField or getDeclaredMethod on the runtime class of context, so only
 * members declared on that exact class are found, not inherited ones. The OnOther variants resolve
 * the member on context's class but apply it to other, which must be an instance of that class.
 * Every helper catches any exception, logs it, and returns null or does nothing.
 */
package app.asset.cache;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
	
	public static Object getFieldFromOther(Object context, Object other, String field) {
		try {
			Field f = context.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return f.get(other);
		} catch (Exception e) {
			Logger2.logDebugError(NativeDecoder.decodeString(new byte[]{}, 138), NativeDecoder.decodeString(new byte[]{}, 179) + context.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 60) + other.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 29) + field + NativeDecoder.decodeString(new byte[]{}, 140), e);
			// A null result cannot be told apart from a field that holds null.
			return null;
		}
	}
	
	public static Object getField(Object context, String field) {
		try {
			Field f = context.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return f.get(context);
		} catch (Exception e) {
			Logger2.logDebugError(NativeDecoder.decodeString(new byte[]{}, 188), StringDecryptor.decryptString(new byte[]{}, 225) + context.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 1) + field + NativeDecoder.decodeString(new byte[]{}, 53), e);
			return null;
		}
	}
	
	/**
	 * Failures are only logged, so a caller cannot tell whether the write happened.
	 */
	public static void setField(Object context, String field, Object value) {
		try {
			Field f = context.getClass().getDeclaredField(field);
			f.setAccessible(true);
			f.set(context, value);
		} catch (Exception e) {
			Logger2.logDebugError(NativeDecoder.decodeString(new byte[]{}, 195), NativeDecoder.decodeString(new byte[]{}, 229) + context.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 121) + field + StringDecryptor.decryptString(new byte[]{}, 49), e);
		}
	}
	
	public static void setFieldOnOther(Object context, Object other, String field, Object value) {
		try {
			Field f = context.getClass().getDeclaredField(field);
			f.setAccessible(true);
			f.set(other, value);
		} catch (Exception e) {
			Logger2.logDebugError(NativeDecoder.decodeString(new byte[]{}, 178), NativeDecoder.decodeString(new byte[]{}, 123) + context.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 19) + other.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 145) + field + NativeDecoder.decodeString(new byte[]{}, 198), e);
		}
	}
	
	/**
	 * Parameter types come from the runtime classes of args, so matching is exact: passing 5 looks
	 * up method(Integer), not method(int) or method(Object), and a null argument throws inside the
	 * try and ends in null.
	 */
	public static Object invokeMethod(Object context, String method, Object... args) {
		try {
			Class<?>[] classes = new Class<?>[args.length];
			for (int i=0; i<args.length; i++) {
				classes[i] = args[i].getClass();
			}
			Method m = context.getClass().getDeclaredMethod(method, classes);
			m.setAccessible(true);
			// Exceptions thrown by the target arrive wrapped and are caught like lookup failures;
			// a void method also yields null.
			return m.invoke(context, args);
		} catch (Exception e) {
			Logger2.logDebugError(StringDecryptor.decryptString(new byte[]{}, 215), StringDecryptor.decryptString(new byte[]{}, 215) + context.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 247) + method + StringDecryptor.decryptString(new byte[]{}, 182), e);
			return null;
		}
	}
	
	public static Object invokeStaticMethod(String clazz, String method, Object... args) {
		try {
			// clazz must be a fully qualified binary name; the class is initialized when loaded.
			Class<?> c = Class.forName(clazz);
			Class<?>[] classes = new Class<?>[args.length];
			for (int i=0; i<args.length; i++) {
				classes[i] = args[i].getClass();
			}
			Method m = c.getDeclaredMethod(method, classes);
			m.setAccessible(true);
			// For a static method the receiver passed to invoke is ignored.
			return m.invoke(c, args);
		} catch (Exception e) {
			Logger2.logDebugError(StringDecryptor.decryptString(new byte[]{}, 134), StringDecryptor.decryptString(new byte[]{}, 58) + clazz + NativeDecoder.decodeString(new byte[]{}, 96) + method + NativeDecoder.decodeString(new byte[]{}, 191), e);
			return null;
		}
	}
	
	/**
	 * Works like invokeMethod, with the same exact-type matching, but runs the method found on
	 * context's class against other.
	 */
	public static Object invokeMethodOnOther(Object context, Object other, String method, Object... args) {
		try {
			Class<?>[] classes = new Class<?>[args.length];
			for (int i=0; i<args.length; i++) {
				classes[i] = args[i].getClass();
			}
			Method m = context.getClass().getDeclaredMethod(method, classes);
			m.setAccessible(true);
			return m.invoke(other, args);
		} catch (Exception e) {
			Logger2.logDebugError(StringDecryptor.decryptString(new byte[]{}, 239), StringDecryptor.decryptString(new byte[]{}, 51) + context.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 115) + other.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 251) + method + NativeDecoder.decodeString(new byte[]{}, 107), e);
			return null;
		}
	}

}
