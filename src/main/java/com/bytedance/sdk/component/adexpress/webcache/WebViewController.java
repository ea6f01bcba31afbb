/*
 * Base controller that owns one SSWebView for rendering an ad template. It takes the view from
 * WebViewPool or creates a new one, then loads either a script into a pooled page or the URL into
 * a fresh view. The render result is reported to the RenderCallback as a success or an error.
 * loadContent expects setUrl and materialJson to be set first, and it checks the view, URL and
 * material before loading. onMaterialReady validates the result and moves to the main thread to
 * resize and show the view. destroy runs once, guarded by released: a shown view returns to the
 * pool, an unshown one is destroyed, and a matching activity destroy also triggers it.
 */
package com.bytedance.sdk.component.adexpress.webcache;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.ClickInfo;
import com.bytedance.sdk.component.adexpress.ConfigEntry;
import com.bytedance.sdk.component.adexpress.cache.TemplateResourceCache;
import com.bytedance.sdk.component.adexpress.timeout.ClickDispatcher;
import com.bytedance.sdk.component.adexpress.timeout.ExpressListener;
import com.bytedance.sdk.component.adexpress.timeout.RenderCallback;
import com.bytedance.sdk.component.adexpress.timeout.RenderListener;
import com.bytedance.sdk.component.adexpress.timeout.RenderResult;
import com.bytedance.sdk.component.adexpress.timeout.Renderer;
import com.bytedance.sdk.component.adexpress.theme.ThemeChangeListener;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.adexpress.util.ScreenUtil;
import com.bytedance.sdk.component.utils.IntentUtils;
import com.bytedance.sdk.component.utils.WebViewLoader;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.component.widget.web.BizWebView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * WebView页面抽象体
 * Controller to deal with SSWebView
 */
public abstract class WebViewController implements Renderer, ClickDispatcher, ThemeChangeListener, ConfigEntry {

  /**
   * May be null; createWebView then falls back to the global AdContext context.
   */
  private Context context;

  /**
   * Render request.
   */
  private ExpressListener renderRequest;

  /**
   * Set in loadContent and read in onMaterialReady, which may run off the main thread, so volatile
   * makes the latest callback visible there.
   */
  private volatile RenderCallback resultCallback;

  private RenderListener renderListener;

  private String url;//页面路径

  public SSWebView webView;

  private int activityHashCode;//activity 的hashCode，主要用于将view绑定至activity并监听其生命周期事件

  private String templateId;

  public AtomicBoolean released = new AtomicBoolean(false);//标记当前view是否已经被销毁

  /**
   * Set from the render result; in destroy it decides between recycling the view into the pool and
   * destroying it.
   */
  public boolean visible;

  /**
   * Passed to applyVisibility on a successful render; starts as View.GONE.
   */
  public int visibility = View.GONE;

  public JSONObject materialJson;

  private boolean paused;//view是否处于paused状态

  private boolean fromCache = false;//标记当前view是否从缓存中获取，决定加载内容的方式

  private boolean isVideoTemplate = false;//标记是否为视频模版

  /**
   * Registers for theme changes, then gets a view. In new render mode, createWebView builds any
   * new view on the application context. Otherwise, a pool miss builds one on the global context,
   * and webView stays null if that context is null. A pool hit sets fromCache, which later chooses
   * the load path.
   */
  public WebViewController(Context context, ExpressListener renderRequest, ThemeStatusBroadcastReceiver themeListener) {
    this.context = context;
    this.renderRequest = renderRequest;
    this.templateId = renderRequest.getTemplateId();
    themeListener.addListener(this); //注册主题变化监听
    if (AdContext.isNewRenderMode()) {
      createWebView();
      return;
    }
    webView = obtainWebView();
    if (webView == null) {
      if (AdContext.getContext() != null) {
        webView = new SSWebView(AdContext.getContext());
      }
    } else {
      fromCache = true;
    }
  }

  /**
   * 将WebView交还给对应的缓存池
   */
  private void recycleWebView() {
    // Mirrors obtainWebView: secondary templates go back to the idle pool, and all others go
    // through the regular recycle call.
    if (renderRequest.isSecondaryTemplate()) {
      WebViewPool.getInstance().recycleIdle(webView);
      return;
    }
    WebViewPool.getInstance().recycle(webView);
  }

  /**
   * 创建WebView
   */
  private void createWebView() {
    // Without any context no view is created and webView stays null, which loadContent reports as
    // error 102.
    if (context == null && AdContext.getContext() != null) {
      context = AdContext.getContext();
    }
    if (context == null) {
      return;
    }
    webView = obtainWebView();
    if (webView == null) {
      webView = new SSWebView(new MutableContextWrapper(context.getApplicationContext()));
    } else {
      fromCache = true;
    }
  }

