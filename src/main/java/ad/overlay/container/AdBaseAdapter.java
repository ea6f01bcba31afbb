/*
 * Routes ad requests to one of several optional agent objects, chosen by the request's type
 * string, for loading, opening, closing and clearing timeouts. Loading can be postponed on the
 * main handler, either while the init agent is active or by a per-adapter delay in seconds. Every
 * routing method tests its type strings in order and calls the first matching agent if that field
 * is set. Subclasses supply checkAD and getName and may override the empty lifecycle, application
 * and input hooks.
 */
package ad.overlay.container;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;

import com.Oo.o.Oo.NativeDecoder;

import app.ads.overlay.controller.BaseStartAdapter;
import app.ads.overlay.controller.EmptyCallbackAdapter;
import app.ads.overlay.controller.FullCallbackAdapter;
import app.ads.overlay.controller.ListenerHolder;
import app.ads.overlay.controller.PartialCallbackAdapter;
import app.ads.overlay.controller.AbstractTask;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.common.text.StringDecryptor;

public abstract class AdBaseAdapter {
     /**
      * Assigned during field initialization, before any subclass constructor body runs, so an
      * overriding getLogTag that reads subclass fields sees their default values.
      */
     public String TAG = getLogTag();
     /**
      * All agent fields start null and every routing method checks for null, so a request whose
      * type matches an unset agent is dropped without reaching onError.
      */
     public ListenerHolder baseInitAgent = null;
     public PartialCallbackAdapter baseBannerAgent = null;
     public EmptyCallbackAdapter baseMsgAgent = null;

