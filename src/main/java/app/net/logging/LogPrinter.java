/*
 * Turns the interceptor's request and response data into log text, gated by the builder's
 * AdParamChecker level, and passes it to a Logger2. Request lines carry the method and URL,
 * response lines the outcome, code, time and segments; headers are added for every level except
 * BASIC, and bodies only at BODY. JSON bodies are pretty-printed through formatBody. All output
 * goes through print, which picks the logger and the request or response tag.
 */
package app.net.logging;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/** Writes the HTTP requests and responses that {@link LoggingInterceptor} sees, at its level. */
final class LogPrinter {
    private static final int JSON_INDENT = 3;

    private LogPrinter() {
    }

    static void logRequest(LoggingInterceptor.Builder config, Request request) {
        print(config, true, request.method() + " " + request.url()
                + (config.getLogType() == AdParamChecker.BASIC ? "" : "\n" + request.headers()));
    }

    static void logRequestWithBody(LoggingInterceptor.Builder config, Request request) {
        // The body is read before the request line is printed, but it is logged after it, as a
        // separate message.
        String body = config.getLogType() == AdParamChecker.BODY ? "\n" + formatBody(bodyOf(request)) : "";
        logRequest(config, request);
        // At BODY the string starts with a newline, so it is printed even when the request has no
        // body.
        if (!body.isEmpty()) print(config, true, body);
    }

    static void logResponse(LoggingInterceptor.Builder config, long tookMs, boolean success, int code,
                            String headers, List<String> segments) {
        // For success true, code 200 and 35 ms this gives "OK 200 in 35ms " followed by the
        // segments' string form.
        print(config, false, (success ? "OK " : "FAILED ") + code + " in " + tookMs + "ms " + segments
                + (config.getLogType() == AdParamChecker.BASIC ? "" : "\n" + headers));
    }

    static void logResponseBody(LoggingInterceptor.Builder config, long tookMs, boolean success, int code,
                                String headers, String body, List<String> segments) {
        logResponse(config, tookMs, success, code, headers, segments);
        // The response body is printed as passed in, not run through formatBody here.
        if (config.getLogType() == AdParamChecker.BODY) print(config, false, body);
    }

    /** Indents a JSON body; any other text is returned as it is. */
    static String formatBody(String body) {
        // Null and "" both give "", so an absent body logs as empty.
        if (TextUtils.isEmpty(body)) return "";
        try {
            String trimmed = body.trim();
            // With an indent of 3, {"a":1} becomes "{", then "   \"a\": 1", then "}" on separate
            // lines.
            if (trimmed.startsWith("{")) return new JSONObject(trimmed).toString(JSON_INDENT);
            if (trimmed.startsWith("[")) return new JSONArray(trimmed).toString(JSON_INDENT);
        } catch (JSONException ignored) {
            // not JSON after all
        }
        // Text that fails to parse comes back untrimmed, exactly as received.
        return body;
    }

    private static String bodyOf(Request request) {
        try {
            // Writes the body into an in-memory Buffer to read it as UTF-8 text; a failed write
            // yields "".
            RequestBody body = request.newBuilder().build().body();
            if (body == null) return "";
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    private static void print(LoggingInterceptor.Builder config, boolean isRequest, String message) {
        // With no logger set on the builder, the default logger is used.
        Logger2 logger = config.getLogger() == null ? Logger2.DEFAULT_LOGGER : config.getLogger();
        logger.log(config.getType(), config.selectTag(isRequest), message);
    }
}
