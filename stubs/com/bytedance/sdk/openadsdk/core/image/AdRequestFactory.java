package com.bytedance.sdk.openadsdk.core.image;

import com.bytedance.sdk.component.net.http.HttpClient;

import com.bytedance.sdk.component.download.file.CacheFileLoader;
import com.bytedance.sdk.component.download.file.BytesRequest;
import com.bytedance.sdk.component.download.file.UrlRequest;
import com.bytedance.sdk.component.image.ImageOptions;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.openadsdk.core.config.ResourceMetric;
import com.bytedance.sdk.openadsdk.upload.ImageRequest;

/**
 * Stand-in for the ad SDK's request factory (its code is not in the sources): the image loader and the resource
 * monitor its callers ask for, and the network client that makes the loaders' requests (over the build's HTTP stack).
 * The SDK's image pipeline is not there: a load answers the callback with an error.
 */
public class AdRequestFactory {
    private static final AdRequestFactory INSTANCE = new AdRequestFactory();
    private final Monitor monitor = new Monitor();
    private final ImageLoader imageLoader = new ImageLoader();
    private final Client client = new Client();

    public static AdRequestFactory getInstance() { return INSTANCE; }
    public AdRequestFactory.Monitor getMonitor() { return monitor; }
    public AdRequestFactory.ImageLoader getImageLoader() { return imageLoader; }
    public AdRequestFactory.Client getClient() { return client; }

    public static class Client {
        private final RequestConfig config = new RequestConfig();

        public UrlRequest newRequest() { return new UrlRequest(config); }
        public CacheFileLoader newFileLoader() { return new CacheFileLoader(config); }
        public BytesRequest newBytesRequest() { return new BytesRequest(config); }
        /** The request settings the loaders are made with. */
        public RequestConfig getConfig() { return config; }
        public com.bytedance.sdk.component.network.request.HttpCallImpl newCall() { return null; }
        public com.bytedance.sdk.component.net.http.RequestConfig getRequestConfig() { return null; }
        public CacheFileLoader newDownloadRequest() { return null; }
    }

    public static class ImageLoader {
        public void loadWithOptions(ImageRequest request, com.bytedance.sdk.openadsdk.core.image.loader.ImageLoader.ImageCallback callback,
                                    int width, int height, String bizTag, int scaleType, ImageOptions options, boolean async) {
            if (callback != null) callback.onError(-1, "no image pipeline", null);
        }
    }

    public static class Monitor {
        private final ResourceMetric metric = new ResourceMetric();

        public ResourceMetric getResourceMetric() { return metric; }
    }
    public NetworkManager getNetworkManager() { return new NetworkManager(); }
    /** What getNetworkManager() answers; members as its callers use them. */
    public static class NetworkManager {
        private HttpClient httpClient;
        public HttpClient getHttpClient() { return httpClient; }
    }
    public RequestBuilder getRequestBuilder() { return new RequestBuilder(); }
    /** What getRequestBuilder() answers; members as its callers use them. */
    public static class RequestBuilder {
        private Object settings;
    public Object getSettings() { return settings; }
}
    private final com.bytedance.sdk.component.network.NetworkClient networkClient = new com.bytedance.sdk.component.network.NetworkClient();
    public com.bytedance.sdk.component.network.NetworkClient getNetworkClient() { return networkClient; }
    private Object loader;
    public Object getLoader() { return loader; }
    public static Object get() { return null; }
    private final Network network = new Network();
    public Network getNetwork() { return network; }
    /** What getNetwork() answers: the request settings of the factory's client. */
    public class Network {
        public RequestConfig getClient() { return client.getConfig(); }
    }
}
