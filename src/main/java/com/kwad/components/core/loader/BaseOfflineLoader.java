/*
 * Loads an offline component plugin and turns it into a live component object, reporting timings
 * and outcomes along the way. Subclasses supply the plugin coordinates, the component class name
 * and the onCompoLoaded callback. A caller starts with init, which either only preloads the
 * package or records the start time and hands a PluginInfo request to SolderFacade.load. The
 * listener callbacks update the shared reportTag, which later reports carry, and on success the
 * component class is instantiated through the plugin's class loader. The public reportFailure and
 * reportLoaded methods are called from outside.
 */
package com.kwad.components.core.loader;

import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.kwad.components.core.DebugConfig;
import com.kwad.components.core.commercial.AdCommercialReporter;
import com.kwad.components.core.commercial.CommercialReporter;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.api.SolderFacade;
import com.kwad.library.solder.lib.SolderManager2;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.PluginListener2;
import com.kwad.library.solder.lib.info.PluginInfo;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.service.ServiceProvider;

import app.common.text.StringDecryptor;

/**
 * 组件加载器基类
 *
 */
public abstract class BaseOfflineLoader<T extends IOfflineCompo<?>> {

    /**
     * Set only by init when the loader is enabled; until then it is zero, so getDuration returns
     * the whole elapsedRealtime value.
     */
    private long startTime;
    /**
     * Shared with the load listener, which overwrites it in onPreUpdate and onLoaded; reports sent
     * before either callback carry the empty string.
     */
    private String reportTag = "";

    public abstract boolean isEnabled();

    public abstract String getTag();

    public abstract String getAdScene();

    public abstract String getPluginPackage();

    public abstract String getPluginName();

    public abstract String getDomain();

    public abstract String getPluginVersion();

    public abstract String getExtraParams();

    public abstract String getCompoClassName();

    public abstract void onCompoLoaded(Context context, boolean z, T t);

    /**
     * 获取组件耗时
     *
     * @return 组件耗时
     */
    private long getDuration() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    /**
     * 上报耗时信息
     */
    private void reportElapsed() {
        // Reports the same getDuration value both to the log and to the marked-event report.
        LogCenter.d(getTag(), NativeDecoder.decode(new byte[]{
        }, 48) + getDuration());
        CommercialReporter.reportMarked(getAdScene(), getDuration());
    }

    private PluginInfo buildRequest() {
        PluginInfo request = new PluginInfo();
        request.packageName = getPluginPackage();
        // The request is flagged as loaded but not installed; apkPath is the domain after
        // IdcManager resolves it.
        request.loaded = true;
        request.installed = false;
        request.apkPath = IdcManager.getInstance().resolveUrl(getDomain());
        request.version = getPluginVersion();
        request.entryClassName = getPluginName();
        // With the debug force-update flag set, getExtraParams is used as the local file path and
        // the update is forced.
        if (DebugConfig.forceUpdatePlugin) {
            request.filePath = getExtraParams();
            request.forceUpdate = true;
        }
        // An empty name, package, version or domain only triggers report code 6001; the request is
        // still returned and loaded.
        if (TextUtils.isEmpty(getPluginName()) || TextUtils.isEmpty(getPluginPackage()) ||
                TextUtils.isEmpty(getPluginVersion()) || TextUtils.isEmpty(getDomain())){
            CommercialReporter.reportFullEvent(getAdScene(), getDuration(), 6001,
                    StringDecryptor.decrypt(new byte[]{}, 47), reportTag);
        }
        return request;
    }

    /**
     * 上报组件加载错误
     *
     * @param error 错误码
     */
    public final void reportFailure(int error) {
        LogCenter.d(getTag(), StringDecryptor.decrypt(new byte[]{}, 221) + getDuration());
        // Failures reported from outside use code 5001, with the caller's error code appended to
        // the message.
        CommercialReporter.reportFullEvent(getAdScene(), getDuration(), 5001,
                StringDecryptor.decrypt(new byte[]{}, 102) + error, reportTag);
    }

