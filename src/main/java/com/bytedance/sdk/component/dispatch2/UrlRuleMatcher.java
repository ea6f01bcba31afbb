/*
 * Holds host-keyed URL rules parsed from JSON and decides which MatchType applies to a URL. match
 * first returns MATCHED for hosts in the caller's allowed set, then checks an LRU cache keyed by
 * scheme, authority and path, and then calls matchByHost. matchByHost reduces the authority to its
 * last two segments, looks up that domain's rules, and combines every rule whose regex finds a
 * hit. Rules can be read only after parseRules has set ready. Before that, getRules throws
 * RuleStateException, so a matcher built without JSON fails on uncached URLs until update runs.
 */
package com.bytedance.sdk.component.dispatch2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlRuleMatcher {
    /**
     * Maps a URL without its query or fragment to a MatchResult. Only matchByHost stores results
     * here, and callers get back the shared instance.
     */
    private final LruCache<String, MatchResult> matchCache;
    private final String name;
    /**
     * Maps a domain to its rules in JSON order. parseRules clears and refills it on each update.
     */
    private final Map<String, List<UrlRule>> rules = new ConcurrentHashMap<>();
    /**
     * Volatile, so a worker thread's parse becomes visible to matching threads.
     */
    private volatile boolean ready = false;

    private List<UrlRule> getRules(String host) throws RuleStateException {
        if (!ready) {
            throw new RuleStateException(
                    StringDecryptor.decrypt(new byte[]{}, 219));
        }
        return rules.get(host);
    }

    public static final class UrlRule {
        // 正则表达式匹配url
        public Pattern pattern;
        // 如果匹配到url按照规则应用的权限
        public MatchType policy;
        public List<String> allowedPaths;
        public List<String> blockedPaths;

        private UrlRule() {
        }
    }

    private final PolicyConfig.ConfigBuilder listener;

    public static class RuleStateException extends IllegalStateException {
        public RuleStateException(String s) {
            super(s);
        }
    }

    @com.bytedance.component.sdk.annotation.WorkerThread
    public UrlRuleMatcher(String name, int cacheSize,
                   PolicyConfig.ConfigBuilder listener, Executor executor, JSONObject rulesJson) {
        this.name = name;
        if (cacheSize <= 0) {
            // A size of zero or less falls back to 16 entries.
            matchCache = new LruCache<>(16);
        } else {
            matchCache = new LruCache<>(cacheSize);
        }
        this.listener = listener;
        if (rulesJson == null) {
            cacheKey(name);
            new Object() {};
        } else {
            // With JSON, rules are parsed now and ready is set before the constructor returns.
            update(rulesJson);
        }
    }

    private static String cacheKey(String key) {
        return StringDecryptor.decrypt(new byte[]{}, 8)
                .concat(key == null ? "null" : key);
    }

    private static String extractDomain(String host) {
        if (host == null)
            return null;

        // split treats the separator as a regular expression.
        String[] segments = host.split(StringDecryptor.decrypt(new byte[]{}, 99));
        int total = segments.length;
        // Fewer than two segments gives null, which matchByHost treats as no match.
        if (total < 2)
            return null;

        if (total == 2)
            return host;

        // Example: segments ["a","b","c"] give "b", then a fixed joiner, then "c". Exactly two
        // segments return host unchanged.
        return segments[total - 2] + NativeDecoder.decode(new byte[]{}, 112) + segments[total - 1];
    }

    public void update(JSONObject object) {
        // Replaces all rules, because parseRules clears the map first. Entries already in
        // matchCache are kept.
        parseRules(object);
        cacheKey(this.name);
    }

    public MatchResult match(String url, Set<String> allowedHosts) {

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // The authority is used, so a port or user info becomes part of both the host comparison
        // and the cache key.
        String host = uri.getAuthority();
        String path = uri.getPath();
        // Rebuilt without query and fragment, so URLs that differ only there share one cache
        // entry.
        String cacheKey = new Uri.Builder().scheme(scheme).authority(host).path(path).toString();

        MatchResult result = new MatchResult();
        // A URL without an authority gets NONE at once, and the result is not cached.
        if (host == null || host.isEmpty()) {
            result.policy = MatchType.NONE;
            return result;
        }
        for (String allowedHost : allowedHosts) {
            // Matches when the host equals an allowed host, or ends with a fixed string followed
            // by it. This check comes before the cache and the rules and always wins.
            if (host.equals(allowedHost) || host.endsWith(StringDecryptor.decrypt(new byte[]{}, 173)
                    .concat(String.valueOf(allowedHost)))) {
                result.policy = MatchType.MATCHED;
                return result;
            }
        }

        final MatchResult cacheResult = matchCache.get(cacheKey);
        if (cacheResult != null) {
            return cacheResult;
        }
        // Can throw RuleStateException when no rules have been parsed yet.
        return matchByHost(cacheKey);
    }

    /**
     * A fresh instance means policy NONE with empty path sets. That is the result when nothing
     * matches.
     */
    public static final class MatchResult {
        public MatchType policy = MatchType.NONE;
        public Set<String> allowedHosts = new HashSet<>();
        public Set<String> blockedHosts = new HashSet<>();
    }

    @com.bytedance.component.sdk.annotation.WorkerThread
    private static UrlRule parseRule(JSONObject object) throws JSONException {
        UrlRule rule = new UrlRule();
        // pattern and policy are required keys; a missing one makes getString throw JSONException.
        rule.pattern = Pattern.compile(
                object.getString(StringDecryptor.decrypt(new byte[]{}, 194)));
        rule.policy = MatchType.fromString(
                object.getString(NativeDecoder.decode(new byte[]{}, 179)));

        rule.allowedPaths = new ArrayList<>();
        // Path arrays are optional; a missing array leaves an empty list.
        JSONArray allowed = object.optJSONArray(StringDecryptor.decrypt(new byte[]{}, 169));
        if (allowed != null) {
            for (int i = 0; i < allowed.length(); i++) {
                String item = allowed.getString(i);
                rule.allowedPaths.add(item);
            }
        }

        rule.blockedPaths = new ArrayList<>();
        JSONArray blocked = object.optJSONArray(NativeDecoder.decode(new byte[]{}, 64));
        if (blocked != null) {
            for (int i = 0; i < blocked.length(); i++) {
                String item = blocked.getString(i);
                rule.blockedPaths.add(item);
            }
        }

        return rule;
    }

    @com.bytedance.component.sdk.annotation.WorkerThread
    private void parseRules(JSONObject object) {
        // Clearing first makes each update a full replacement rather than a merge.
        rules.clear();
        try {
            final JSONObject rulesMap = object.getJSONObject(
                    StringDecryptor.decrypt(new byte[]{}, 160));
            final Iterator<String> hosts = rulesMap.keys();
            while (hosts.hasNext()) {
                final String host = hosts.next();
                final JSONArray rulesArray = rulesMap.getJSONArray(host);
                List<UrlRule> ruleList = new LinkedList<>();
                // The list is stored before it is filled. If a later rule fails to parse, this
                // host keeps the rules read so far, and earlier hosts stay as parsed.
                rules.put(host, ruleList);
                for (int i = 0; i < rulesArray.length(); i++) {
                    final JSONObject singleRuleJson = rulesArray.getJSONObject(i);
                    ruleList.add(parseRule(singleRuleJson));
                }
            }
        } catch (JSONException e) {
            DebugLog.logError(
                    new StringBuilder(NativeDecoder.decode(new byte[]{}, 233))
                            .append(object.toString()).toString(), e);
        }
        // Set even after a JSONException, so matching then uses whatever partial rules were
        // stored.
        ready = true;
    }

    private MatchResult matchByHost(String url) throws RuleStateException {
        MatchResult result = new MatchResult();

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String hostDomain = extractDomain(authority);

        // A missing scheme or authority, or fewer than two segments, yields NONE without caching.
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(authority) || hostDomain == null) {
            result.policy = MatchType.NONE;
            return result;
        }

        List<UrlRule> ruleList = getRules(hostDomain);
        // A domain with no rules returns the default NONE result, which is not cached.
        if (ruleList == null) {
            return result;
        }
        for (UrlRule rule : ruleList) {
            // find() succeeds on a match anywhere in the URL, so patterns need anchors to match
            // the whole string.
            if (rule.pattern.matcher(url).find()) {
                // Enum declaration order decides. A rule replaces the current policy when its
                // constant is declared at or after it, so among equal policies the later rule
                // wins.
                if (rule.policy.compareTo(result.policy) >= 0) {
                    result.policy = rule.policy;
                }
                // Paths from every matching rule are combined, including rules whose policy was
                // not kept.
                result.allowedHosts.addAll(rule.allowedPaths);
                result.blockedHosts.addAll(rule.blockedPaths);
            }
        }
        // Only results from domains that have rules are cached here. The key is the normalized URL
        // built in match.
        matchCache.put(url, result);
        return result;
    }
}