        public BaseStartAdapter baseRewardVideoAgent = null;
     public AbstractTask baseSplashAgent=null;
     public FullCallbackAdapter baseIntersitialAgent=null;
    public abstract void checkAD(AdRequest adRequest);
    /**
     * The first matching branch wins, so branch order matters if two decoded strings are ever
     * equal. A type that matches nothing goes to onError with an empty first argument. A null type
     * throws NullPointerException at the first equals call.
     */
    private void dispatch(String type, AdRequest request) {
        if (type.equals(StringDecryptor.decryptString(new byte[]{},  184))) {
            if (baseMsgAgent != null) baseMsgAgent.onResume(request);
        } else if (type.equals(NativeDecoder.decodeString(new byte[]{}, 132))) {
            if (baseBannerAgent != null) baseBannerAgent.onStart(request);
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{},  175))) {
            if (baseIntersitialAgent != null) baseIntersitialAgent.onCreate(request);
        } else if (type.equals(NativeDecoder.decodeString(new byte[]{},  218))) {
            if (baseSplashAgent != null) baseSplashAgent.onCreate(request);
        } else if (type.equals(NativeDecoder.decodeString(new byte[]{}, 148))) {
            if (baseMsgAgent != null) baseMsgAgent.onUpdate(request);
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{},  239))) {
            if (baseMsgAgent != null) baseMsgAgent.onCreate(request);
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{},  154))
                || type.equals(StringDecryptor.decryptString(new byte[]{},  29))) {
            if (baseMsgAgent != null) baseMsgAgent.onEvent(request);
        } else if (type.equals(NativeDecoder.decodeString(new byte[]{},  170))) {
            if (baseRewardVideoAgent != null) baseRewardVideoAgent.onStart(request);
        } else if (type.equals(NativeDecoder.decodeString(new byte[]{},  13))) {
            if (baseMsgAgent != null) baseMsgAgent.onPrepare(request);
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{},  158))) {
            if (baseIntersitialAgent != null) baseIntersitialAgent.onEvent(request);
        } else {
            request.onError("",StringDecryptor.decryptString(new byte[]{},  243));
        }
    }

    public boolean init(Activity activity) {
        return true;
    }
    public void loadAD(final AdRequest request) {

        // getType is read before any check, so a request reaching this point must already carry
        // its type.
        Logger2.logInfo(TAG,StringDecryptor.decryptString(new byte[]{},  82) +request.getType());
        final String type = request.getType();
        // Retry later while the init agent is not ready; load once a configured delay has passed
        final boolean initPending = baseInitAgent!=null&&!baseInitAgent.paused;
        // Neither condition set means the request is dispatched at once on the calling thread.
        if (   initPending || delayLoadAdTime!=0) {
            Logger2.logInfo(TAG,request.getSourceName()+StringDecryptor.decryptString(new byte[]{},  89)+request.getType());
           MainHandler.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    // initPending was captured when this Runnable was posted, so a pending request
                    // re-enters loadAD and checks the agent's state again, rather than dispatching
                    // directly.
                    if (initPending) loadAD(request); else dispatch(type, request);
                }
            }, baseInitAgent==null||baseInitAgent.paused?delayLoadAdTime * 1000:2000);
            return;
        }

        dispatch(type, request);
    }
      public NativeAdData getNativeAd(AdRequest adRequest) {
        return null;
    }
    /**
     * Forwards the config only while the init agent exists and is not paused. Both listener
     * callbacks are empty, so nothing here reacts to the outcome.
     */
    public void loadAdSource(ConfigStore event) {
        if(baseInitAgent!=null&&!baseInitAgent.paused) baseInitAgent.dispatch(event, new ListenerHolder.Listener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {

            }
        });
    }



    public abstract String getName();

    public void loadAndShowAD(AdRequest adRequest) {
    }

    public void onDestroy() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    /**
     * Uses its own set of type strings, separate from those in dispatch. The listener is passed
     * only to the banner and splash agents.
     */
    public void openAD(AdRequest request, WebHost listener) {
        Logger2.logInfo(TAG,NativeDecoder.decodeString(new byte[]{},  215)+request.getType());
        final String type = request.getType();
        // A match here ends the chain without calling an agent or onError.
        if (type.equals(StringDecryptor.decryptString(new byte[]{},  183))) {
            // nothing is opened for this type
        } else if (type.equals(NativeDecoder.decodeString(new byte[]{},  59))) {
                if(baseBannerAgent!=null) baseBannerAgent.onCreate(request,listener);
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{},  137))) {
                if(baseIntersitialAgent!=null) baseIntersitialAgent.onUpdate(request);
        } else if (type.equals(NativeDecoder.decodeString(new byte[]{},  157))) {
                if(baseIntersitialAgent!=null) baseIntersitialAgent.onResume(request);
        } else if (type.equals(NativeDecoder.decodeString(new byte[]{},  130))) {
                if(baseSplashAgent!=null) baseSplashAgent.onEvent(request,listener);
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{},  184))) {
                if(baseRewardVideoAgent!=null) baseRewardVideoAgent.onCreate(request);
        } else {
                request.onError("",StringDecryptor.decryptString(new byte[]{},  107));
        }
    }


    /**
     * Value is in seconds; loadAD multiplies it by 1000 and treats zero as no delay.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }
    private int delayLoadAdTime=0;


    public boolean onBackPressed() {
        return false;
    }

    /**
     * The splash branch calls onFinish with no request, so a splash close is not tied to a
     * specific request.
     */
    public void closeAD(AdRequest request) {
        Logger2.logInfo(TAG,StringDecryptor.decryptString(new byte[]{},  71)+request.getType());
        final String type = request.getType();
        if (type.equals(NativeDecoder.decodeString(new byte[]{},  12))) {
                if(baseBannerAgent!=null) baseBannerAgent.onStop(request);
        } else if (type.equals(NativeDecoder.decodeString(new byte[]{},  123))) {
             if(baseIntersitialAgent!=null) baseIntersitialAgent.onStart(request);
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{},  81))) {
                if(baseSplashAgent!=null) baseSplashAgent.onFinish();
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{},  3))) {
                if(baseRewardVideoAgent!=null) baseRewardVideoAgent.onStop(request);
        } else if (type.equals(NativeDecoder.decodeString(new byte[]{},  172))) {
                if(baseIntersitialAgent!=null) baseIntersitialAgent.onStop(request);
        } else {
                request.onError("",NativeDecoder.decodeString(new byte[]{},  69));
        }
    }
    /**
     * Each matched agent receives only the request id, not the whole request.
     */
    public void clearTimeOutAd(AdRequest request) {
        Logger2.logInfo(TAG,StringDecryptor.decryptString(new byte[]{},  17)+request.getType());
        final String type = request.getType();
        if (type.equals(NativeDecoder.decodeString(new byte[]{},  168))) {
                if(baseRewardVideoAgent!=null) baseRewardVideoAgent.clearTimeOut(request.getRequestId());
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{},  60))
                || type.equals(NativeDecoder.decodeString(new byte[]{},  176))) {
                if(baseIntersitialAgent!=null) baseIntersitialAgent.clearTimeOut(request.getRequestId());
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{},  169))) {
                if(baseSplashAgent!=null) baseSplashAgent.clearTimeOut(request.getRequestId());
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{},  207))) {
                if(baseBannerAgent!=null) baseBannerAgent.clearTimeOut(request.getRequestId());
        } else if (type.equals(NativeDecoder.decodeString(new byte[]{},  165))
                || type.equals(StringDecryptor.decryptString(new byte[]{},  230))
                || type.equals(StringDecryptor.decryptString(new byte[]{},  231))
                || type.equals(NativeDecoder.decodeString(new byte[]{},  205))
                || type.equals(StringDecryptor.decryptString(new byte[]{},  198))
                || type.equals(NativeDecoder.decodeString(new byte[]{},  0))
                || type.equals(NativeDecoder.decodeString(new byte[]{},  195))
                || type.equals(NativeDecoder.decodeString(new byte[]{},  221))) {
                if(baseMsgAgent!=null) baseMsgAgent.clearTimeOut(request.getRequestId());
        } else {
                request.onError("",NativeDecoder.decodeString(new byte[]{},  189));
        }
    }

  public   void applicationAttachBaseContext(Application application, Context context) {

      }
   public   void applicationOnCreate(Application application) {

      }
    public void dispatchTouchEvent(MotionEvent ev) {

    }


    /**
     * The splash agent's listener is replaced with the init agent before onDataReady runs, so the
     * splash reports to whatever init agent is set at that moment, including null.
     */
    public void openSplash(String scenes, String loadUrl, String placeKey, String adSource) {
        if(baseSplashAgent!=null) {
            baseSplashAgent.listener = baseInitAgent;
            baseSplashAgent.onDataReady(scenes, loadUrl, placeKey, adSource);
        } else Logger2.logDebug(TAG,StringDecryptor.decryptString(new byte[]{},  110));
    }


    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    public String getLogTag(){
       return AdBaseAdapter.class.getSimpleName();
     }
}
