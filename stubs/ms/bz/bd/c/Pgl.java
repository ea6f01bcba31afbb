/*
 * The n0 registry maps each app id to one m0 signer, which n0.oo0o0O00 builds from a config that
 * carries an app id and which replaces any earlier signer for that id. A null config or app id
 * gives false and registers nothing. n0.oOO0oOoO gives null for an unregistered id.
 */
package ms.bz.bd.c;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MetaSec security SDK (outside code, not available here). Its config (pblu, built by pgla),
 * its per-app-id header signer (m0, an n0.pgla) and its registry (n0). There is no security engine here:
 * a signer adds no headers.
 */
public class Pgl {
    public static class pblu {
        protected String appId;
        protected String appKey;
        protected String slotId;
        protected int adType;
        protected final Map<String, String> headers = new HashMap<>();
        protected String appName;
        protected String channel;
        protected int timeoutMs;

        public String getAppId() {
            return appId;
        }

        public static class pgla<T> extends pblu {
            public pgla(String appId, String appKey, String slotId, int adType) {
                this.appId = appId;
                this.appKey = appKey;
                this.slotId = slotId;
                this.adType = adType;
            }

            protected void oooO0OoO(String key, String value) {
                headers.put(key, value);
            }

            protected void oOO0oOoO() {
            }

            protected void oOOO0O0(String name) {
                appName = name;
            }

            protected void oOooOO00(String ch) {
                channel = ch;
            }

            protected void oo0o0O00(int timeout) {
                timeoutMs = timeout;
            }
        }
    }

    public static class m0 implements n0.pgla {
        private final pblu config;

        m0(pblu config) {
            this.config = config;
        }

        @Override
        public Map<String, String> o0O0oo(String url, byte[] body) {
            return new HashMap<>();
        }

        @Override
        public void oOO0oOoO(String event) {
        }

        @Override
        public void oooO0OoO(String event) {
        }
    }

    public static class n0 {
        private static final Map<String, m0> signers = new HashMap<>();

        public interface pgla {
            Map<String, String> o0O0oo(String url, byte[] body);

            void oOO0oOoO(String event);

            void oooO0OoO(String event);
        }

        public static m0 oOO0oOoO(String appId) {
            return signers.get(appId);
        }

        public static boolean oo0o0O00(Context context, pblu config) {
            if (config == null || config.appId == null) {
                return false;
            }
            signers.put(config.appId, new m0(config));
            return true;
        }

        public static void oOoooO0(String appId) {
            signers.remove(appId);
        }
    }
}
