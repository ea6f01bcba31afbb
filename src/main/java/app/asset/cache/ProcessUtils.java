/*
 * Finds the current process name by trying three sources in turn, stopping at the first non-empty
 * result: a reflective static call, a read of a file at a decoded path, and the ActivityManager
 * list of running processes. Each private source returns "" on failure instead of throwing, which
 * lets getProcessName chain them with isEmpty checks. isMainProcess compares the final name with
 * the package name.
 */
package app.asset.cache;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import app.common.text.StringDecryptor;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

public final class ProcessUtils {
    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private ProcessUtils() {
    }

    public static String getProcessName(Context context) {
        String result = getProcessNameViaReflection(context);
        if (result.isEmpty()) {
            result = readProcessNameFromProc();
        }
        if (result.isEmpty()) {
            result = getRunningProcessName(context);
        }
        return result;
    }

    public static String getProcessNameByPid(Context context, int pid) {
        // The service is looked up by a decoded name and cast to ActivityManager. The method
        // returns "" when the list is null or no entry has the given pid.
        ActivityManager am = (ActivityManager) context.getSystemService(
                NativeDecoder.decodeString(new byte[]{}, 214)
        );
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs == null) {
            return "";
        }

        for (ActivityManager.RunningAppProcessInfo info : procs) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return "";
    }

    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        // The length check means an empty name never counts as the main process, even if it
        // matches.
        return packageName.equals(processName) && processName.length() > 0;
    }

    private static String getProcessNameViaReflection(Context context) {
        Class<?> cls;
        String className = StringDecryptor.decryptString(new byte[]{}, 149);
        try {
            // Passing false loads the class without running its static initialisers. Any failure
            // gives "".
            cls = Class.forName(className, false, Application.class.getClassLoader());
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }

        String methodName = NativeDecoder.decodeString(new byte[]{}, 0);
        try {
            Method m = cls.getDeclaredMethod(methodName);
            m.setAccessible(true);
            // A null receiver means the method must be static and take no arguments. A result that
            // is not a String maps to "".
            Object obj = m.invoke(null);
            return obj instanceof String ? (String) obj : "";
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getRunningProcessName(Context context) {
        // Looks up this process by its own pid in the running-process list.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(
                StringDecryptor.decryptString(new byte[]{}, 133)
        );
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs == null) {
            return "";
        }

        for (ActivityManager.RunningAppProcessInfo info : procs) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return "";
    }

    private static String readProcessNameFromProc() {
        String procPath = StringDecryptor.decryptString(new byte[]{}, 170);
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(procPath);
            // The name is capped at 256 bytes; anything longer is truncated.
            byte[] buffer = new byte[256];
            int length = 0;
            int byteRead = 0;
            // Reads up to the first zero byte or the end of the buffer
            while ((byteRead = fis.read()) > 0 && length < buffer.length) {
                buffer[length++] = (byte) byteRead;
            }
            // An empty file, or one whose first byte is zero, leaves length at 0 and falls through
            // to "". Otherwise the bytes are decoded with a charset named by a decoded string.
            if (length > 0) {
                return new String(buffer, 0, length,
                        StringDecryptor.decryptString(new byte[]{}, 243));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether the read succeeded or threw; close failures are only
            // printed.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return "";
    }
}
