/*
 * Keeps one UrlRuleMatcher per policy name and creates it on first request. getPolicy accepts
 * names in knownNames plus one fixed name, and rejects any other with IllegalArgumentException.
 * New matchers take their cache size, config builder and executor from the PolicyConfig. Listeners
 * are only added or removed here.
 */
package com.bytedance.sdk.component.dispatch2;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PolicyManager {

    private Collection<String> knownNames;
    private Map<String, UrlRuleMatcher> policies;
    private Set<PolicyListener> listeners;
    private PolicyConfig formatter;

    public void removeListener(PolicyListener listener) {
        listeners.remove(listener);
    }

    public UrlRuleMatcher getPolicy(String name) {
        // An unknown name passes only if it equals the fixed name; otherwise the exception message
        // includes the name.
        if (!knownNames.contains(name)) {
            if (!TextUtils.equals(name, NativeDecoder.decode(new byte[]{}, 130))) {
                throw new IllegalArgumentException(
                        new StringBuilder(NativeDecoder.decode(new byte[]{}, 92)).append(name)
                                .append(NativeDecoder.decode(new byte[]{}, 44)).toString());
            }
        }
        // Passes null rules, so an existing matcher comes back unchanged and a new one starts with
        // no parsed rules.
        return getOrCreatePolicy(name, null);
    }

    public void addListener(PolicyListener listener) {
        listeners.add(listener);
    }

    private UrlRuleMatcher getOrCreatePolicy(String name, JSONObject object) {
        UrlRuleMatcher matcher = policies.get(name);
        if (matcher == null) {
            // Stored after construction, so later lookups with the same name return this same
            // instance.
            matcher = new UrlRuleMatcher(name, formatter.getCacheSize(), formatter.getConfigBuilder(),
                    formatter.getExecutor(), object);
            policies.put(name, matcher);
        } else if (object != null) {
            // With rules given, an existing matcher is updated in place instead of replaced.
            matcher.update(object);
        }
        return matcher;
    }

    public interface PolicyListener {
    }
}
