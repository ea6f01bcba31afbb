/*
 * Routes payment requests to the pay manager from ActivityDelegate and sends results to two kinds
 * of receivers: the single TradeIdListener in paymentCallback and the PayResultCallback list in
 * payListeners. Requests arrive as a JSON order (dispatchPayMessage) or as a delimited string
 * (parseAndStartPayment), and both end in startPayment. registerPayCallback hooks the pay
 * manager's results so they reach the native methods first and then payListeners, while
 * notifyPayFailed and notifyPaySuccess are a second entry point driven from outside. Most other
 * methods pass straight through to the pay manager, and some of those are posted to the main
 * thread.
 */
package com.dalranex.pay;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.asset.cache.MainThreadRunner;
import app.promo.host.PromoManager;
import app.pay.order.ActivityDelegate;
import app.pay.order.BasePayment;
import app.pay.order.PayUtil;
import app.pay.order.PaymentParams;
import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import org.json.JSONObject;

public class PaymentHelper {
   /**
    * Listeners are only appended, through addPayListener, which skips null; each success or
    * failure dispatch walks the whole list in insertion order.
    */
   public static List<ActivityDelegate.PayResultCallback> payListeners = new ArrayList();
   /**
    * A single slot that setPaymentCallback replaces; notifyPayFailed and notifyPaySuccess skip it
    * while it is null.
    */
   public static ActivityDelegate.TradeIdListener paymentCallback;

   public static int getVersionCode() {
      // Returns the carrier type that PayUtil reports for the application held by PromoManager,
      // not a build number.
      return PayUtil.getCarrierType(PromoManager.getInstance().getApplication());
   }

   public static native void KQyNhwwOIw();

   public static native void brwLUuQBhop(HashMap<String, String> result);

   public static native void fuLJwJzDN(String value);

   public static native void sYRJwbA(HashMap<String, String> data);

   public static native void HIGmPqhUhQBPvdI(int payType, String feeInfo);

   public static native void tZCshZfejyDaGiMnK(String name, int first, int second, String info, String extra);

   public static native void mNAbbH(String value);

   /** The order of the one pay channel on offer (PayChannelHandler's order JSON, its keys) is paid through it. */
   public static void dispatchPayMessage(String json) {
      // Missing keys do not throw, because optString and optInt fall back to an empty string and
      // 0; feeData is always passed as "" and priceCent as 0, whatever the JSON holds.
      try {
         JSONObject order = new JSONObject(json);
         startPayment(order.optString(StringDecryptor.decryptString(new byte[]{}, 37)),
               order.optString(StringDecryptor.decryptString(new byte[]{}, 52)),
               order.optInt(NativeDecoder.decodeString(new byte[]{}, 157)), "",
               order.optString(StringDecryptor.decryptString(new byte[]{}, 202)),
               order.optString(StringDecryptor.decryptString(new byte[]{}, 45)), 0,
               order.optInt(NativeDecoder.decodeString(new byte[]{}, 109)),
               order.optString(NativeDecoder.decodeString(new byte[]{}, 144)));
      } catch (Exception e) {
         // Reached when the JSON cannot be parsed or startPayment throws; the failure then goes to
         // paymentCallback and to the listener list.
         notifyPayFailed();
      }
   }

   public static void openAccountCenter() {
      ActivityDelegate.getPayManager().openAccountCenter();
   }

   public static void dispatchPayFailure(BasePayment payment) {
      dispatchPayFeeResult(payment);
   }

   /**
    * Calls onFail on each non-null listener in payListeners, in list order; an empty list does
    * nothing.
    */
   private static void dispatchPayFeeResult(BasePayment payment) {
      if (!payListeners.isEmpty()) {
         Iterator var1 = payListeners.iterator();

         while(var1.hasNext()) {
            ActivityDelegate.PayResultCallback callback = (ActivityDelegate.PayResultCallback)var1.next();
            if (callback != null) {
               callback.onFail(payment);
            }
         }

      }
   }

   /**
    * Performs the same walk as dispatchPayFeeResult but calls onSuccess; notifyPayFailed also uses
    * it, so listeners must check the result code to tell a failure apart.
    */
   private static void dispatchPayResultToListeners(PaymentParams param) {
      if (!payListeners.isEmpty()) {
         Iterator var1 = payListeners.iterator();

         while(var1.hasNext()) {
            ActivityDelegate.PayResultCallback callback = (ActivityDelegate.PayResultCallback)var1.next();
            if (callback != null) {
               callback.onSuccess(param);
            }
         }

      }
   }

   public static void dispatchPaySuccess(PaymentParams param) {
      dispatchPayResultToListeners(param);
   }

   /**
    * On failure paymentCallback gets onFail with no details, while payListeners get onSuccess with
    * a fresh PaymentParams whose result code is -1.
    */
   public static void notifyPayFailed() {
      if (paymentCallback != null) {
         paymentCallback.onFail();
      }

      PaymentParams paymentParams = new PaymentParams();
      paymentParams.setResultCode(-1);
      dispatchPayResultToListeners(paymentParams);
   }

