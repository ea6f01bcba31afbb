/*
 * Decides whether a Context should be blocked, using a config of blocked context class names and
 * class/method rules loaded from the app config service on a background task. shouldBlock needs
 * both conditions: the context's class matches a blocked class name, and some frame of the calling
 * thread's stack matches a rule's class and method. Before init's task has installed a config
 * nothing is blocked. Only the first init call schedules the load; later calls return at once.
 */
package com.kwad.sdk.resource;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.function.JsonFunction;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.ListUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ContextFilter {

    /**
     * Response model whose lists are filled by parseJson from the fetched config JSON.
     */
    @KsJson
    public static class Config extends BaseResponseModel {
        public List<Rule> blockedMethods;
        public List<String> blockedClassNames;

        /**
         * One stack-frame rule: a frame matches only when both its class name and its method name
         * match through ListUtils.isMatched.
         */
        @KsJson
        public static class Rule extends BaseResponseModel {
            public String className;
            public String methodName;
        }
    }

    /**
     * Null until init's background task runs; that task stores a fresh Config first and then
     * parses into that same object.
     */
    private static Config sConfig;
    /**
     * getAndSet makes the check and the flag update one atomic step, so two threads calling init
     * together schedule the task once.
     */
    private static final AtomicBoolean sInitialized = new AtomicBoolean(false);

    /**
     * 初始化上下文过滤器配置
     * 在后台任务中异步加载应用配置
     */
    public static void init() {
        if (sInitialized.getAndSet(true)) {
            return;
        }
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                // Installed before the fetch so getConfig below is not null; if fetching or
                // parsing throws, this Config stays in place and the error is swallowed.
                setConfig(new Config());
                try {
                    final AppConfigService configService = ServiceProvider.get(AppConfigService.class);
                    // The configuration parsed below is the JSONObject returned by
                    // getAppConfigData, not the callback's result.
                    JSONObject configJson = configService.getAppConfigData(null, new JsonFunction() {
                        @Override
                        public final Object apply(Object object) {
                            JSONObject root = (JSONObject) object;
                            if (root != null) {
                                root.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 137));
                            }
                            return null;
                        }
                    });
                    getConfig().parseJson(configJson);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    public static Config getConfig() {
        return sConfig;
    }

    /**
     * Returns the config it just stored, so callers can chain on it.
     */
    public static Config setConfig(Config config) {
        sConfig = config;
        return sConfig;
    }

    /**
     * 判断当前上下文是否应该被拦截
     * 根据配置的类名/方法名对上下文类和当前调用栈进行匹配
     *
     * @param context 当前上下文
     * @return true: 应该拦截; false: 不拦截
     */
    public static boolean shouldBlock(Context context) {
        if (sConfig == null) {
            return false;
        }

        // Both lists must be non-empty; a config with class names but no method rules, for
        // example, never blocks.
        if (ListUtils.isEmpty(sConfig.blockedClassNames)
                || ListUtils.isEmpty(sConfig.blockedMethods)) {
            return false;
        }

        // The class check runs before getStackTrace, so the stack is captured only for contexts of
        // a blocked class.
        if (!isBlockedContext(context, sConfig)) {
            return false;
        }

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // The first matching frame returns true, so one matching caller anywhere up the current
        // thread's stack is enough.
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (isBlockedStackFrame(stackTraceElement, sConfig)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBlockedContext(Context context, Config config) {
        String className = context.getClass().getName();

        // Matching uses the runtime class name of the context, such as a subclass name, not its
        // declared type; iteration runs over a copy of the list.
        for (String blockedClassName : new CopyOnWriteArrayList<>(config.blockedClassNames)) {
            if (ListUtils.isMatched(blockedClassName, className)) {
                LogCenter.d(
                        NativeDecoder.decodeString(new byte[]{}, 27),
                        StringDecryptor.decryptString(new byte[]{}, 12));
                return true;
            }
        }
        return false;
    }

    private static boolean isBlockedStackFrame(StackTraceElement element, Config config) {
        String className = element.getClassName();
        String methodName = element.getMethodName();

        // Iterates over a copy of the rule list; a rule needs both of its names to match the same
        // frame.
        for (Config.Rule rule : new CopyOnWriteArrayList<>(config.blockedMethods)) {
            if (ListUtils.isMatched(rule.className, className) &&
                    ListUtils.isMatched(rule.methodName, methodName)) {
                LogCenter.d(
                        NativeDecoder.decodeString(new byte[]{}, 37),
                        NativeDecoder.decodeString(new byte[]{}, 114));
                return true;
            }
        }
        return false;
    }
}
