// Stand-in for the Kuaishou SDK's config service (not in the sources): the proxy switch HttpDownloader reads.
package com.kwad.sdk.service.config;

public interface ConfigProvider {
    boolean isProxyEnabled();
}
