/*
 * Tracks an ad view's clicks and its dynamic-render showing, and reports each one as an AdRequest
 * through the RenderCallback. setDynamicState sets a skip flag and registers the container with
 * ViewExposureManager. The next onDynamicShown or onViewClick clears that flag; a click that
 * arrives while the flag is set is skipped once. A report carries the top view's on-screen
 * position and size, the view's three tags, ad metadata from AdViewInfo, and extras that include
 * sourceType. Nothing is reported until setRenderCallback supplies a callback.
 */
package com.bytedance.sdk.openadsdk.core.preload.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.component.adexpress.dynamic.callback.DynamicViewCallback;
import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractionListener;
import com.bytedance.sdk.component.adexpress.timeout.RenderCallback;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.base.AdBaseView;
import com.bytedance.sdk.openadsdk.core.base.ExposureListener;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdRequest;
import com.bytedance.sdk.openadsdk.core.config.ClickEventInfo;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ViewExposureManager;
import com.bytedance.sdk.openadsdk.core.fc.dialog.ExposureState;
import com.Oo.o.Oo.NativeDecoder;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class NativeViewTracker extends AdBaseView implements DynamicViewCallback, ExposureListener {
   private AdInfo3 adInfo;
   private InteractionListener listener;
   private WeakReference<ViewGroup> containerRef;
   private boolean isDynamic;
   /**
    * Volatile, so a write made on one thread is visible to other threads that read the flag.
    */
   private volatile boolean skipRender = false;
   /**
    * MIN_VALUE means "not set". applyJson may replace it from JSON, and checkAndTrack sets it to 1
    * before reporting.
    */
   private int sourceType = Integer.MIN_VALUE;
   /**
    * Last clicked view, which checkAndTrack reuses; it stays null until the first onViewClick.
    */
   private View view;
   private RenderCallback renderCallback;

   public NativeViewTracker(AdInfo3 adInfo, WeakReference<ViewGroup> containerRef) {
      super(null);
      this.adInfo = adInfo;
      this.containerRef = containerRef;
   }

   /**
    * Always returns an empty object; reportExposure also passes a second extras object to the same
    * builder.
    */
   private JSONObject createExtra(View view) {
      return new JSONObject();
   }

   private void reportExposure(View view, int position) {
      if(this.renderCallback != null) {
         // forceExposed is a static field, so setting it here changes ExposureState for every
         // reader, not just this tracker.
         if(this.isDynamic && this.adInfo != null) {
            ExposureState.forceExposed = true;
         }

         // Both arrays start as {0, 0}, so a missing or invisible top view reports position 0,0
         // and size 0x0.
         int[] location = new int[2];
         int[] size = new int[2];
         View topView = AdViewInfo.getTopView();
         if(topView != null) {
            int[] visibleLocation = ScreenUtils2.getLocationIfVisible(topView);
            if(visibleLocation != null) {
               location = visibleLocation;
            }

            int[] viewSize = ScreenUtils2.getViewSize(topView);
            if(viewSize != null) {
               size = viewSize;
            }
         }

         JSONObject extras = new JSONObject();
         try {
            if(view instanceof TextView) {
               CharSequence text = ((TextView)view).getText();
               // Only a TextView whose text contains the marker string gets the boolean flag;
               // every view gets the sourceType entry.
               if(text != null && text.toString().contains(StringDecryptor.decryptString(new byte[]{}, 90))) {
                  extras.put(StringDecryptor.decryptString(new byte[]{}, 14), true);
               }
            }

            extras.putOpt(StringDecryptor.decryptString(new byte[]{}, 94), this.sourceType);
         } catch (Throwable ignored) {
         }

         // String.valueOf turns a missing tag into the text "null" rather than a null reference.
         String tagA = String.valueOf(view.getTag(2097610715));
         String tagB = String.valueOf(view.getTag(2097610714));
         String tagC = String.valueOf(view.getTag(2097610713));
         AdRequest request = new AdRequest.Builder().setAdType(AdViewInfo.getAdType()).setPageTitle(AdViewInfo.getPageTitle()).setSourceText(AdViewInfo.getSourceText()).setAdSlotId(AdViewInfo.getAdSlotId()).setSubmitCount(AdViewInfo.getSubmitCount()).setClickUrls(AdViewInfo.getClickUrls()).setX(location[0]).setY(location[1]).setWidth(size[0]).setHeight(size[1]).setExtras(this.createExtra(view)).setPosition(String.valueOf(position)).setTagB(tagB).setTagA(tagA).setTagC(tagC).setPrimaryCard(AdViewInfo.getPrimaryCard()).setExtras(extras).setExtraJson(AdViewInfo.getExtraJson()).build();
         this.renderCallback.onReport(view, position, request);
      }
   }

   private void handleView(View view) {
      try {
         // The view's default tag must be an Integer holding its position. A null view or a tag of
         // another type throws here and is logged by the generic catch, so no report is sent.
         this.reportExposure(view, ((Integer)view.getTag()).intValue());
      } catch (ArrayIndexOutOfBoundsException e) {
         Logger2.logThrowable(e);
         e.getMessage();
      } catch (Exception e) {
         Logger2.e(NativeDecoder.decodeString(new byte[]{}, 30), e.getMessage());
      }

   }

   private void checkAndTrack() {
      // Reports only while the container is still referenced and ViewExposureManager has marked
      // it. Setting sourceType to 1 tells these reports apart from click reports.
      if(this.containerRef != null && this.containerRef.get() != null && ViewExposureManager.isViewMarked(this.containerRef.get())) {
         this.sourceType = 1;
         this.handleView(this.view);
      }

   }

   @Override
   public void applyJson(JSONObject json) {
      if(json != null) {
         this.sourceType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 22), Integer.MIN_VALUE);
      }
   }

   @Override
   public void onDynamicShown() {
      this.checkAndTrack();
      // Cleared after checkAndTrack, so a later click is reported normally instead of being
      // skipped.
      this.skipRender = false;
      if(this.listener != null) {
         this.listener.onShown();
      }

   }

   @Override
   public void onViewAttached(View view) {
      AdViewInfo.attachView(view);
   }

   @Override
   public void onViewClick(View view, ClickEventInfo clickInfo) {
      // Stored before the skip check, so checkAndTrack has a view even when this click itself is
      // not reported.
      this.view = view;
      // The first click after setDynamicState, with no onDynamicShown in between, is consumed
      // without a report and only clears the flag.
      if(this.skipRender) {
         this.skipRender = false;
      } else {
         this.handleView(view);
      }
   }

   @Override
   public void onViewDetached(View view) {
      AdViewInfo.detachView(view);
   }

   @Override
   public void setDynamicState(boolean isDynamic, InteractionListener listener) {
      this.skipRender = true;
      this.isDynamic = isDynamic;
      this.listener = listener;
      if(this.containerRef != null && this.containerRef.get() != null) {
         // A null or cleared container reference skips registration, but the skip flag and
         // listener are still set.
         ViewExposureManager.registerPending(this.containerRef, this);
      }

   }

   @Override
   public void setRenderCallback(RenderCallback renderCallback) {
      this.renderCallback = renderCallback;
   }
}
