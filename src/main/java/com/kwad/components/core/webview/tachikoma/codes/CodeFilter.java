/*
 * Collects integer codes that appear in a fixed watch list into a shared list that callers read
 * and clear. A code can be given directly or read from one field of a JSON string. The public
 * entry points post the work to the UI thread, where static helpers forward to private methods
 * that drop any code outside the list. One shared instance is kept in a nested holder class.
 */
package com.kwad.components.core.webview.tachikoma.codes;

import android.text.TextUtils;

import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CodeFilter {

    /**
     * Only these six values ever reach matchedCodes; both add paths drop everything else.
     */
    private final List<Integer> watchedCodes = Arrays.asList(
            123,
            184,
            185,
            190,
            199,
            200
    );
    private List<Integer> matchedCodes = new ArrayList<>();

    public CodeFilter(byte b) {
        this();
    }

    private CodeFilter() {
    }

    public static void addCode(CodeFilter filter, int code) {
        filter.addIfWatched(code);
    }

    private void addIfWatched(int code) {
        if (!watchedCodes.contains(code)) {
            return;
        }
        // Duplicates are kept: adding 184 twice leaves [184, 184].
        matchedCodes.add(code);
    }

    public static void parseAndAdd(CodeFilter filter, String content) {
        filter.addCodeFromJson(content);
    }

    private void addCodeFromJson(String str) {
        // MAX_VALUE is not a watched code, so malformed JSON adds nothing. A missing key makes
        // optInt return 0, which is also rejected.
        int code = Integer.MAX_VALUE;
        try {
            JSONObject object = new JSONObject(str);
            code = object.optInt(StringDecryptor.decrypt(new byte[]{}, 16));
        } catch (Exception ignored) {
        }
        if (!watchedCodes.contains(code)) {
            return;
        }
        matchedCodes.add(code);
    }

    public static CodeFilter getInstance() {
        return InstanceHolder.get();
    }

    public final void addCodeOnUiThread(int code) {
        ExceptionUtils.runOnUiThread(new Task() {
            @Override
            public final void doTask() {
                addCode(CodeFilter.this, code);
            }
        });
    }

    public final void addJsonOnUiThread(String json) {
        // Null or empty input returns before any task is posted.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ExceptionUtils.runOnUiThread(new Task() {
            @Override
            public final void doTask() {
                parseAndAdd(CodeFilter.this, json);
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so holders see later additions and
     * clearMatchedCodes.
     */
    public final List<Integer> getMatchedCodes() {
        return matchedCodes;
    }

    public final void clearMatchedCodes() {
        matchedCodes.clear();
    }

    /**
     * The instance is built when this holder class is first touched, which happens through
     * getInstance.
     */
    public static final class InstanceHolder {
        private static final CodeFilter instance = new CodeFilter((byte) 0);

        public static CodeFilter get() {
            return instance;
        }
    }

}