   /**
    * paymentCallback receives the wrapped result first, then the pay manager's onPaySuccess;
    * payListeners are not called directly here.
    */
   public static void notifyPaySuccess(HashMap<String, String> result) {
      PaymentParams paymentParams = new PaymentParams(result);
      if (paymentCallback != null) {
         paymentCallback.onSuccess(paymentParams);
      }

      ActivityDelegate.getPayManager().onPaySuccess(paymentParams);
   }

   /**
    * Null is ignored; a duplicate is added again and is notified once per registration.
    */
   public static void addPayListener(ActivityDelegate.PayResultCallback listener) {
      if (listener != null) {
         payListeners.add(listener);
      }

   }

   public static int getMarketType2() {
      return ActivityDelegate.getPayManager().getMarketType();
   }

   public static boolean isMoreGame2() {
      return ActivityDelegate.getPayManager().isMoreGame();
   }

   public static boolean isExitGame2() {
      return ActivityDelegate.getPayManager().isExitGame();
   }

   public static boolean openAppraisePage() {
      return ActivityDelegate.getPayManager().openAppraise();
   }

   public static boolean openMarketPage(String s) {
      return ActivityDelegate.getPayManager().openMarket(s);
   }

   public static int getDefaultPayType2() {
      return ActivityDelegate.getPayManager().getDefaultPayType();
   }

   public static void openMoreGame2() {
      ActivityDelegate.getPayManager().openMoreGame();
   }

   public static void openExitGame2() {
      ActivityDelegate.getPayManager().openExitGame();
   }

   public static void openUserCenter() {
      ActivityDelegate.getPayManager().openUserCenter();
   }

   /**
    * The call is wrapped in a Runnable and handed to MainThreadRunner, so the pay manager receives
    * the type on the main thread.
    */
   public static void postPayType(final int payType) {
      MainThreadRunner.runOnMainThread(new Runnable()
      {

         @Override
         public void run() {
            ActivityDelegate.getPayManager().postPayType(payType);
         }
      });
   }

   public static void setOrientation(int orientation) {
      ActivityDelegate.getPayManager().setOrientation(orientation);
   }

   public static void setPayMode(int payMode) {
      ActivityDelegate.getPayManager().setPayMode(payMode);
   }

   /**
    * Only true sets the flag, to 1; false leaves it unchanged, so this method cannot clear it.
    */
   public static void applyFlag(boolean enabled) {
      if (enabled) {
         ActivityDelegate.getPayManager().setFlag(1);
      }
   }

   public static void setPaymentCallback(ActivityDelegate.TradeIdListener callback) {
      paymentCallback = callback;
   }

   /**
    * The Toast is built and shown inside the Runnable on the main thread, using PromoManager's
    * context.
    */
   public static void showToast(final String message) {
      MainThreadRunner.runOnMainThread(new Runnable()
      {

         @Override
         public void run() {
            Toast.makeText(PromoManager.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
         }
      });
   }

   public static void startPayment(String paramData3, String paramData2, int paramData1, String feeData, String orderData,
       String cpOrderId, int priceCent, int payFlags, String callbackUrl) {
      ActivityDelegate.getPayManager().startPayment(paramData3, paramData2, paramData1, feeData, orderData, 
            cpOrderId, priceCent, payFlags, callbackUrl);
   }

   /**
    * Needs more than nine characters and at least nine delimited fields; a limit of -1 keeps
    * trailing empty fields, so an empty callbackUrl still counts, and fields beyond the ninth are
    * ignored. Fields 2, 6 and 7 are parsed as ints: "a|b|x|…" with a non-numeric third field
    * throws, the exception is swallowed, and no payment or failure notice follows.
    */
   public static void parseAndStartPayment(String data) {
      if (data != null && data.length() > 9) {
         String[] parts = data.split(StringDecryptor.decryptString(new byte[]{}, 186), -1);
         if (parts.length < 9) {
            return;
         }

         try {
            startPayment(parts[0], parts[1], Integer.parseInt(parts[2]), parts[3], parts[4], 
               parts[5], Integer.parseInt(parts[6]), Integer.parseInt(parts[7]), parts[8]);
         } catch (Exception exception) {
         }
      }
   }

   public static void registerPayCallback() {
      // Without an application it returns before anything is registered, so this must run after
      // PromoManager holds the application.
      if (PromoManager.getInstance().getApplication() == null) {
         return;
      } else {
         ActivityDelegate.getPayManager().registerPayResultCallback(new ActivityDelegate.PayResultCallback()
         {

            @Override
            public void onFail(BasePayment result) {
               // Fee info reaches native code only when it is non-null; dispatchPayFailure runs
               // either way.
               String feeString = result.getFeeInfoString();
               if (feeString != null) {
                  PaymentHelper.HIGmPqhUhQBPvdI(result.getPayType(), feeString);
               }

               PaymentHelper.dispatchPayFailure(result);
            }

            @Override
            public void onSuccess(PaymentParams result) {
               // The result is first converted to a map for native code, then the same object goes
               // to payListeners.
               PaymentHelper.brwLUuQBhop(PaymentParams.toMap(result));
               PaymentHelper.dispatchPaySuccess(result);
            }
         });
      }
   }
}
