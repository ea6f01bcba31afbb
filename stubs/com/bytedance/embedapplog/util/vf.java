// Stand-in for the ad SDK's internal app-log URL config (not in the sources): the values its builder vf_2 is given.
package com.bytedance.embedapplog.util;

public class vf {
    public String host;
    public String[] hosts;
    public String[] backupHosts;
    public String path;
    public String extraPath;
    public String extraPath2;

    public static class vf_2 {
        private final vf config = new vf();

        public vf_2 vf(String host) {
            config.host = host;
            return this;
        }

        public vf_2 vf(String[] hosts) {
            config.hosts = hosts;
            return this;
        }

        public vf_2 s(String[] backupHosts) {
            config.backupHosts = backupHosts;
            return this;
        }

        public vf_2 s(String path) {
            config.path = path;
            return this;
        }

        public vf_2 m(String extraPath) {
            config.extraPath = extraPath;
            return this;
        }

        public vf_2 qv(String extraPath2) {
            config.extraPath2 = extraPath2;
            return this;
        }

        public vf vf() {
            return config;
        }
    }
}
