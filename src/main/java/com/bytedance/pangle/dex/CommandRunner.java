/*
 * Runs an external command as a child process and reports whether it exited with status zero.
 * runCommand starts the process and passes its error and output streams to drain, which reads each
 * stream on a TaskExecutor task and logs every line. It then blocks until the process exits. A
 * failure to start, an interrupted wait or a nonzero exit code is logged and yields false.
 */
package com.bytedance.pangle.dex;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.nativelib.TaskExecutor;
import com.bytedance.pangle.util.FileDeleter;
import com.bytedance.sdk.openadsdk.api.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import app.common.text.StringDecryptor;

public class CommandRunner {
    
    /**
     * Returns true only when the command started and exited with code 0. An empty array returns
     * false without starting anything, and an IOException from exec or an InterruptedException
     * while waiting also ends in false.
     */
    public static boolean runCommand(String[] command) {
        if (command.length <= 0) {
            return false;
        }
        
        try {
            Process process = Runtime.getRuntime().exec(command);
            try {
                InputStream stderr = process.getErrorStream();
                InputStream stdout = process.getInputStream();
                
                // Both pipes are read in the background so the child process cannot block on a full buffer.
                drain(stderr);
                drain(stdout);
                
                // Blocks the calling thread until the child exits, and the drain tasks may still
                // be logging output after this returns.
                int retCode = process.waitFor();
                if (retCode == 0) {
                    return true;
                }
                
                // Nonzero exit: the full argument list is logged through Arrays.toString, then
                // control falls through to return false.
                ZeusLogger.errReport(StringDecryptor.decryptString(new byte[]{}, 133), NativeDecoder.decodeString(new byte[]{}, 243) + Arrays.toString(command));
                
            } catch (InterruptedException e) {
                DebugLog.logError(e);
            }
        } catch (IOException e) {
            DebugLog.logError(e);
        }
        
        return false;
    }
    
    /**
     * Reads the stream on a TaskExecutor task until end of stream. A read error is logged rather
     * than thrown, and the reader is closed in finally whether reading ends normally or with an
     * IOException.
     */
    private static void drain(final InputStream stream) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        ZeusLogger.d(NativeDecoder.decodeString(new byte[]{}, 189), NativeDecoder.decodeString(new byte[]{}, 167) + line);
                    }
                } catch (IOException e) {
                    ZeusLogger.errReport(StringDecryptor.decryptString(new byte[]{}, 106), NativeDecoder.decodeString(new byte[]{}, 156) + e);
                } finally {
                    FileDeleter.closeQuietly(reader);
                }
            }
        });
    }
}
