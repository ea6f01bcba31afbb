// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.volcengine.mobsecBiz.metasec.listener;

public class PglITokenObserver {
    public void onTokenLoaded(String token) { }
}
