/*
 * Decides what access level a page URL has to a named handler, with null meaning denied. resolve
 * builds a fallback level from the name list, the trusted hosts and the remote block checker. It
 * then asks the UrlRuleMatcher store, and any non-null store answer overrides the fallback. Store
 * errors are either thrown or treated as no match, as the caller chooses. Listener registration is
 * forwarded to the shared policy manager when one exists.
 */
package com.bytedance.sdk.component.dispatch2;

import android.net.Uri;

import com.bytedance.component.sdk.annotation.MainThread;

import java.util.LinkedHashSet;
import java.util.Set;

import app.common.text.StringDecryptor;

/**
 * 权限与白名单校验核心。
 * - 结合 allowedTypes、trustedHosts、RemoteConfig.ConfigSpec 与 UrlRuleMatcher 的规则进行层层过滤
 */
public class RequestRouter {
    /**
     * Null or empty input becomes an empty set, so contains and loops never meet null. Copying
     * keeps later changes to the caller's set out.
     */
    private final Set<String> trustedHosts;
    private final Set<String> allowedTypes;
    private final PolicyManager engine;
    private final UrlRuleMatcher store;
    private RemoteConfig.ConfigSpec blockChecker;

    public RequestRouter(UrlRuleMatcher store, Set<String> trustedHosts, Set<String> allowedTypes) {
        // Read from the static registry once, at construction. If it is null, addListener and
        // removeListener do nothing.
        this.engine = BridgeSession.registry;
        this.store = store;
        if (trustedHosts == null || trustedHosts.isEmpty()) {
            this.trustedHosts = new LinkedHashSet<>();
        } else {
            this.trustedHosts = new LinkedHashSet<>(trustedHosts);
        }
        if (allowedTypes == null || allowedTypes.isEmpty()) {
            this.allowedTypes = new LinkedHashSet<>();
        } else {
            this.allowedTypes = new LinkedHashSet<>(allowedTypes);
        }
    }

    public void setBlockChecker(RemoteConfig.ConfigSpec blockChecker) {
        this.blockChecker = blockChecker;
    }

    public void addListener(PolicyManager.PolicyListener listener) {
        if (engine != null) {
            engine.addListener(listener);
        }
    }

    public void removeListener(PolicyManager.PolicyListener listener) {
        if (engine != null) {
            engine.removeListener(listener);
        }
    }

    @MainThread
    public final synchronized MatchType resolve(boolean checkCacheWhenError, String url, BaseHandler handler) throws UrlRuleMatcher.RuleStateException {
        Uri uri = Uri.parse(url);

        String host = uri.getHost();
        // A URL without a host is denied at once, before any list or store is consulted.
        if (host == null) {
            return null;
        }

        MatchType policy;
        if (allowedTypes.contains(handler.getName())) {
            policy = MatchType.BASIC;
        } else {
            policy = null;
        }
        // A host matches when it equals the entry, or when it ends with a fixed separator string
        // followed by the entry. FULL overrides a BASIC level from the name list.
        for (String trustedHost : trustedHosts) {
            if (uri.getHost().equals(trustedHost) || host.endsWith(StringDecryptor.decryptString(new byte[]{}, 229).concat(String.valueOf(trustedHost)))) {
                policy = MatchType.FULL;
                break;
            }
        }
        // The block checker is consulted only when neither list gave a level. A block denies
        // outright and skips the store; a non-blocking match grants FULL.
        if (policy == null) {
            if (blockChecker != null && blockChecker.matches(url)) {
                if (blockChecker.isBlocked(url, handler.getName())) {
                    return null;
                }
                policy = MatchType.FULL;
            }
        }

        MatchType actual;
        if (checkCacheWhenError) {
            actual = resolveFromStore(url, handler);
        } else {
            actual = resolveUnchecked(url, handler);
        }
        // The store answer wins even when it is lower: a trusted host gives FULL, but a store
        // result of BASIC returns BASIC. If the store blocks the name, lookupStore returns null
        // and the fallback level is used.
        if (actual != null) {
            return actual;
        }
        return policy;
    }

    public final synchronized MatchType resolveUnchecked(String url, BaseHandler handler) {
        return lookupStore(url, handler, false);
    }

    @MainThread
    public final synchronized MatchType resolveFromStore(String url, BaseHandler handler) throws UrlRuleMatcher.RuleStateException {
        return lookupStore(url, handler, true);
    }

    /**
     * Checks run in a fixed order: the store's blocked names, then its allowed names, then a
     * comparison of the rule's level with the handler's required level.
     */
    private MatchType lookupStore(String url, BaseHandler handler, boolean throwOnError) {
        if (store == null) {
            return null;
        }
        UrlRuleMatcher.MatchResult matchResult;
        try {
            matchResult = store.match(url, trustedHosts);
        } catch (UrlRuleMatcher.RuleStateException e) {
            if (throwOnError) {
                // The exception is rethrown only for strict callers; otherwise the lookup counts
                // as no match.
                throw e;
            }
            return null;
        }

        if (matchResult.blockedHosts.contains(handler.getName())) {
            return null;
        }
        if (matchResult.allowedHosts.contains(handler.getName())) {
            return MatchType.FULL;
        }
        // 规则授予的级别低于处理器要求的级别时拒绝
        if (matchResult.policy.compareTo(handler.getRequiredType()) < 0) {
            return null;
        }
        // The level returned is the rule's own level, which has already passed the check against
        // the handler's requirement.
        return matchResult.policy;
    }
}
