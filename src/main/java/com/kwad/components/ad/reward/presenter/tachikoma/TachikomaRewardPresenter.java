/*
 * Shows a Tachikoma template container over a reward video and reports conversion progress back to
 * the template. A progress listener waits until a delay taken from the ad info has passed, with
 * enough playback left and no conversion yet; it then shows a dialog, reveals the container and
 * pauses the video. Template actions are recorded in the shared TkConversionTracker singleton as a
 * pending conversion or a download state. When the page becomes visible again or the dialog is
 * dismissed, that state is turned into a TachikomaState and pushed to the JS handler. onBind
 * registers the listeners and builds the dialog, onUnbind removes them and clears the tracker, and
 * onWebClosed handles reward verification and hides the container.
 */
package com.kwad.components.ad.reward.presenter.tachikoma;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.callback.RewardCallback;
import com.kwad.components.ad.reward.dialog.bridge.BackPressManager;
import com.kwad.components.ad.reward.player.VideoPlayer;
import com.kwad.components.ad.reward.presenter.RewardVerifyHelper;
import com.kwad.components.ad.reward.presenter.tkcontainer.TkContainerPresenter;
import com.kwad.components.core.conversion.TkConversionTracker;
import com.kwad.components.core.page.listener.PageVisibleListener;
import com.kwad.components.core.page.listener.PageVisibleListenerAdapter;
import com.kwad.components.core.proxy.ProxyPage;
import com.kwad.components.core.video.VideoProgressListener;
import com.kwad.components.core.webview.jshandler.JsAdHandler;
import com.kwad.components.core.webview.jshandler.PlayEventHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.components.core.webview.tachikoma.handler.AudioHandler;
import com.kwad.components.core.webview.tachikoma.handler.GatedHandler;
import com.kwad.components.core.webview.tachikoma.TkRenderCallback;
import com.kwad.components.core.webview.tachikoma.model.TachikomaActionInfo;
import com.kwad.components.core.webview.tachikoma.model.TachikomaState;
import com.kwad.components.core.webview.tachikoma.model.TkSkipInfo;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.util.display.ScreenUtils2;
import com.kwad.sdk.components.ComponentHost;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;
import com.kwad.sdk.core.webview.bridge.ResultCallback;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.DeviceInfo;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.OrientationUtils;
import com.kwad.sdk.utils.PackageUtils2;
import com.kwad.sdk.widget.KSFrameLayout;
import com.kwad.sdk.widget.TouchCoordsView;

import app.common.text.StringDecryptor;