  /**
   * 获取WebView实例
   */
  private SSWebView obtainWebView() {
    if (renderRequest.isSecondaryTemplate()) {
      return WebViewPool.getInstance().obtainSecondary(context, templateId);
    }
    return  WebViewPool.getInstance().obtainPrimary(context, templateId);
  }

  public void resumeTimers2() {
    if (getWebView2() == null) {
      return;
    }
    // Any exception while resuming the WebView timers is ignored.
    try {
      getWebView2().getWebView().resumeTimers();
    } catch (Exception unused) {
    }
  }

  /**
   * Runs onPrepare, then stores the hash of the activity hosting the view. If no activity is found
   * the hash stays 0, and onActivityDestroyed ignores every event.
   */
  public void bindActivity() {//绑定Activity
    onPrepare();
    Activity activity = IntentUtils.getActivity(webView);
    if (activity != null) {
      activityHashCode = getActivityHashCode(activity);
    }
  }

  /**
   * Get the render params.
   */
  public ExpressListener getRenderRequest() {
    return renderRequest;
  }


  public void destroy() {
    // Once released, later calls return at once instead of removing, recycling or destroying the
    // view again.
    if (released.get()) { // 避免多次满足回收条件造成错误回收
      return;
    }
    released.set(true);
    // The subclass detaches first, and any parent still holding the view is then removed, so the
    // view leaves here without a parent.
    detachFromParent();
    if (webView.getParent() != null) {
      ((ViewGroup) webView.getParent()).removeView(webView);
    }
    // 展示过的WebView交还缓存池复用，未展示过的直接销毁
    if (visible) {
      recycleWebView();
    } else {
      WebViewPool.getInstance().destroyView(webView);
    }
  }

  //模板获取的WebView实例
  @Override
  public View getContentView() {
    return getView();
  }

  public SSWebView getView() {
    return getWebView2();
  }

  public void setUrl(String url) {
    this.url = url;
  }

  private int getActivityHashCode(Activity activity) {
    return activity.hashCode();
  }

  public SSWebView getWebView2() {
    return webView;
  }

  public void setRenderListener(RenderListener renderListener) {
    this.renderListener = renderListener;
  }

