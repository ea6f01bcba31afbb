/*
 * Reads typed values by running a shell command, made of a fixed prefix followed by the given key,
 * and taking the first line the command prints. For each call, execShell owns the Process and its
 * reader, and it closes the reader and destroys the process on every exit path. That includes the
 * path where logging a failure itself throws. The typed getters parse that line and fall back to
 * 0, 0L or false when it is missing, empty or not parseable; set does nothing.
 */
package com.bytedance.sdk.openadsdk.ats.probe;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.props.AtsValueSource;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.common.text.StringDecryptor;

public class ShellAtsProvider implements AtsValueSource {
    @SuppressLint("[ByDesign12.1]UsingRuntimeExec")
    private String execShell(String cmd) {
        Process process = null;
        BufferedReader bufferedReader = null;
        String line;
        try {
            process = Runtime.getRuntime().exec(
                    NativeDecoder.decodeString(new byte[]{}, 140) + cmd);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()),
                    1024);
            line = bufferedReader.readLine();
        } catch (Throwable e) {
            // The cleanup below runs only after logging returns. The inner catch repeats the same
            // cleanup for the case where the logger throws, then rethrows that Throwable.
            try {
                Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 93),
                        NativeDecoder.decodeString(new byte[]{}, 181) + cmd, e);
            } catch (Throwable logFailure) {
                // release the reader and process before the logger's failure propagates
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException closeFailure) {
                        Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 41),
                                NativeDecoder.decodeString(new byte[]{}, 61), closeFailure);
                    }
                }
                if (process != null) {
                    try {
                        process.destroy();
                    } catch (Throwable destroyFailure) {
                    }
                }
                // The logger's own failure propagates to the caller instead of an empty string
                // being returned.
                throw logFailure;
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeFailure) {
                    Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 207),
                            NativeDecoder.decodeString(new byte[]{}, 93), closeFailure);
                }
            }
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable destroyFailure) {
                }
            }
            // Any failure to start the process or read its output answers an empty string.
            return "";
        }
        try {
            // Reaching this line means readLine ran, so the reader was created and is non-null
            // here.
            bufferedReader.close();
        } catch (IOException e) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 2),
                    NativeDecoder.decodeString(new byte[]{}, 194), e);
        }
        if (process != null) {
            try {
                process.destroy();
            } catch (Throwable e) {
            }
        }
        return line;
    }

    @Override
    @ATSMethod(1)
    public String getString(String s) {
        // May return null when the command printed no line at all.
        return execShell(s);
    }

    @Override
    @ATSMethod(2)
    public int getInt(String s) {
        String result = execShell(s);
        // TextUtils.isEmpty covers both null and empty output. For example, "42" gives 42, while
        // "abc" or "4 2" fail to parse and give 0.
        if (!TextUtils.isEmpty(result)) {
            try {
                return Integer.parseInt(result);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    @ATSMethod(3)
    public long getLong(String s) {
        String result = execShell(s);
        if (!TextUtils.isEmpty(result)) {
            try {
                // Values beyond int range, such as "5000000000", parse here, although getInt
                // returns 0 for the same output.
                return Long.parseLong(result);
            } catch (Exception e) {
                return 0L;
            }
        }
        return 0L;
    }

    @Override
    @ATSMethod(4)
    public boolean getBoolean(String s) {
        String result = execShell(s);
        if (!TextUtils.isEmpty(result)) {
            try {
                // Boolean.parseBoolean gives true only for "true" in any letter case, so outputs
                // such as "1" or "yes" give false.
                return Boolean.parseBoolean(result);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    @ATSMethod(5)
    public void set(String s, String v) {
    }
}
