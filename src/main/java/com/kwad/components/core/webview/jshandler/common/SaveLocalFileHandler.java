/*
 * Bridge handler that saves a file sent by web content to local storage. handleJsCall moves the
 * work onto TaskExecutor. FileData splits the JSON payload into a file name and decoded bytes, and
 * LocalFileWriter writes them under an album name that carries the date. notifySuccess or
 * notifyError then report back on the UI thread with the codes in the class comment. If the
 * context has already been collected, nothing runs and no callback is sent.
 */
package com.kwad.components.core.webview.jshandler.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.codec.Codecs;
import com.kwad.sdk.core.local.LocalFileWriter;
import com.kwad.sdk.core.local.LocalWriteResult;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.TaskExecutor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 解析 {@link FileData} 中的 payload，得到文件名和文件内容并存储到本地。
 * <p>
 * 异常错误回调
 * <pre>
 * errorCode
 * -1	存储失败
 * -2	存储结果未知
 * -3	解析或存储过程中出现异常
 * </pre>
 */
public final class SaveLocalFileHandler implements BridgeHandler {
    /**
     * Held weakly; handleJsCall takes a strong reference only for the length of one save.
     */
    private final WeakReference<Context> contextRef;
    /**
     * One formatter, built once at class load, is shared by every handler instance and save task.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(NativeDecoder.decodeString(new byte[]{},
            201));

    private static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public SaveLocalFileHandler(Context context) {
        contextRef = new WeakReference<>(context);
    }

    private void notifySuccess(final ResultCallback callback) {
        LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 81),
                new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 151)).append(callback).toString());
        // Saving runs on a background thread, so the callback is posted to the UI thread; a null
        // callback is skipped.
        ExceptionUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    private void notifyError(final ResultCallback templateSdkResultSender,
                             final String errorMsg, final int errorCode) {
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 3),
                new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 71)).append(errorMsg).toString());
        // Logs the message, then delivers the error code and message on the UI thread, the same
        // way notifySuccess does.
        ExceptionUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (templateSdkResultSender != null) {
                    templateSdkResultSender.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 113);
    }

    @Override
    public final void onDestroy() {

    }

    @KsJson
    public static class FileData extends BaseResponseModel {
        private String fileName;
        private byte[] data;
        public String payload;

        @Override
        public void afterParseJson(@Nullable JSONObject json) {
            super.afterParseJson(json);

            //拆分字符串，得到 fileName 和 data
            String[] args = payload.split(StringDecryptor.decryptString(new byte[]{}, 99));
            // String.split treats the decoded separator as a regular expression. Only the first
            // two parts are used, and with fewer than two, both fileName and data stay null.
            if (args.length < 2) {
                return;
            }

            String prefix = args[0];
            // Without the expected marker at the start of the prefix, fileName stays null while
            // data is still decoded. With the marker, the first five characters are dropped before
            // the base name is taken.
            if (prefix.startsWith(StringDecryptor.decryptString(new byte[]{}, 201))) {
                //解析出 fileName
                fileName = toBaseName(prefix.substring(5));
            }

            //解析出 data
            data = Codecs.getDecoder().decode(args[1]);
        }

        /**
         * File.getName keeps only the part after the last separator, so a name like
         * "photos/../cat.png" becomes "cat.png" and no directory part reaches the writer. An empty
         * name, "." or ".." gives null.
         */
        private static String toBaseName(String name) {
            String baseName = new File(name).getName();
            if (baseName.isEmpty() || ".".equals(baseName) || "..".equals(baseName)) {
                return null;
            }
            return baseName;
        }

        public final String getFileName() {
            return fileName;
        }

        public final byte[] getData() {
            return data;
        }
    }


    @Override
    public final void handleJsCall(final String str, @NonNull final ResultCallback callback) {
        // The context is read once here; the background task then holds it strongly until the
        // write finishes.
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //1. 解析参数 payload 里面的字符串分解出文件名和文件内容
                    FileData fileData = new FileData();
                    // Malformed JSON throws here and is reported as error -3 with the exception
                    // message appended.
                    fileData.parseJson(new JSONObject(str));
                    LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 23),
                            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 132))
                                    .append(fileData.getFileName()).toString());

                    //2. 生成一个带当前日期的名称
                    String dataStr = getDateFormat().format(new Date());
                    // The album name is a decoded prefix followed by the current date as formatted
                    // by the shared formatter.
                    String albumName = new StringBuilder(NativeDecoder.decodeString(new byte[]{},
                            235)).append(dataStr).toString();

                    //3. 存储这个文件
                    LocalWriteResult result = LocalFileWriter.write(context, fileData.getFileName(), fileData.getData(), albumName);
                    // Any result other than SUCCESS or FAIL, including null, falls to the -2
                    // branch.
                    if (LocalWriteResult.SUCCESS.equals(result)) {
                        //成功
                        notifySuccess(callback);
                    } else if (LocalWriteResult.FAIL.equals(result)) {
                        //存储失败
                        notifyError(callback, NativeDecoder.decodeString(new byte[]{}, 31), -1);
                    } else {
                        //其他错误
                        notifyError(callback, StringDecryptor.decryptString(new byte[]{}, 150), -2);
                    }
                } catch (Throwable t) {
                    //解析或存储过程中出现异常
                    notifyError(callback,
                            new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 52)).append(t.getMessage()).toString(), -3);
                }
            }
        });

    }
}