  @Override
  public void loadContent(RenderCallback callback) {
    this.resultCallback = callback;
    //代码层面容错
    if (getWebView2() == null || getWebView2().getWebView() == null) {
      // Error 102 covers a missing view, a missing URL and a failed cached load; this message
      // records whether the outer SSWebView itself was null.
      resultCallback.onError(102, StringDecryptor.decrypt(new byte[]{}, 78) + (getWebView2() == null) + StringDecryptor.decrypt(new byte[]{}, 168));
      return;
    }
    if (TextUtils.isEmpty(url)) {
      resultCallback.onError(102, NativeDecoder.decode(new byte[]{}, 222));
      return;
    }
    //检查本地资源准备情况
    if (!renderRequest.isSecondaryTemplate()) {
      // Primary templates need non-empty material JSON, or valid resources when the template is a
      // video template; a failure reports 103.
      if (!isVideoTemplate && !TemplateResourceCache.isFieldNonEmpty(materialJson)) {
        resultCallback.onError(103,
                  NativeDecoder.decode(new byte[]{}, 201) + (materialJson == null));
        return;
      } else if (isVideoTemplate && !TemplateResourceCache.hasValidResources(materialJson)) {
        resultCallback.onError(103,
                  StringDecryptor.decrypt(new byte[]{}, 97) + (materialJson == null));
        return;
      }
    } else {
      // Secondary templates are checked only for type 9, and the base getTemplateType returns 0,
      // so a subclass must override it to get this check.
      if (getTemplateType() == 9 && !TemplateResourceCache.isFieldPresent(materialJson)) {
        resultCallback.onError(103,
                StringDecryptor.decrypt(new byte[]{}, 138) + (materialJson == null));
        return;
      }
    }

    // Records the load path before loading: a pooled view has its content cleared and runs a fixed
    // script through WebViewLoader, while a fresh view loads the URL.
    renderRequest.getRenderTracker().setFromCache(fromCache);
    if (fromCache) {
      try {
        String jsObject = NativeDecoder.decode(new byte[]{}, 69);
        webView.clearView();
        renderRequest.getRenderTracker().onLoadStart();
        WebViewLoader.load(webView.getWebView(), jsObject);
      } catch (Exception e) {
        // A failed script load destroys the pooled view and reports 102 with the exception
        // message.
        WebViewPool.getInstance().destroyView(webView);
        resultCallback.onError(102,  StringDecryptor.decrypt(new byte[]{}, 229) + e.getMessage());
      }
    } else {
      BizWebView bizWebView = getWebView2();
      bizWebView.clearView();//每次加载新内容前,清空之前的内容用于复用
      renderRequest.getRenderTracker().onLoadStart();
      bizWebView.loadUrl(url);
    }
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  @Override
  public void onMaterialReady(RenderResult material) {
    // A null result reports 105 and returns without touching the visibility state or the view.
    if (material == null) {
      if (resultCallback != null) {
        resultCallback.onError(105, NativeDecoder.decode(new byte[]{}, 151));
      }
      return;
    }
    boolean isVisible = material.isVisible();
    float width = (float) material.getWidth();
    float height = (float) material.getHeight();
    // Only template type 0 needs a positive size, e.g. width 320 and height 0 fails with 105, and
    // the message carries both numbers.
    if (getTemplateType() == 0 && (width <= 0 || height <= 0)) {
      if (resultCallback != null) {
        resultCallback.onError(105,
                  NativeDecoder.decode(new byte[]{}, 143) + width + NativeDecoder.decode(new byte[]{}, 51) + height);
      }
      return;
    }
    // visible is stored before any thread hop, so destroy already sees it even if the posted work
    // has not run.
    this.visible = isVisible;
    // Resizing and showing the view must run on the main thread, so a call from another thread
    // posts applyRenderResult to a main-looper Handler.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      applyRenderResult(material, width, height);
    } else {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          applyRenderResult(material, width, height);
        }
      });
    }
  }

  /**
   * Success needs visible and not paused: the view is resized, visibility is applied, and the view
   * goes to the callback. Otherwise an invisible view is destroyed at once while a paused but
   * visible one is kept, and both report the result's error code and message.
   */
  public void applyRenderResult(RenderResult material, float width, float height) {
    onVisibilityChanged(visible, material.getErrorCode());
    if (visible && !paused) {
      resizeWebView(width, height);
      applyVisibility(visibility);
      if (resultCallback != null) {
        resultCallback.onSuccess(getWebView2(), material);
      }
    } else {
      if (!visible) {
        WebViewPool.getInstance().destroyView(webView);
      }
      notifyError(material.getErrorCode(), material.getErrorMessage());
    }
  }

  public abstract void applyVisibility(int visibilityMode);

  @Override
  public void onDispatchClick(View view, int feedBackType, ClickInfo clickInfo) {
    if (renderListener != null) {
      renderListener.onClick(view, feedBackType, clickInfo);
    }
  }

  @Override
  public void onDispatchClickIndexed(View view, int feedBackType, ClickInfo clickInfo, int index) {
    if (renderListener != null) {
      renderListener.onClickWithIndex(view, feedBackType, clickInfo, index);
    }
  }

  @UiThread
  public void resizeWebView(float width, float height) {
    renderRequest.getRenderTracker().onResize();
    // Type 9 in new render mode fills its parent; every other case sizes the view to the reported
    // width and height, converted from dp to rounded pixels.
    if (AdContext.isNewRenderMode() && getTemplateType() == 9) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getWebView2().getLayoutParams();
        // Reuses existing params when present. The cast above expects any existing params to be
        // FrameLayout ones.
        if (layoutParams == null) {
          layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        getWebView2().setLayoutParams(layoutParams);
    } else {
      int webViewWidth = (int) ScreenUtil.dpToPxRounded(context, width);
      int webViewHeight = (int) ScreenUtil.dpToPxRounded(context, height);
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getWebView2().getLayoutParams();
      if (layoutParams == null) {
        layoutParams = new FrameLayout.LayoutParams(webViewWidth, webViewHeight);
      }
      layoutParams.width = webViewWidth;
      layoutParams.height = webViewHeight;
      getWebView2().setLayoutParams(layoutParams);
    }
  }

  /**
   * Empty hook for subclasses, called with the visibility and error code before the success or
   * error branch.
   */
  public void onVisibilityChanged(boolean isVisible, int targetView) {

  }

  private void notifyError(int targetView, String errorMessage) {
    if (resultCallback != null) {
      resultCallback.onError(targetView, errorMessage);
    }
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Ignores the event when no activity was bound (hash 0), when the activity is null, or when it
    // is a different activity; otherwise it destroys the view and then calls onReleased.
    if (activityHashCode == 0 || activity == null || (getActivityHashCode(activity) != activityHashCode)) {
      return;
    }
    destroy();
    onReleased();
  }

  /**
   * Empty hook, called after destroy when the bound activity is destroyed.
   */
  public void onReleased() {

  }

  @Override
  public int getTemplateType() {
    // The base type 0 turns on the size check in onMaterialReady and the dp sizing in
    // resizeWebView; subclasses override it to change both.
    return 0;
  }

  public abstract void detachFromParent();

  /**
   * Empty hook, run at the start of bindActivity before the activity is looked up.
   */
  public void onPrepare() {

  }


}
