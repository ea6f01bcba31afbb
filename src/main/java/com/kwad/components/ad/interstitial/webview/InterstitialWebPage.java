/*
 * Connects an interstitial ad presenter to a Tachikoma-driven page. A holder created in onCreate
 * is bound to the activity and ad result data in onTachikomaBind and released in onUnbind. The
 * page's calls come back through the callback methods here: parsed template info triggers a report
 * and a size notification to the presenter, named page events go to the presenter's interaction
 * listener, and sound requests are answered from the play config. Most methods read the inherited
 * presenter field without a null check, so it must be set before callbacks arrive.
 */
package com.kwad.components.ad.interstitial.webview;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.interstitial.page.InterstitialPresenter;
import com.kwad.components.ad.interstitial.report.InterstitialReporter;
import com.kwad.components.core.webview.jshandler.JsBridgeHandler;
import com.kwad.components.core.webview.jshandler.PageEventHandler;
import com.kwad.components.core.webview.tachikoma.TachikomaCallback;
import com.kwad.components.core.webview.tachikoma.TachikomaHolder;
import com.kwad.components.core.webview.tachikoma.handler.TemplateLoadedHandler;
import com.kwad.components.core.webview.tachikoma.handler.InfoHandler;
import com.kwad.components.core.webview.tachikoma.handler.AudioHandler;
import com.kwad.components.core.webview.tachikoma.model.TkSkipInfo;
import com.kwad.components.core.webview.tachikoma.model.TachikomaMuteInfo;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.ComponentHost;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.widget.TouchCoordsView;


public abstract class InterstitialWebPage extends com.kwad.components.ad.interstitial.presenter.InterstitialBasePresenter implements TachikomaCallback {
   /**
    * Created in onCreate and used in onTachikomaBind without a null check, so onCreate must run
    * first; onUnbind tolerates it being absent.
    */
   private TachikomaHolder tachikomaHolder;

   /**
    * Returns the inherited presenter field of the given page.
    */
   public static InterstitialPresenter getPresenter(InterstitialWebPage page) {
      return page.presenter;
   }

   @Override
   public final void onAdTemplateUpdate(AdTemplate adTemplate) {
   }

   @Override
   public void bindJsHandlers(ComponentHost host, JsWebContext webContext) {
      // Registers a single info handler on the host. Once the page's template parameters are
      // parsed, it reports an event for the current ad template and then forwards the parameters
      // as a size change.
      host.add(
         new InfoHandler(
                 new InfoHandler.ParsedListener() {
                    @Override
                    public final void onParsed(TemplateParams templateParams) {
                       InterstitialReporter.getInstance()
                          .reportEvent(((AdPresenter) InterstitialWebPage.this.presenter).mAdTemplate, 1L, 177L);
                       InterstitialWebPage.this.onPageSizeChanged(templateParams);
                    }
                 }
         )
      );
   }

   @Override
   public TouchCoordsView getTouchCoordsView() {
      return this.presenter.rootLayout;
   }

   // Forwards ad lifecycle events reported by the page to the interaction listener.
   @Override
   public final void handleJsEvent(JsBridgeHandler.WebViewJsHandlerInfo handlerInfo) {
      if (this.presenter != null && this.presenter.interactionListener != null) {
         byte eventIndex = -1;
         // Two-stage match: the hash code of the handler name narrows the candidates and equals
         // confirms the exact name, so a name that merely shares a hash leaves eventIndex at -1.
         // Each recognised name maps to one index from 0 to 4.
         switch (handlerInfo.handlerName.hashCode()) {
            case -2079474009:
               if (handlerInfo.handlerName.equals(NativeDecoder.decode(new byte[0], 127))) {
                  eventIndex = 4;
               }
               break;
            case -1929947611:
               if (handlerInfo.handlerName.equals(NativeDecoder.decode(new byte[0], 72))) {
                  eventIndex = 0;
               }
               break;
            case -1228923142:
               if (handlerInfo.handlerName.equals(NativeDecoder.decode(new byte[0], 39))) {
                  eventIndex = 3;
               }
               break;
            case 1609027339:
               if (handlerInfo.handlerName.equals(NativeDecoder.decode(new byte[0], 94))) {
                  eventIndex = 2;
               }
               break;
            case 1852274314:
               if (handlerInfo.handlerName.equals(NativeDecoder.decode(new byte[0], 171))) {
                  eventIndex = 1;
               }
         }

         // An index of -1 (no match) hits no case, so unknown handler names are ignored. For
         // example, a name matching the second hash case yields 0, which calls onAdShow.
         switch (eventIndex) {
            case 0:
               this.presenter.interactionListener.onAdShow();
               break;
            case 1:
               this.presenter.interactionListener.onAdClicked();
               break;
            case 2:
               this.presenter.interactionListener.onPageDismiss();
               break;
            case 3:
               this.presenter.interactionListener.onAdClosed();
               break;
            case 4:
               this.presenter.interactionListener.onSkippedAd();
         }
      }
   }

   @Override
   public void onCreate() {
      super.onCreate();
      this.tachikomaHolder = new TachikomaHolder(-1L, this.getContext());
   }

   @Override
   public void onPageEvent(PageEventHandler pageEventHandler) {
   }

   @Override
   public final void onPageSizeChanged(@Nullable TemplateParams templateParams) {
      // Marks the presenter as reported before passing height and then width to notifyProgress.
      this.presenter.reported = true;
      this.presenter.notifyProgress(templateParams.pageHeight, templateParams.pageWidth);
   }

   @Override
   public void onSkipConfig(TkSkipInfo skipInfo) {
   }

   @Override
   public final void onSoundStatusRequest(AudioHandler statusHandler) {
      TachikomaMuteInfo viewStatus = new TachikomaMuteInfo();
      // XOR with true negates the flag: sound enabled (true) gives muted false, and sound disabled
      // gives muted true.
      viewStatus.muted = this.presenter.playConfig.isVideoSoundEnable() ^ true;
      statusHandler.sendMuteState(viewStatus);
   }

   @Override
   public final void onTemplateLoaded(TemplateLoadedHandler loadedHandler) {

   }

   @Override
   public void onTachikomaBind() {
      super.onTachikomaBind();
      // Passes this object as the callback, so the holder's events are routed to the methods of
      // this class.
      this.tachikomaHolder.bind(this.getActivity(), this.presenter.mAdResultData, this);
   }

   @Override
   public void onUnbind() {
      super.onUnbind();
      // The holder exists only after onCreate, so this guard covers an unbind that happens without
      // it.
      if (this.tachikomaHolder != null) {
         this.tachikomaHolder.release();
      }
   }

   @Override
   public final void onViewState(TachikomaMuteInfo viewStatus) {
   }

   @Override
   public void onWebClosed(WebCloseStatus webCloseStatus) {
   }


}
