package com.bytedance.sdk.component.cache;

import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.ConfigEntry;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.network.info.NetworkUtils;
import com.bytedance.sdk.component.network.info.SdkLogger;
import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.download.file.UrlRequest;
import com.bytedance.sdk.component.threads.NamedThreadFactory;
import com.bytedance.sdk.component.looper.LooperPool;
import com.bytedance.sdk.component.executor.FallbackThreadPool;
import com.bytedance.sdk.component.utils.LooperHandler;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ProcessUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 从配置的主机列表拉取策略配置，并按间隔定时同步
 */
public class RetryScheduler implements LooperHandler.MessageCallback {
    private final boolean mainProcess;
    private final Context appContext;
    /**
     * 配置索引
     */
    private int configIndex;
    private ConfigEntry httpClient;
    private volatile boolean locationEnabled = false;
    private boolean firstRun = true;
    private boolean paused = false;

    private long lastSyncTime = 0;

    // 上次尝试同步的时间，用于限制重试频率
    private long lastAttemptTime = 0;

    private AtomicBoolean running = new AtomicBoolean(false);


    private static boolean enabled;

    private volatile boolean initialized = false;

    public final LooperHandler handler;
    private static ThreadPoolExecutor executor;

    public RetryScheduler(final Context context, final int configIndex) {
        this.appContext = context;
        this.mainProcess = ProcessUtils.isMainProcess(context);
        this.configIndex = configIndex;

        handler = LooperPool.getInstance().acquireThread(this, StringDecryptor.decrypt(new byte[]{}, 153));
    }

