// Stand-in for the ad SDK's internal HttpUrl (not in the sources): a checked http(s) address, parsed with
// java.net.URL and built with android.net.Uri.
package com.bytedance.sdk.component.net.http;

import android.net.Uri;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUrl {
    private final URL url;

    private HttpUrl(URL url) {
        this.url = url;
    }

    public static HttpUrl parse(String string) {
        try {
            return string == null ? null : new HttpUrl(new URL(string));
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public String value() {
        return url.toString();
    }

    public URL asUrl() {
        return url;
    }

    public URL toUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static class Builder {
        private final Uri.Builder uri = new Uri.Builder();
        private String host;
        private int port = -1;

        public void scheme(String string) { uri.scheme(string); }
        public void host(String string) { host = string; authority(); }
        public void port(int i) { port = i; authority(); }
        private void authority() { uri.encodedAuthority(host == null ? null : Uri.encode(host) + (port == -1 ? "" : ":" + port)); }
        public void encodedPath(String string) { uri.encodedPath(string); }
        public void addEncodedQueryParameter(String string, String string2) {
            uri.appendQueryParameter(Uri.decode(string), Uri.decode(string2));
        }
        public HttpUrl build() { return parse(uri.build().toString()); }
    }
}
