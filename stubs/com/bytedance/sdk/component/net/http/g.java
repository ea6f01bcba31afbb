// Stand-in for the ad SDK's internal g (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class g {

    public static class vf {
        private Object url;
        private final java.util.Map<String, String> headers = new java.util.HashMap<>();
        public g.vf vf(Object object) { url = object; return this; }
        public g.vf vf() { return this; }
        public g.vf vf(String name, String value) { headers.put(name, value); return this; }
        public g s() { return new g(); }
    }
}