    public void runInBackground() {
        if (Looper.myLooper() == Looper.getMainLooper()) return;

        try {
            if (mainProcess) {
                initOnce();
            } else {
                refreshStrategy();
            }
        } catch (Throwable t) {
            // Ignore
        }
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * 在后台线程中发起同步
     */
    public boolean startSync() {
        SdkLogger.log(NativeDecoder.decode(new byte[]{}, 80), NativeDecoder.decode(new byte[]{}, 98) + running.get());

        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean connected = NetworkUtils.isNetworkConnected(appContext);
                if (connected) {
                    //  设置最后尝试同步的时间
                    lastAttemptTime = System.currentTimeMillis();

                    if (!running.compareAndSet(false, true)) {
                        SdkLogger.log(StringDecryptor.decrypt(new byte[]{}, 92), StringDecryptor.decrypt(new byte[]{}, 247));
                        return;
                    }
                    doSync(connected);
                }
            }
        });

        return true;
    }

    public void doSync(final boolean hasNetwork) {
        SdkLogger.log(NativeDecoder.decode(new byte[]{}, 174), NativeDecoder.decode(new byte[]{}, 36));

        initOnce();

        paused = true;

        if (!hasNetwork) {
            handler.sendEmptyMessage(102);
            return;
        }

        try {
            fetchFromFirstHost();
        } catch (Exception e) {
            running.set(false);
        }
    }

    private boolean fetchFromFirstHost() {

        String[] hosts = getHostList();
        if (hosts == null || hosts.length == 0) {
            return false;
        }
        requestHost(0);
        return false;
    }

    // 101：同步成功，102：同步失败
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                paused = false;
                lastSyncTime = System.currentTimeMillis();
                SdkLogger.log(NativeDecoder.decode(new byte[]{}, 246), StringDecryptor.decrypt(new byte[]{}, 211));

                if (firstRun) {
                    syncIfDue();
                }
                running.set(false);
                break;
            case 102:
                paused = false;
                if (firstRun) {
                    syncIfDue();
                }
                SdkLogger.log(StringDecryptor.decrypt(new byte[]{}, 244), NativeDecoder.decode(new byte[]{}, 144));
                running.set(false);
                break;
        }
    }

    private void requestHost(final int index) {
        String[] hosts = getHostList();
        if (hosts == null || hosts.length <= index) {
            sendMessageWhat(102);
            return;
        }

        final String host = hosts[index];
        if (TextUtils.isEmpty(host)) {
            sendMessageWhat(102);
            return;
        }

        try {
            String url = buildUrl(host);
            if (TextUtils.isEmpty(url)) {
                sendMessageWhat(102);
                return;
            }

            UrlRequest request = getHttpClient().createDispatcher();
            request.setUrl(url);
            addLocationParams(request);

            // 请求失败时依次尝试下一个主机
            request.enqueue(new RequestCallback() {
                @Override
                public void onResponse(BaseLoader bl, HttpResponse resp) {
                    if (resp != null && resp.isSuccessful()) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(resp.getBody());
                        } catch (Exception ignored) {
                        }

                        if (json == null) {
                            requestHost(index + 1);
                            return;
                        }

                        String code = null;
                        try {
                            code = json.getString(StringDecryptor.decrypt(new byte[]{}, 212));
                        } catch (Exception ignored) {
                        }

                        if (!StringDecryptor.decrypt(new byte[]{}, 0).equals(code)) {
                            requestHost(index + 1);
                            return;
                        }

                        try {
                            boolean ok = parseAndApply(json);
                            if (ok) {
                                sendMessageWhat(101);
                            } else {
                                requestHost(index + 1);
                            }
                        } catch (Exception e) {
                            requestHost(index + 1);
                        }
                    } else {
                        requestHost(index + 1);
                    }
                }

                @Override
                public void onFailure(BaseLoader bl, IOException e) {
                    requestHost(index + 1);
                }
            });
        } catch (Throwable t) {
            SdkLogger.log(StringDecryptor.decrypt(new byte[]{}, 120), NativeDecoder.decode(new byte[]{}, 108) + t);
        }
    }

    private String buildUrl(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        StringBuilder sb = new StringBuilder(NativeDecoder.decode(new byte[]{}, 119));
        sb.append(host);
        sb.append(NativeDecoder.decode(new byte[]{}, 205));
        return sb.toString();
    }

    private void addLocationParams(UrlRequest request) {
        if (request == null) {
            return;
        }

        Address address = null;
        if (ConfigManager.getInstance().getConfig(this.configIndex).getRequestParams() != null) {
            address = ConfigManager.getInstance().getConfig(this.configIndex).getRequestParams().getAddress(appContext);

        }

        if (address != null && address.hasLatitude() && address.hasLongitude()) {
            request.addParam(NativeDecoder.decode(new byte[]{}, 226), "" + address.getLatitude());
            request.addParam(NativeDecoder.decode(new byte[]{}, 176), "" + address.getLongitude());

            String city = address.getLocality();
            if (!TextUtils.isEmpty(city)) {
                request.addParam(NativeDecoder.decode(new byte[]{}, 106), Uri.encode(city));
            }
        }

        if (locationEnabled) {
            request.addParam(StringDecryptor.decrypt(new byte[]{}, 84), NativeDecoder.decode(new byte[]{}, 148));
        }
        try {
            String abi;
            if (Build.VERSION.SDK_INT < 21) {
                abi = Build.CPU_ABI;
            } else {
                abi = Build.SUPPORTED_ABIS[0];
            }
            request.addParam(StringDecryptor.decrypt(new byte[]{}, 226), abi);
        } catch (Throwable t) {
            Logger2.printStackTrace(t);}
        if (ConfigManager.getInstance().getConfig(this.configIndex).getRequestParams() != null){
            request.addParam(NativeDecoder.decode(new byte[]{}, 248),""+ ConfigManager.getInstance().getConfig(this.configIndex).getRequestParams().getVersionCode());
            request.addParam(NativeDecoder.decode(new byte[]{}, 228),ConfigManager.getInstance().getConfig(this.configIndex).getRequestParams().getAppId());
            request.addParam(StringDecryptor.decrypt(new byte[]{}, 51),ConfigManager.getInstance().getConfig(this.configIndex).getRequestParams().getDeviceId());
            request.addParam(StringDecryptor.decrypt(new byte[]{}, 192),""+ ConfigManager.getInstance().getConfig(this.configIndex).getRequestParams().getUpdateVersionCode());
            request.addParam(StringDecryptor.decrypt(new byte[]{}, 27),ConfigManager.getInstance().getConfig(this.configIndex).getRequestParams().getChannel());
        }

    }

    private boolean parseAndApply(Object resp) throws Exception {
        JSONObject data = null;

        if (resp instanceof String) {
            String respStr = (String) resp;
            if (TextUtils.isEmpty(respStr)) return false;

            JSONObject obj = new JSONObject(respStr);
            String respType = obj.getString(NativeDecoder.decode(new byte[]{}, 45));
            if (!NativeDecoder.decode(new byte[]{}, 182).equals(respType)) {
                return false;
            }

            data = obj;
        } else if (resp instanceof JSONObject) {
            data = (JSONObject) resp;
        }

        if (data == null) return false;

        JSONObject dataObj = data.getJSONObject(NativeDecoder.decode(new byte[]{}, 44));

        synchronized (this) {
            SharedPreferences sp = PluginDirUtils.getSharedPreferences(appContext, StringDecryptor.decrypt(new byte[]{}, 194), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            long ts = System.currentTimeMillis();

            editor.putLong(StringDecryptor.decrypt(new byte[]{}, 233), ts);
            editor.apply();
        }
        if (ConfigManager.getInstance().getConfig(this.configIndex).getStrategyStore() != null) {
            ConfigManager.getInstance().getConfig(this.configIndex).getStrategyStore().update(dataObj);
        }

        return true;
    }

    /**
     * 非强制地触发同步
     */
    public void syncIfDue() {
        trySync(false);
    }

    // force 为 true 时使用较短的同步间隔
    public synchronized void trySync(boolean force) {
        if (mainProcess) {
                checkAndSync(force);
       } else {
           if (lastSyncTime<=0){
               try {
                   getExecutor().execute(new Runnable() {
                       @Override
                       public void run() {
                           refreshStrategy();
                       }
                   });
               }catch (Throwable t){

               }
           }
        }
    }

    public synchronized void refreshStrategy() {
        long now = System.currentTimeMillis();
        if (now - lastSyncTime > 60 * 60 * 1000) {
            lastSyncTime = System.currentTimeMillis();
            try {
                if (ConfigManager.getInstance().getConfig(this.configIndex).getStrategyStore() != null) {
                    ConfigManager.getInstance().getConfig(this.configIndex).getStrategyStore().refresh();
                }
            } catch (Exception e) {

            }
        }
    }

    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (RetryScheduler.class) {
                if (executor == null) {
                    executor = new FallbackThreadPool(
                            2, 2, 20L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory(StringDecryptor.decrypt(new byte[]{}, 192)));
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return executor;
    }

    private void checkAndSync(boolean force) {
        if (paused) return;

        if (firstRun) {
            firstRun = false;
            lastSyncTime = 0;
            lastAttemptTime = 0;
        }

        long interval = force ? 6 * 60 * 1000 : 12 * 60 * 60 * 1000;
        long now = System.currentTimeMillis();

        boolean needSync = (now - lastSyncTime) > interval;
        if (needSync) {
            if ((now - lastAttemptTime) > 2 * 60 * 1000 || !initialized) {
                startSync();
            }
        }
    }

    public synchronized void initOnce() {
        if (initialized) return;

        initialized = true;

        SharedPreferences sp = PluginDirUtils.getSharedPreferences(
                appContext, StringDecryptor.decrypt(new byte[]{}, 192), Context.MODE_PRIVATE);
        long savedTime = sp.getLong(NativeDecoder.decode(new byte[]{}, 176), 0);

        long now = System.currentTimeMillis();
        lastSyncTime = (savedTime > now) ? now : savedTime;

        try {
            if (ConfigManager.getInstance().getConfig(this.configIndex).getStrategyStore() != null) {
                ConfigManager.getInstance().getConfig(this.configIndex).getStrategyStore().load();
            }
        } catch (
                Exception e) {

        }
    }

    private ConfigEntry getHttpClient() {
        if (httpClient == null) {
            httpClient = new ConfigEntry.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    public String[] getHostList() {
        String[] hosts = null;
        if (ConfigManager.getInstance().getConfig(this.configIndex).getRequestParams() != null) {
            hosts = ConfigManager.getInstance().getConfig(this.configIndex).getRequestParams().getHosts();
        }
        if (hosts == null || hosts.length <= 0) {
            return new String[]{};
        }
        return hosts;
    }

    private void sendMessageWhat(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public static void startIfEnabled(final Context context, int configIndex) {
        if (!enabled) return;
        RetryScheduler s = ConfigManager.getInstance().getScheduler(configIndex,context);
            if (s != null) {
                if (ProcessUtils.isMainProcess(context)) {
                    s.trySync(true);
                } else {
                    s.syncIfDue();
                }
            }

    }
    public static void setEnabled(boolean enabled) {
        RetryScheduler.enabled = enabled;
    }

    public static void setExecutor(ThreadPoolExecutor executor) {
        RetryScheduler.executor = executor;
    }

}