public final class TachikomaRewardPresenter extends TkContainerPresenter implements TkRenderCallback {
   /**
    * Created once per bind in onBind, shown by the progress listener, and destroyed and nulled in
    * onUnbind.
    */
   private BackPressManager mAdDialog;
   private AdInfo mAdInfo;
   /**
    * Set only by showEndCard; onWebClosed resumes the video only while this is true.
    */
   private boolean mEndCardShown;
   /**
    * Assigned in registerJsHandlers; both state notifiers return early while it is null, so no
    * state reaches the template before the handler exists.
    */
   private TkJsHandler mJsHandler;
   /**
    * On visibility, maps the tracker's pending-conversion and download state to a state value for
    * the template; on invisibility, marks a pending close.
    */
   private final PageVisibleListener mPageStatusListener = new PageVisibleListenerAdapter() {
      @Override
      public final void onPageVisible(ProxyPage page) {
         // Cleared before the handler check, so onWebClosed can resume the video even when no JS
         // handler is registered yet.
         TachikomaRewardPresenter.this.mPendingClose = false;
         if (TachikomaRewardPresenter.this.mJsHandler == null) {
            return;
         }

         TachikomaState state;
         // Inside this labeled block, "break notify" falls through to reporting state 0 below,
         // while a plain return sends nothing.
         notify: {
            state = new TachikomaState();
            // The pending flag is consumed here, so a second visibility event does not report the
            // same conversion again.
            if (TkConversionTracker.getInstance().isConversionPending()) {
               TkConversionTracker.getInstance().setConversionPending(false);
               // Conversion type 0 reports 1 without consulting hasConverted; other types report 1
               // only if the tracker says converted, otherwise fall through to 0.
               if (AdInfoHelper.getConversionType(TachikomaRewardPresenter.this.mAdInfo) == 0) {
                  state.state = 1;
                  TachikomaRewardPresenter.this.mJsHandler.notifyState(state);
                  return;
               }

               if (TkConversionTracker.getInstance().hasConverted()) {
                  state.state = 1;
                  TachikomaRewardPresenter.this.mJsHandler.notifyState(state);
                  return;
               }
               break notify;
            }

            // The download path applies only to conversion type 1 while the tracker is tracking a
            // download.
            if (TkConversionTracker.getInstance().isDownloadTracking() && AdInfoHelper.getConversionType(TachikomaRewardPresenter.this.mAdInfo) == 1) {
               // State 1 means a download was started by onTemplateAction. If the package is not
               // installed, report 0 and keep state 1 so a later check can try again; if it is
               // installed, advance to 2 and report 2.
               if (TkConversionTracker.getInstance().getDownloadState() == 1) {
                  String packageName = AdInfoHelper.getAppPackageName(TachikomaRewardPresenter.this.mAdInfo);
                  if (!PackageUtils2.isAppInstalled(TachikomaRewardPresenter.this.getContext(), packageName)) {
                     state.state = 0;
                     TachikomaRewardPresenter.this.mJsHandler.notifyState(state);
                     return;
                  }

                  state.state = 2;
                  TkConversionTracker.getInstance().setDownloadState(2);
                  TachikomaRewardPresenter.this.mJsHandler.notifyState(state);
                  return;
               }

               // State 3 is set by onTemplateAction when an action arrives in state 2; it is
               // reported as 1 and reset to 0 so it is reported once.
               if (TkConversionTracker.getInstance().getDownloadState() == 3) {
                  state.state = 1;
                  TkConversionTracker.getInstance().setDownloadState(0);
                  TachikomaRewardPresenter.this.mJsHandler.notifyState(state);
                  return;
               }
               break notify;
            }

            // With neither a pending conversion nor a matching download, no state is sent.
            return;
         }

         state.state = 0;
         TachikomaRewardPresenter.this.mJsHandler.notifyState(state);
      }

      @Override
      public final void onPageInvisible(ProxyPage page) {
         super.onPageInvisible(page);
         // Read by onWebClosed, which will not resume the video while the page is hidden.
         TachikomaRewardPresenter.this.mPendingClose = true;
      }
   };
   /**
    * Milliseconds of playback before the dialog may appear, from the show delay in seconds; for
    * example, 5 seconds becomes 5000.
    */
   private long mPlayTimeThreshold;
   private boolean mPendingClose;
   /**
    * Returns true while the container exists and is visible (0 is View.VISIBLE), and false
    * otherwise, including when the container is null.
    */
   private RewardPresenter.PlayCardResumeInterceptor mPlayCardResumeInterceptor = new RewardPresenter.PlayCardResumeInterceptor() {
      @Override
      public final boolean interceptPlayCardResume() {
         KSFrameLayout container = TachikomaRewardPresenter.this.mTkContainer;
         boolean intercept = false;
         if (container != null) {
            if (TachikomaRewardPresenter.this.mTkContainer.getVisibility() == 0) {
               intercept = true;
            } else {
               intercept = false;
            }
         }

         return intercept;
      }
   };
   private final VideoProgressListener mMediaPlayListener = new VideoProgressListener() {
      @Override
      public final void onMediaPlayProgress(long duration, long position) {
         super.onMediaPlayProgress(duration, position);
         // Worked case: with a threshold of 5000, a play duration of 30000 and 3 seconds minimum
         // remaining (3000), position 6000 passes (24000 > 3000), but position 28000 does not
         // (2000 left).
         long playDuration = RewardPresenter.calculatePlayDuration(duration, TachikomaRewardPresenter.this.mAdInfo);
         long minRemaining = (long)AdInfoHelper.getMinRemainingSeconds(TachikomaRewardPresenter.this.mAdInfo) * 1000L;
         // Show the dialog once past the delay, while enough playback time remains
         if (position > TachikomaRewardPresenter.this.mPlayTimeThreshold && playDuration - position > minRemaining) {
            // Limits the dialog to one showing per bind; onUnbind resets the flag.
            if (TachikomaRewardPresenter.this.mTimeoutShown) {
               return;
            }

            // For conversion type 1, an installed app suppresses the dialog; for other types, an
            // already converted caller does.
            if (AdInfoHelper.getConversionType(TachikomaRewardPresenter.this.mAdInfo) == 1) {
               String packageName = AdInfoHelper.getAppPackageName(TachikomaRewardPresenter.this.mAdInfo);
               if (PackageUtils2.isAppInstalled(TachikomaRewardPresenter.this.getContext(), packageName)) {
                  return;
               }
            } else if (TachikomaRewardPresenter.this.callerContext.mConverted) {
               return;
            }

            // Set before showing, so later progress callbacks return early instead of showing the
            // dialog again.
            TachikomaRewardPresenter.this.mTimeoutShown = true;
            TachikomaRewardPresenter.this.mAdDialog.show(TachikomaRewardPresenter.this.callerContext.getActivity(), TachikomaRewardPresenter.this.callerContext.mAdResultData, TachikomaRewardPresenter.this);
            TachikomaRewardPresenter.this.showEndCard();
         }

      }
   };
   private boolean mTimeoutShown;

