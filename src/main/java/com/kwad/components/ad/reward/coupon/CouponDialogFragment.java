/*
 * Shows a full-screen, transparent coupon dialog over an activity for one ad template. show()
 * serializes the template to JSON and stores it, with an optional target point, in the fragment
 * arguments. onCreate rebuilds the AdTemplate and reads the point back, and onCreateView builds a
 * CouponDialogView, prepares the window, binds the template and blocks the back key. The view
 * reports back through CouponDialogListener: a close only dismisses, while an action dismisses and
 * then forwards to the DialogActionListener. That listener is held only in memory, not in the
 * arguments, so a fragment rebuilt from its arguments alone has none.
 */
package com.kwad.components.ad.reward.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.livesubscribe.CardBindParams;
import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CouponDialogFragment extends ProxyDialogFragment implements CouponDialogView.CouponDialogListener {
  @Nullable
  private DialogActionListener listener;
  /**
   * Rebuilt from the JSON argument in onCreate; stays null when that argument is absent.
   */
  private AdTemplate mAdTemplate;
  private CouponDialogView couponView;
  /**
   * Point the card flies to when dismissed; null means the card only shrinks and fades in place.
   */
  private int[] targetLocation;

  public static void show(Activity activity, AdTemplate adTemplate, DialogActionListener listener, @Nullable int[] targetLocation) {
    // Missing activity or template means no dialog is created and the listener is never called.
    if (adTemplate == null || activity == null) {
      return;
    }
    // The template travels as a JSON string so it fits in a Bundle; onCreate parses it back with
    // parseJson.
    String jsonStr = adTemplate.toJson().toString();
    Bundle bundle = new Bundle();
    bundle.putString(NativeDecoder.decodeString(new byte[]{}, 67), jsonStr);
    bundle.putIntArray(NativeDecoder.decodeString(new byte[]{}, 39), targetLocation);
    CouponDialogFragment proxyDialogFragment = new CouponDialogFragment();
    proxyDialogFragment.setListener(listener);
    proxyDialogFragment.setArguments(bundle);
    // Uses the platform android.app FragmentManager of the activity, under a decoded tag string.
    proxyDialogFragment.show(activity.getFragmentManager(), NativeDecoder.decodeString(new byte[]{}, 240));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle == null) {
      return;
    }
    // Without this key mAdTemplate stays null, and that null is what onCreateView passes to
    // CardBindParams.create.
    if (bundle.containsKey(NativeDecoder.decodeString(new byte[]{}, 14))) {
      try {
        String templateJson = bundle.getString(NativeDecoder.decodeString(new byte[]{}, 75));
        // The template is created before parsing, so a malformed string still leaves a non-null,
        // possibly partly filled template; the exception is only logged.
        mAdTemplate = new AdTemplate();
        JSONObject jsonObject = new JSONObject(templateJson);
        mAdTemplate.parseJson(jsonObject);
      } catch (Exception e) {
        LogCenter.printStackTraceOnly(e);
      }
    }
    if (bundle.containsKey(StringDecryptor.decryptString(new byte[]{}, 166))) {
      // If the key is missing, targetLocation stays null.
      targetLocation = bundle.getIntArray(StringDecryptor.decryptString(new byte[]{}, 158));
    }
  }

  private void setListener(DialogActionListener listener) {
    this.listener = listener;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
    // Relies on onCreate having already run, so targetLocation is set by this point.
    couponView = new CouponDialogView(inflater.getContext(), container, targetLocation);
    couponView.setListener(this);
    Dialog dialog = getDialog();
    Window window = dialog.getWindow();
    if (window != null) {
      View decorView = window.getDecorView();
      decorView.setPadding(0, 0, 0, 0);
      // Outside touches cannot close the dialog, and back is consumed below, so only the view's
      // callbacks end it.
      dialog.setCanceledOnTouchOutside(false);
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
      // No dim and a fully transparent background, so only the inflated coupon layout is visible
      // across the whole window.
      window.setDimAmount(0f);
      window.setBackgroundDrawable(new ColorDrawable(0));
    }
    couponView.bind(CardBindParams.create(mAdTemplate));
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      // Consume back key presses so the dialog cannot be closed with it
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
      }
    });
    return couponView.getRootView();
  }

  @Override
  public final void onCloseClick() {
    // A close only dismisses; the DialogActionListener is not told.
    dismiss();
  }

  @Override
  public final void onActionClick() {
    // Dismisses before notifying; with no listener the click only closes the dialog.
    dismiss();
    if (listener != null) {
      listener.onActionClick();
    }
  }

  public interface DialogActionListener {
    void onActionClick();
  }

}