    /**
     * 初始化组件
     *
     * @param context 上下文
     */
    public final void init(Context context) {
        try {
            // A disabled loader only preloads the plugin package; any error there is swallowed,
            // and no start time or load happens.
            if (!isEnabled()) {
                try {
                    LogCenter.d(getTag(), NativeDecoder.decode(new byte[]{}, 70));
                    SolderFacade.preload(context, getPluginPackage());
                } catch (Throwable throwable2) {
                    //do nothing
                }
                return;
            }
            // The start time must be set before the first report so that every later duration is
            // measured from here.
            startTime = SystemClock.elapsedRealtime();
            CommercialReporter.reportSimple(getAdScene(), getDuration());
            LogCenter.d(getTag(), StringDecryptor.decrypt(new byte[]{}, 186));
            startLoad(context);
        } catch (Throwable throwable) {
            // The outer catch keeps init from throwing; anything from the enabled path, including
            // startLoad, is handed to the SDK's exception reporter.
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * 实例化加载的组件对象
     *
     * @param classLoader 用于加载组件
     */
    private void instantiateCompo(Context context, boolean z, ClassLoader classLoader) {
        // The elapsed time is reported before instantiation, so it is recorded even when loading
        // the class fails.
        reportElapsed();
        String compoClassName = getCompoClassName();
        try {
            // The class needs an accessible no-argument constructor. Because T is erased, the cast
            // is unchecked here.
            T t = (T) classLoader.loadClass(compoClassName).newInstance();
            LogCenter.d(getTag(), StringDecryptor.decrypt(new byte[]{}, 97) + t.getClass().getName()
                    + NativeDecoder.decode(new byte[]{}, 5) + z + NativeDecoder.decode(new byte[]{}, 197)
                    + classLoader);
            onCompoLoaded(context, z, t);
        } catch (Throwable throwable) {
            // The catch also covers exceptions thrown by onCompoLoaded, so those are reported as
            // code 4005 too.
            CommercialReporter.reportFullEvent(getAdScene(), getDuration(), 4005,
                    StringDecryptor.decrypt(new byte[]{}, 229), reportTag);
            LogCenter.e(getTag(), StringDecryptor.decrypt(new byte[]{}, 155) + compoClassName, throwable);
        }
    }

    /**
     * 上报加载结果
     */
    public final void reportLoaded() {
        LogCenter.d(getTag(), StringDecryptor.decrypt(new byte[]{}, 26) + getDuration());
        // The version reported comes from SolderManager2's current plugin config, not from the
        // request built here.
        int i = SolderManager2.getInstance().getPluginConfig().getVersionCode();
        CommercialReporter.reportIntEvent(getAdScene(), getDuration(), i);
    }

    /**
     * 启动加载
     */
    private void startLoad(final Context context) {

        // The debug local mode skips the plugin system and loads the class from this loader's own
        // class loader, with false as the flag.
        if (DebugConfig.loadLocalCompo) {
            LogCenter.d(getTag(), NativeDecoder.decode(new byte[]{}, 192));
            instantiateCompo(context, false, getClass().getClassLoader());
            return;
        }

        final PluginInfo request = buildRequest();
        LogCenter.d(getTag(), StringDecryptor.decrypt(new byte[]{}, 76) + request);
        SolderFacade.load(context, request, new PluginListener2.DefaultListener<PluginLoader, PluginTask<PluginLoader>>() {
            // Written in onPreUpdate and read in onPostUpdate. If onPostUpdate ran without
            // onPreUpdate it would still be zero, and the elapsed value would become the whole
            // uptime.
            public long startElapsed;

            @Override
            public void onPreUpdate(PluginTask task) {
                super.onPreUpdate(task);
                startElapsed = SystemClock.elapsedRealtime();
                // The tag depends on whether the task is forced. Callbacks that run later attach
                // this value to their reports.
                reportTag = task.isForced() ? NativeDecoder.decode(new byte[]{}, 135) : NativeDecoder.decode(new byte[]{}, 197);
                LogCenter.d(getTag(), NativeDecoder.decode(new byte[]{}, 95));
                AdCommercialReporter.reportWithString(getAdScene(), getDuration(), reportTag);
            }

            @Override
            public void onSucceed(PluginTask task, PluginLoader loader) {
                super.onSucceed(task, loader);
                LogCenter.d(getTag(), StringDecryptor.decrypt(new byte[]{}, 236));
                CommercialReporter.reportNamedEvent(getAdScene(), getDuration(), reportTag);
                // The flag passed on is true unless reportTag equals one particular decoded value,
                // so it depends on which earlier callbacks set the tag.
                instantiateCompo(context,
                        !StringDecryptor.decrypt(new byte[]{}, 31).equals(reportTag), loader.getPluginClassLoader());
            }

            @Override
            public void onStart(PluginTask task) {
                super.onStart(task);
                LogCenter.d(getTag(), NativeDecoder.decode(new byte[]{}, 42));
                CommercialReporter.reportDetailedString(getAdScene(), getDuration(), reportTag);
            }

            @Override
            public void onLoaded(PluginTask task) {
                super.onLoaded(task);
                LogCenter.d(getTag(), StringDecryptor.decrypt(new byte[]{}, 132));
                // Replaces the tag that onPreUpdate set, so onSucceed and later reports see this
                // value.
                reportTag = NativeDecoder.decode(new byte[]{}, 32);
                CommercialReporter.reportWithIntValue(getAdScene(), getDuration(), task.getStorage().getExecutorProvider().getVersionCode());
            }

            @Override
            public void onFailed(PluginTask task, PluginError error) {
                super.onFailed(task, error);
                // State 1 gets an extra report that carries the error message separately. The full
                // event below is sent in every case.
                if (task.getState() == 1) {
                    AdCommercialReporter.reportFull(getAdScene(), getDuration(), error.getCode(),
                            reportTag, error.getMessage());
                }
                CommercialReporter.reportFullEvent(getAdScene(), getDuration(), error.getCode(),
                        NativeDecoder.decode(new byte[]{}, 53) + error.getMessage(),
                        reportTag);
                LogCenter.d(getTag(), NativeDecoder.decode(new byte[]{}, 128) + error);
            }

            @Override
            public void onLoading(PluginTask task) {
                super.onLoading(task);
                LogCenter.d(getTag(), NativeDecoder.decode(new byte[]{}, 148));
                CommercialReporter.reportAltString(getAdScene(), getDuration(), reportTag);
            }

            @Override
            public void onPostUpdate(PluginTask task) {
                super.onPostUpdate(task);
                LogCenter.d(getTag(), StringDecryptor.decrypt(new byte[]{}, 171));
                // Measures only the update phase, from onPreUpdate to here. The getDuration value
                // passed alongside it counts from init.
                long elapsedRealtime = SystemClock.elapsedRealtime() - startElapsed;
                AdCommercialReporter.reportWithLongs(getAdScene(), getDuration(), elapsedRealtime,
                        reportTag);
            }
        });

    }

}