   private TkJsHandler createJsHandler() {
      // The override only forwards to super, so the handler behaves like a plain TkJsHandler.
      return new TkJsHandler() {
         @Override
         public final void handleJsCall(String data, @NonNull ResultCallback callback) {
            super.handleJsCall(data, callback);
         }
      };
   }

   /**
    * Fires the reward callback, pauses the video and calls handleRewardVerify, either at once or
    * 200 ms later on the UI thread when shouldDelayVerify says so.
    */
   private void onRewardVerifyAndPause() {
      boolean delay = RewardVerifyHelper.shouldDelayVerify(this.callerContext);
      StringBuilder message = new StringBuilder();
      message.append(NativeDecoder.decodeString(new byte[]{}, 151));
      message.append(delay);
      LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 246), message.toString());
      if (!delay) {
         RewardCallback callback = this.callerContext.mRewardCallback;
         if (callback != null) {
            callback.onRewardVerify();
         }

         this.callerContext.videoPlayer.pause();
         this.callerContext.handleRewardVerify();
         return;
      } else {
         ExceptionUtils.runOnUiThreadDelay(new Runnable() {
            @Override
            public final void run() {
               // Re-reads the callback when the delayed task runs, so a callback set or cleared
               // during the delay is honored.
               RewardCallback callback = TachikomaRewardPresenter.this.callerContext.mRewardCallback;
               if (callback != null) {
                  TachikomaRewardPresenter.this.callerContext.mRewardCallback.onRewardVerify();
               }

               TachikomaRewardPresenter.this.callerContext.videoPlayer.pause();
               TachikomaRewardPresenter.this.callerContext.handleRewardVerify();
            }
         }, 200L);
      }
   }

   /**
    * Reveals the container, pauses any video player and records that the end card is showing, for
    * onWebClosed.
    */
   private void showEndCard() {
      this.mTkContainer.setVisibility(0);
      VideoPlayer videoPlayer = this.callerContext.videoPlayer;
      if (videoPlayer != null) {
         videoPlayer.pause();
      }

      this.mEndCardShown = true;
   }

   @Override
   public final String getTKReaderScene() {
      return NativeDecoder.decodeString(new byte[]{}, 22);
   }

   @Override
   public final void onTemplateAction(@Nullable TemplateParams params) {
      // onInteract is always called; the tracker is updated only when TK interaction is enabled
      // for the ad.
      RewardPresenter presenter = this.callerContext;
      presenter.mRewardCallback.onInteract();
      LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 98),
            new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 176)).append(params.templateType).toString());
      if (AdInfoHelper.isTkInteractEnabled(this.mAdInfo)) {
         TkConversionTracker.getInstance().updateTemplateType(params.templateType);
         // Template type -1 resets both the pending conversion and the download state.
         if (params.templateType == -1) {
            TkConversionTracker.getInstance().setConversionPending(false);
            TkConversionTracker.getInstance().setDownloadState(0);
            return;
         }

         // For download ads, an action in any state other than 2 marks the download as started
         // (1). An action after the page listener has seen the app installed (2) sets 3, which the
         // listeners report as 1. Other ads simply mark a conversion as pending.
         if (AdInfoHelper.isAdOperationDownload(this.mAdInfo)) {
            if (TkConversionTracker.getInstance().getDownloadState() != 2) {
               TkConversionTracker.getInstance().setDownloadState(1);
               return;
            }

            TkConversionTracker.getInstance().setDownloadState(3);
         } else {
            TkConversionTracker.getInstance().setConversionPending(true);
         }
      }

   }

   @Override
   public final void applyFullScreenSize(JsAdHandler.SizeInfo size) {
      // Converts screen pixels to density-independent units, rounded to the nearest integer; for
      // example, 1080 px at density 2.75 gives 392.7 + 0.5, truncated to 393.
      float density = ScreenUtils2.getDensity(this.getContext());
      size.width = (int)((float)DeviceInfo.getScreenWidth(this.getContext()) / density + 0.5F);
      size.height = (int)((float)DeviceInfo.getScreenHeight(this.getContext()) / density + 0.5F);
   }

   @Override
   public final int getJsTaskViewId() {
      return R.id.ksad_js_task;
   }

   @Override
   public final TouchCoordsView getTouchCoordsView() {
      return this.callerContext.mRootContainer;
   }

   @Override
   public final String getTkTemplateId() {
      return AdMatrixUtils.getRewardVideoTaskTemplateId(((AdPresenter)this.callerContext).mAdTemplate);
   }

   @Override
   public final void onBind() {
      super.onBind();
      this.getContext();
      // In landscape, nothing is registered, so the progress listener never shows the dialog or
      // the end card.
      if (!OrientationUtils.isOrientationPortrait()) {
         return;
      }

      this.mPendingClose = false;
      LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 173), NativeDecoder.decodeString(new byte[]{}, 137));
      // Reused within a bind; onUnbind nulls it, so the next bind builds a fresh one.
      if (this.mAdDialog == null) {
         this.mAdDialog = new BackPressManager(this.callerContext, -1L, this.getContext(), new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
               // Mirrors the page-visible mapping, with two differences: it leaves mPendingClose
               // untouched, and for download state 1 with the app installed, it returns without
               // notifying or advancing to state 2.
               if (TachikomaRewardPresenter.this.mJsHandler == null) {
                  return;
               }

               TachikomaState state;
               notify: {
                  state = new TachikomaState();
                  if (TkConversionTracker.getInstance().isConversionPending()) {
                     TkConversionTracker.getInstance().setConversionPending(false);
                     if (AdInfoHelper.getConversionType(TachikomaRewardPresenter.this.mAdInfo) == 0) {
                        state.state = 1;
                        TachikomaRewardPresenter.this.mJsHandler.notifyState(state);
                        return;
                     }

                     if (TkConversionTracker.getInstance().hasConverted()) {
                        state.state = 1;
                        TachikomaRewardPresenter.this.mJsHandler.notifyState(state);
                        return;
                     }
                     break notify;
                  }

                  if (TkConversionTracker.getInstance().isDownloadTracking() && AdInfoHelper.getConversionType(TachikomaRewardPresenter.this.mAdInfo) == 1) {
                     if (TkConversionTracker.getInstance().getDownloadState() == 1) {
                        String packageName = AdInfoHelper.getAppPackageName(TachikomaRewardPresenter.this.mAdInfo);
                        if (!PackageUtils2.isAppInstalled(TachikomaRewardPresenter.this.getContext(), packageName)) {
                           state.state = 0;
                           TachikomaRewardPresenter.this.mJsHandler.notifyState(state);
                           return;
                        }
                     } else {
                        if (TkConversionTracker.getInstance().getDownloadState() != 3) {
                           return;
                        }

                        state.state = 1;
                        TkConversionTracker.getInstance().setDownloadState(0);
                        TachikomaRewardPresenter.this.mJsHandler.notifyState(state);
                        return;
                     }

                     return;
                  }

                  return;
               }

               state.state = 0;
               TachikomaRewardPresenter.this.mJsHandler.notifyState(state);
            }
         });
      }

      RewardPresenter presenter = this.callerContext;
      AdInfo adInfo = AdTemplateHelper.getAdInfo(((AdPresenter)presenter).mAdTemplate);
      this.mAdInfo = adInfo;
      // Computed here, before the progress listener is attached, so the first progress callback
      // already sees the right threshold.
      this.mPlayTimeThreshold = (long)AdInfoHelper.getShowDelaySeconds(adInfo) * 1000L;
      VideoPlayer videoPlayer = this.callerContext.videoPlayer;
      if (videoPlayer != null) {
         videoPlayer.addMediaPlayListener(this.mMediaPlayListener);
      }

      // Lets the reward presenter consult the container's visibility before resuming the play
      // card.
      this.callerContext.addPlayCardResumeInterceptor(this.mPlayCardResumeInterceptor);
      this.callerContext.mPageVisibleListeners.add(this.mPageStatusListener);
   }

   @Override
   public final void onPlayEvent(PlayEventHandler handler) {
   }

   @Override
   public final void onRenderFailed(TKRenderFailReason reason) {
      LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 120), StringDecryptor.decryptString(new byte[]{}, 57));
      // On a render failure the container is hidden (8 is View.GONE), and the interceptor then
      // stops blocking resumes.
      this.mTkContainer.setVisibility(8);
   }

   @Override
   public final void onTemplateLoaded() {
   }

   @Override
   public final void onTemplateUpdated(AdTemplate template) {
   }

   @Override
   public final void onTkActionInfo(TachikomaActionInfo info) {
   }

   @Override
   public final void onAudioHandler(AudioHandler handler) {
   }

   @Override
   public final void onGatedHandler(GatedHandler handler) {
   }

   @Override
   public final void onTkSkipInfo(TkSkipInfo info) {
   }

   @Override
   public final void onUnbind() {
      // Reverses every registration made in onBind and clears the shared tracker, so conversion
      // state does not carry over to the next bind.
      super.onUnbind();
      VideoPlayer videoPlayer = this.callerContext.videoPlayer;
      if (videoPlayer != null) {
         videoPlayer.removeMediaPlayListener(this.mMediaPlayListener);
      }

      this.callerContext.removePlayCardResumeInterceptor(this.mPlayCardResumeInterceptor);
      this.callerContext.mPageVisibleListeners.remove(this.mPageStatusListener);
      BackPressManager adDialog = this.mAdDialog;
      if (adDialog != null) {
         adDialog.destroy();
         this.mAdDialog = null;
      }

      this.mTkContainer.setVisibility(8);
      TkConversionTracker.getInstance().clear();
      this.mTimeoutShown = false;
      this.mEndCardShown = false;
      this.mPendingClose = false;
   }

   @Override
   public final void onWebClosed(WebCloseStatus status) {
      boolean verified = false;
      RewardPresenter presenter = this.callerContext;
      boolean interactSuccess;
      // A null status counts as no interaction success.
      if (status != null && status.interactSuccess) {
         interactSuccess = true;
      } else {
         interactSuccess = false;
      }

      presenter.mInteractSuccess = interactSuccess;
      // Read before the player checks; only verify type 1 triggers verification on success.
      int verifyType = TkConversionTracker.getInstance().getVerifyType();
      RewardPresenter currentPresenter = this.callerContext;
      VideoPlayer videoPlayer = currentPresenter.videoPlayer;
      if (videoPlayer != null) {
         if (currentPresenter.mInteractSuccess) {
            videoPlayer.onInteractSuccess();
            // Verification pauses the video, so "verified" stops the resume below from undoing
            // that pause.
            if (verifyType == 1) {
               verified = true;
               this.onRewardVerifyAndPause();
            }
         }

         // The video resumes only if the end card paused it, the page is not hidden, and no
         // verification just paused it.
         if (this.mEndCardShown && !this.mPendingClose && !verified) {
            this.callerContext.videoPlayer.resume();
         }
      }

      // The container is hidden even when there is no video player.
      this.mTkContainer.setVisibility(8);
   }

   @Override
   public final void registerJsHandlers(ComponentHost host, JsWebContext webContext) {
      // Each call replaces mJsHandler with a new handler, which the state notifiers then use.
      this.mJsHandler = this.createJsHandler();
      host.add(this.mJsHandler);
   }
}
