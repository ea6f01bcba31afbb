/*
 * Shows a template-rendered splash card inside a FrameLayout and passes splash lifecycle events to
 * the script side through a PageStatusHandler. onSplashBind registers this presenter for page
 * visibility and splash-end callbacks, and onUnbind removes both again. Lifecycle signals are
 * forwarded only after setLifecycleHandler has supplied the handler; a visibility event that comes
 * earlier is remembered in resumePending and replayed when rendering succeeds. Script results
 * reach the ResultHandler and are posted to the root container to finish, end, skip or fail the
 * splash. A render failure hides the container and calls the controller's render-fail callback.
 */
package com.kwad.components.ad.splashscreen.presenter.tkcontainer;

import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.splashscreen.SplashListener;
import com.kwad.components.ad.splashscreen.fallback.RenderFailCallback;
import com.kwad.components.core.dialog.AdDialog;
import com.kwad.components.core.webview.jshandler.ConvertActionHandler;
import com.kwad.components.core.webview.jshandler.JsAdHandler;
import com.kwad.components.core.webview.jshandler.PageStatusHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.handler.ProgressHandler;
import com.kwad.components.core.webview.tachikoma.handler.ResultHandler;
import com.kwad.sdk.components.ComponentHost;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.core.webview.event.listener.WebViewEventListener;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;
import com.kwad.sdk.util.display.ScreenUtils2;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.Task;
import com.rkwh.ztztzs.R;

public final class TKSplashPresenter extends BaseSplashTKPresenter implements com.kwad.sdk.core.visible.PageVisibleListener {

    private FrameLayout tkContainer;

    private  ProgressHandler tkPluginHandler;
    private PageStatusHandler jsBridgeHandler;

    /**
     * Set when onPageVisible runs before the handler exists; onTKRenderSuccess reads it to send
     * the visibility signal that was missed.
     */
    private boolean resumePending = false;

