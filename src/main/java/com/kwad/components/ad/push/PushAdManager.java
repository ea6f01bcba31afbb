/*
 * Singleton that decides when a push ad may be shown and owns every PushAdTask. Components
 * register it through attachTo; on creation a component is tracked, and if it supports push, a
 * task is made that prefetches push data at once. On destruction the component is untracked, each
 * task is offered it so the matching task can schedule its delayed show, and the state is
 * refreshed if its style blocks pushes. canPush is true only when no tracked component has a style
 * in supportedAdStyles and no proxy component is alive. When canPush turns true, whether after a
 * blocking component goes or after the last proxy is removed, every task is asked to retry its
 * show.
 */
package com.kwad.components.ad.push;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.internal.api.AdComponent;
import com.kwad.components.core.internal.api.AdComponentLifecycleListener;
import com.kwad.components.core.proxy.ProxyComponent;
import com.kwad.components.core.proxy.ProxyComponentListener;
import com.kwad.components.core.proxy.ProxyComponentManager;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.common.text.StringDecryptor;

/**
 * 推送全局单例管理
 */
public class PushAdManager implements AdComponentLifecycleListener {
    /**
     * Shared dummy value so the weak maps below act as weak-keyed sets.
     */
    private static final Object PLACEHOLDER = new Object();
    /**
     * Volatile so that, with the double-checked locking in getInstance, other threads see a fully
     * built instance.
     */
    private static volatile PushAdManager sInstance = null;

    /**
     * Styles whose presence blocks pushes in canPush: 2, 3, 13 and 6, filled in the constructor.
     */
    private Set<Integer> supportedAdStyles = new HashSet<>();

    /**
     * Tasks are added in addPresenter and leave only through removeTask after their push is
     * dismissed.
     */
    private List<PushAdTask> pushTasks = new ArrayList<>();

    /**
     * 弱引用，保存组件Presenter的弱引用，用于判断是否可以进行推送
     */
    private Map<AdComponent, Object> presenters = new WeakHashMap<>();
    /**
     * Weak keys let proxies that are garbage collected drop out; canPush needs this map to be
     * empty.
     */
    private Map<ProxyComponent, Object> proxies = new WeakHashMap<>();

    private PushAdManager() {

        // proxyListener is already set here, because field initializers run before the constructor
        // body.
        ProxyComponentManager.getInstance().addListener(proxyListener);
        supportedAdStyles.add(2);
        supportedAdStyles.add(3);
        supportedAdStyles.add(13);
        supportedAdStyles.add(6);
    }

    /**
     * A null template never counts as a push style; adStyle is boxed for the set lookup.
     */
    private boolean isPushStyle(AdTemplate adTemplate) {
        if (adTemplate == null) {
            return false;
        }
        return supportedAdStyles.contains(adTemplate.adStyle);
    }

    /**
     * The Object callbacks cast to ProxyComponent and forward to the typed ones, which keep the
     * proxies map current.
     */
    private ProxyComponentListener proxyListener = new ProxyComponentListener() {
        @Override
        public final void onRemoved(Object proxysss) {
            onComponentRemoved((ProxyComponent) proxysss);
        }

        @Override
        public final void onAdded(Object proxysss) {
            onComponentAdded((ProxyComponent) proxysss);
        }

        @Override
        public final void onComponentAdded(ProxyComponent proxy) {
            super.onComponentAdded(proxy);
            proxies.put(proxy, PLACEHOLDER);
        }

        @Override
        public final void onComponentRemoved(ProxyComponent proxy) {
            super.onComponentRemoved(proxy);
            proxies.remove(proxy);
            // Refresh only when the last proxy goes, since canPush stays false while any proxy
            // remains.
            if (proxies.isEmpty()) {
                refreshState();
            }
        }
    };


    @Override
    public final void onComponentCreated(AdComponent presenter) {
        addPresenter(presenter);
    }

    @Override
    public final void onComponentDestroyed(AdComponent presenter) {
        // Untracking runs first so tasks get scheduled and state refreshed before the listener is
        // unregistered.
        removePresenter(presenter);
        detachFrom(presenter);
    }

    public static PushAdManager getInstance() {
        if (sInstance == null) {
            synchronized (PushAdManager.class) {
                if (sInstance == null) {
                    sInstance = new PushAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Locks the same monitor as the synchronized canPush, which re-enters it.
     */
    private void refreshState() {
        synchronized (this) {
            boolean canPush = canPush();
            LogCenter.debug(NativeDecoder.decode(new byte[]{}, 188), StringDecryptor.decode(new byte[]{}, 52) + canPush);
            if (canPush) {
                for (PushAdTask task : pushTasks) {
                    // Each task posts a short retry unless a delayed push show is already pending.
                    task.scheduleRetry();
                }
            }
        }
    }


    private void removePresenter(AdComponent presenter) {
        presenters.remove(presenter);
        // Every task is offered the component; only the task whose template equals it posts the
        // delayed show.
        for (PushAdTask task : pushTasks) {
            task.scheduleForPresenter(presenter);
        }
        AdTemplate presenterTemplete = presenter.getAdTemplate();
        // Only a blocking style can change canPush through the presenters map, and this component
        // has just been removed from it.
        if (isPushStyle(presenterTemplete)) {
            refreshState();
        }
    }


    private void addPresenter(AdComponent presenter) {
        // Tracked even without push support, since its style still counts in canPush.
        presenters.put(presenter, PLACEHOLDER);
        if (supportsPush(presenter)) {
            final PushAdTask task = new PushAdTask(presenter);
            // Data is fetched now, but showing waits until the component is destroyed.
            task.requestPushData();
            pushTasks.add(task);
        }
    }

    /**
     * Push needs both the component's own flag and permission in its ad info.
     */
    private static boolean supportsPush(AdComponent presenter) {
        if (!presenter.supportPushAd()) {
            return false;
        }
        final AdTemplate adTemplate = presenter.getAdTemplate();
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        return AdInfoHelper.isAdPushAllowed(adInfo);
    }

    /**
     * Example: tracked styles 5 and 2 give false because 2 is in the set; only style 5 with no
     * proxies gives true.
     */
    public final synchronized boolean canPush() {
        for (AdComponent presenter : presenters.keySet()) {
            final AdTemplate adTemplate = presenter.getAdTemplate();
            boolean isPushStyle = isPushStyle(adTemplate);
            if (isPushStyle) {
                return false;
            }
        }
        return proxies.isEmpty();
    }

    /**
     * Null components are ignored; registering makes this manager receive the create and destroy
     * callbacks.
     */
    public final void attachTo(AdComponent presenter) {
        if (presenter != null) {
            presenter.registerLifecycleListener(this);
        }
    }

    public final void detachFrom(AdComponent presenter) {
        if (presenter != null) {
            presenter.unregisterLifecycleListener(this);
        }
    }

    /**
     * Called from a task's dismiss callback, so a shown push is never retried.
     */
    public final void removeTask(PushAdTask task) {
        if (task != null) {
            pushTasks.remove(task);
        }
    }
}
