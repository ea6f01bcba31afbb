package com.bytedance.sdk.component.dispatch2;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RequestRouterTest {
    @Test
    public void urlRulesApplyWithoutTheCacheErrorFlag() throws Exception {
        UrlRuleMatcher rules = new UrlRuleMatcher("rules", 0, null, null, new JSONObject()) {
            @Override
            public MatchResult match(String url, Set<String> allowedHosts) {
                MatchResult result = new MatchResult();
                result.policy = MatchType.FULL;
                return result;
            }
        };
        RequestRouter router = new RequestRouter(rules, Collections.emptySet(), Collections.emptySet());
        BaseHandler<Object, Object> handler = new BaseHandler<Object, Object>() { };
        handler.setName("close");

        assertEquals(MatchType.FULL, router.resolve(false, "https://partner.example.net/page", handler));
    }
}
