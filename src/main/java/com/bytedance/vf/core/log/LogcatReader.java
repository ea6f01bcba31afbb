/*
 * Runs an external command made of two decoded strings, a line count and a buffer name chosen by
 * level, and gathers its output lines. Two StreamReader threads drain stdout and stderr into one
 * shared list. A ProcessKiller thread destroys the process after 3000 ms, and the caller itself
 * waits at most 3000 ms on API 26 and later. The list is returned even if starting or waiting
 * failed, so it may be empty.
 */
package com.bytedance.vf.core.log;

import android.os.Build;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.executor.ProxyableThread;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.device.info.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

/**
 * 执行外部命令并收集其输出行, 超时后结束进程.
 */
public class LogcatReader {
    public static List<String> readLogcat(int lines, int level) {
        // Both reader threads add to this list at once while the calling thread returns it, so it
        // must tolerate concurrent writes.
        CopyOnWriteArrayList<String> list = new CopyOnWriteArrayList<>();
        String[] paramArgs = {StringDecryptor.decryptString(new byte[]{}, 180
        ), NativeDecoder.decodeString(new byte[]{}, 18
        ), String.valueOf(lines),
                bufferName(level)};

        Process exec = null;
        try {
            exec = Runtime.getRuntime().exec(paramArgs);
            StreamReader inputReader = new StreamReader(exec.getInputStream(), list);
            inputReader.start();
            StreamReader errorReader = new StreamReader(exec.getErrorStream(), list);
            errorReader.start();
            ProcessKiller killer = new ProcessKiller(exec, 3000);
            killer.start();
            // waitFor with a timeout exists only from API 26; before that, the plain waitFor
            // relies on ProcessKiller destroying the process to return.
            if (Build.VERSION.SDK_INT >= 26) {
                exec.waitFor(3000, TimeUnit.MILLISECONDS);
            } else {
                exec.waitFor();
            }
        } catch (Throwable e) {
            Logger2.printError(e);
        } finally {
            // The reader threads are not joined, so lines can still be added to the list after it
            // has been returned.
            if (exec != null)
                exec.destroy();
        }

        return list;
    }

    private static String bufferName(int level) {
        String[] bufferNames = {NativeDecoder.decodeString(new byte[]{}, 162
        ), NativeDecoder.decodeString(new byte[]{}, 42
        ), StringDecryptor.decryptString(new byte[]{}, 112
        ),
                StringDecryptor.decryptString(new byte[]{}, 197
                ), NativeDecoder.decodeString(new byte[]{}, 255
        ), StringDecryptor.decryptString(new byte[]{}, 109
        )};

        // Levels 0 to 5 choose one of the six strings; any other value, such as -1 or 6, gets the
        // string decoded with 27.
        if (level >= 0 && level < bufferNames.length)
            return bufferNames[level];
        return NativeDecoder.decodeString(new byte[]{}, 27
        );
    }

    public static class StreamReader extends ProxyableThread {
        private InputStream stream;
        private List<String> lines;

        public StreamReader(InputStream inputStream, List<String> lines) {
            super(NativeDecoder.decodeString(new byte[]{}, 65
            ));
            stream = inputStream;
            this.lines = lines;
        }

        @Override
        public void run() {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

            // Each stream has its own 32,768-byte budget, charged with each line's encoded length.
            // After 32,000 bytes, a 1,000-byte line leaves -232, so it is dropped and reading
            // stops.
            int totalLength = 32 * 1024;
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines with this prefix are skipped without being charged against the budget.
                    if (line.startsWith(StringDecryptor.decryptString(new byte[]{}, 190
                    )))
                        continue;

                    int lineLength = line.getBytes(NativeDecoder.decodeString(new byte[]{}, 19
                    )).length;

                    totalLength -= lineLength;
                    if (totalLength >= 0)
                        lines.add(line);
                    else
                        break;
                }
            } catch (IOException e) {
                // 读取失败时结束
            } finally {
                IoUtils.close(reader);
            }
        }
    }

    public static class ProcessKiller extends ProxyableThread {

        private Process process;
        private long timeoutMillis;

        public ProcessKiller(Process process, long timeoutMillis) {
            super(NativeDecoder.decodeString(new byte[]{}, 10
            ));
            this.process = process;
            this.timeoutMillis = timeoutMillis;
        }

        @Override
        public void run() {
            try {
                // If the sleep is interrupted, the thread still falls through and destroys the
                // process early.
                Thread.sleep(timeoutMillis);
            } catch (InterruptedException e) {
                Logger2.printError(e);
            }
            if (process != null)
                process.destroy();
        }
    }
}
