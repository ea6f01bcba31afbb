/*
 * Declares a logging interface under the ATS name "alog", with each method carrying a numeric
 * ATSMethod id. The ids run from 1 to 17 and skip 2, 8 and 12. Setup, level, tag, flush and
 * release calls sit beside the tagged log calls.
 */
package app.ats.api.alog;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import org.json.JSONObject;

@ATSApi("alog")
public interface AlogApi {

    @ATSMethod(1)
    void init(Context context, JSONObject cfg);

    @ATSMethod(3)
    void clearLogs();

    @ATSMethod(4)
    void setLevel(int level);

    @ATSMethod(5)
    void initWithPaths(Context context, String path1, String path2);

    @ATSMethod(6)
    void setTag(String tag);

    @ATSMethod(7)
    void release();

    @ATSMethod(9)
    void logErrorTagged(String tag, String msg);

    @ATSMethod(10)
    void logWarnTagged(String tag, String msg);

    @ATSMethod(11)
    void logVerboseTagged(String tag, String msg);

    /**
     * logFailure and logErrorWithThrowable have the same parameter list; they differ only in
     * method id, 13 versus 15.
     */
    @ATSMethod(13)
    void logFailure(String tag, String msg, Throwable t);

    @ATSMethod(14)
    void logInfoTagged(String tag, String msg);

    @ATSMethod(15)
    void logErrorWithThrowable(String tag, String msg, Throwable t);

    @ATSMethod(16)
    void logThrowable(String tag, Throwable t);

    @ATSMethod(17)
    void flush();

}
