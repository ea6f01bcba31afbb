// Stand-in for the ad SDK's internal JS-bridge handler base (not in the sources): a named handler and the match
// level a page needs to call it.
package com.bytedance.sdk.component.dispatch2;

public abstract class BaseHandler<P, R> {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MatchType getRequiredType() {
        return MatchType.BASIC;
    }
}