    /**
     * Registered on the controller in onSplashBind. When the splash ends, the script side is told
     * to hide and destroy at once, but the container is only hidden 500 ms later through
     * postDelayed on the container itself.
     */
    public SplashListener pageListener = new SplashListener() {
        @Override
        public final void onSplashEnd() {
            tkContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tkContainer.setVisibility(View.GONE);
                }
            }, 500);

            if (jsBridgeHandler != null) {
                jsBridgeHandler.notifyHide();
                jsBridgeHandler.notifyDestroy();
            }
        }
    };

    @Override
    public final void onCreate() {
        super.onCreate();
        // Other methods use tkContainer without a null check, so onCreate must run before the
        // splash is bound or rendered.
        tkContainer = (FrameLayout) findViewById(R.id.gjv);
    }

    @Override
    public final void onSplashBind() {
        super.onSplashBind();
        com.kwad.components.ad.splashscreen.monitor.SplashLoadMonitor.onLoadStart();
        // Load start and template load are recorded before the visibility and splash listeners are
        // registered.
        com.kwad.components.ad.splashscreen.monitor.SplashLoadMonitor.onTemplateLoad(this.splashAdController.mAdTemplate, this.splashAdController.splashLoadInfo);

        this.splashAdController.pageVisibleHelper.addVisibleListener(this);
        this.splashAdController.addSplashListener(this.pageListener);
    }

    @Override
    public final void onTKRenderSuccess() {
        // Once the controller has finished the splash, a late render success does nothing, so the
        // container stays hidden.
        if (splashAdController.finished) {
            return;
        }
        if (jsBridgeHandler != null) {
            jsBridgeHandler.notifyCreate();
            jsBridgeHandler.notifyShow();
        }

        // The page became visible before the handler was set
        if (resumePending && (jsBridgeHandler != null)) {
            jsBridgeHandler.notifyVisible();
        }
        // The container becomes visible only after create and show have been sent to the script
        // side.
        tkContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageVisible() {
        if (splashAdController.finished) {
            return;
        }
        // Without a handler the event cannot be delivered yet, so the flag stores it for
        // onTKRenderSuccess.
        if (jsBridgeHandler != null) {
            jsBridgeHandler.notifyVisible();
        } else {
            resumePending = true;
        }
    }

    @Override
    public final void onPageInvisible() {
        if (splashAdController.finished) {
            return;
        }
        if (jsBridgeHandler != null) {
            jsBridgeHandler.notifyInvisible();
        }
    }

    @Override
    public final void onUnbind() {
        // Hide and destroy are sent before super.onUnbind and listener removal. If the splash
        // already ended, pageListener has sent these same signals once before.
        if (jsBridgeHandler != null) {
            jsBridgeHandler.notifyHide();
            jsBridgeHandler.notifyDestroy();
        }

        super.onUnbind();
        splashAdController.pageVisibleHelper.removeVisibleListener(this);
        splashAdController.removeSplashListener(this.pageListener);
    }

    @Override
    public final FrameLayout getTKContainer() {
        return tkContainer;
    }

    @Override
    public final String getTKReaderScene() {
        return NativeDecoder.decodeString(new byte[]{}, 156);
    }

    /**
     * Remaining time of the play card timeout since the splash started.
     */
    @Override
    public final int getTKTimeout() {
        long nowMs = SystemClock.elapsedRealtime();
        // The result is the configured timeout minus the time elapsed since startElapsedTime. For
        // example, a 3000 ms timeout with 1200 ms elapsed gives 1800. If more time than the
        // timeout has passed, the value is negative.
        return (int) (AdMatrixUtils.getSplashPlayCardTKTimeout(splashAdController.mAdTemplate) - (nowMs - splashAdController.startElapsedTime));
    }

    @Override
    public final void onTKRenderFail(TKRenderFailReason tkRenderFailReason) {
        if (jsBridgeHandler != null) {
            jsBridgeHandler.notifyHide();
            jsBridgeHandler.notifyDestroy();
        }

        // The container is hidden first, then control passes to the controller's
        // renderFailCallback if one is set.
        tkContainer.setVisibility(View.GONE);
        notifyRenderFail();
    }

    @Override
    public final void fillContainerSize(JsAdHandler.SizeInfo infoConfig) {
        // Width and height come from the root container's current pixel size, converted to dip, so
        // they reflect layout at the moment of the call.
        infoConfig.width = ScreenUtils2.px2dip(this.getContext(), splashAdController.mRootContainer.getWidth());
        infoConfig.height = ScreenUtils2.px2dip(this.getContext(), splashAdController.mRootContainer.getHeight());
    }

    @Override
    public final void setLifecycleHandler(PageStatusHandler bridgeHandler) {
        super.setLifecycleHandler(bridgeHandler);
        // Until this runs, jsBridgeHandler is null, and every lifecycle forward in this class is
        // skipped.
        this.jsBridgeHandler = bridgeHandler;
    }

    @Override
    public final String getTkTemplateId() {
        return AdMatrixUtils.getAdDataV2(((AdPresenter) this.splashAdController).mAdTemplate).splashPlayCardTKInfo.templateId;
    }

    @Override
    public final void registerJsHandlers(ComponentHost componentHost, JsWebContext jsBridgeContext) {
        super.registerJsHandlers(componentHost, jsBridgeContext);

        // The download, progress and result handlers are added after the handlers the superclass
        // registers.
        componentHost.add(createDownloadHandler(jsBridgeContext));
        componentHost.add(createPluginHandler());
        componentHost.add(createStatusListener());
    }

    @NonNull
    private ConvertActionHandler createDownloadHandler(JsWebContext jsBridgeContext) {
        // Script events with non-null params count as ad clicks; the click is posted to the root
        // container rather than run on the calling thread. Null params are ignored.
        return new ConvertActionHandler(jsBridgeContext, splashAdController.mApkDownloadHelper, new WebViewEventListener() {
            @Override
            public void onWebEvent(TemplateParams params) {
                if (params != null) {
                    splashAdController.mRootContainer.post(new Task() {
                        @Override
                        public void doTask() {
                            splashAdController.onAdClicked();
                        }
                    });
                }
            }
        });
    }

    @NonNull
    private ProgressHandler createPluginHandler() {
        // Each call creates a new ProgressHandler and overwrites the previous field value.
        tkPluginHandler = new ProgressHandler();
        return tkPluginHandler;
    }

    private void notifyRenderFail() {
        RenderFailCallback callback = this.splashAdController.renderFailCallback;
        if (callback != null) {
            callback.onRenderFail();
        }
    }

    @NonNull
    private ResultHandler createStatusListener() {
        ResultHandler resultListener = new ResultHandler();
        resultListener.setListener(new ResultHandler.ResultListener() {
            @Override
            public void onResult(ResultHandler.ResultInfo resultInfo) {
                // Status 1 finishes the splash, 2 reports the template end and then play end, 3
                // skips, and 4 reports an error; any other value is ignored. Each action is posted
                // to the root container.
                switch (resultInfo.status) {
                    case 1 :
                        splashAdController.mRootContainer.post(new Task() {
                            @Override
                            public final void doTask() {
                                // Retry later while a dialog is still showing
                                if (AdDialog.isAnyShowing()) {
                                    // The same Task instance is posted again, so the check repeats
                                    // every second, with no limit, until no AdDialog is showing.
                                    splashAdController.mRootContainer.postDelayed(this, 1000);
                                    return;
                                }

                                splashAdController.finishSplash();
                            }
                        });
                        break;
                    case 2 :
                        splashAdController.mRootContainer.post(new Task() {
                            @Override
                            public final void doTask() {
                                // The end report is sent before onPlayEnd, within the same posted
                                // task.
                                com.kwad.components.ad.splashscreen.monitor.SplashMonitor.getInstance().reportTKEnd(((AdPresenter) splashAdController).mAdTemplate);
                                splashAdController.onPlayEnd();
                            }
                        });
                        break;
                    case 3 :
                        splashAdController.mRootContainer.post(new Task() {
                            @Override
                            public void doTask() {
                                splashAdController.onSkip();
                            }
                        });
                        break;
                    case 4 :
                        splashAdController.mRootContainer.post(new Task() {
                            @Override
                            public final void doTask() {
                                // The anonymous task captures resultInfo, so the error code and
                                // message are read when the task runs, not when the result
                                // arrives.
                                splashAdController.onError(resultInfo.errorCode, resultInfo.errorMsg);
                            }
                        });
                        break;
                }
            }
        });
        return resultListener;
    }
}
