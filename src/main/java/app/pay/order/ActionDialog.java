/*
 * Builds a full-screen, undimmed dialog with a transparent background from a layout resource
 * looked up by name at run time. The layout holds an icon, a content area, two rows, and OK,
 * cancel and close buttons. The constructor calls initLayout, which finds each view by resource
 * identifier, orders the two rows from a saved integer preference, and sizes the content and icon
 * differently for landscape and portrait screens. Clicks go through listener fields that are read
 * at click time, so the setters can be called any time after construction. Only the close button
 * dismisses the dialog by itself.
 */
package app.pay.order;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Oo.o.Oo.NativeDecoder;

import app.asset.cache.Logger2;
import app.asset.cache.SharedPrefs;
import app.common.text.StringDecryptor;
import app.ui.DisplayUtil;

public class ActionDialog extends Dialog {

   /**
    * Null until a setter runs; each click handler checks for null before forwarding, so an unset
    * listener makes the click do nothing beyond the close button's own dismissal.
    */
   private View.OnClickListener okListener = null;
   private View.OnClickListener cancelListener = null;
   private View.OnClickListener closeListener = null;
   private LinearLayout contentLayout;
   private ImageView iconView;
   private View okButton;
   private View cancelButton;
   private ImageView closeButton;
   /**
    * Read from shared preferences with default 0; 0 puts the second row below the first, 1 puts
    * the first below the second, and any other value keeps the positions the inflated layout
    * gives.
    */
   private int layoutMode;
   /**
    * Resource identifiers are kept so each row's BELOW rule can point at the other row.
    */
   private int firstRowId;
   private int secondRowId;
   private LinearLayout firstRow;
   private LinearLayout secondRow;

   public ActionDialog(Context context) {
      super(context);
      this.initLayout(context);
   }

   /**
    * The anonymous click handlers read the listener fields through these accessors at click time,
    * so a listener set after initLayout is still used.
    */
   public static View.OnClickListener getCloseListener(ActionDialog dialog) {
      return dialog.closeListener;
   }

   public static View.OnClickListener getCancelListener(ActionDialog dialog) {
      return dialog.cancelListener;
   }

   public static View.OnClickListener getOkListener(ActionDialog dialog) {
      return dialog.okListener;
   }

   /**
    * Runs from the constructor, so the view fields are assigned before a caller can reach the
    * setters; every step after inflation depends on each looked-up view existing in the inflated
    * layout.
    */
   public void initLayout(Context context) {
      int layoutResId = context.getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 140), NativeDecoder.decodeString(new byte[]{}, 135), context.getPackageName());
      this.layoutMode = SharedPrefs.getInt(StringDecryptor.decryptString(new byte[]{}, 2), NativeDecoder.decodeString(new byte[]{}, 33), 0);
      if(layoutResId != -1) {
         // Inflated without a parent, so the root gets its layout parameters from setContentView
         // below.
         RelativeLayout rootView = (RelativeLayout)LayoutInflater.from(context).inflate(layoutResId, (ViewGroup)null);
         int contentId = context.getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 183), StringDecryptor.decryptString(new byte[]{}, 152), context.getPackageName());
         int iconId = context.getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 45), NativeDecoder.decodeString(new byte[]{}, 114), context.getPackageName());
         this.contentLayout = (LinearLayout)rootView.findViewById(contentId);
         this.iconView = (ImageView)rootView.findViewById(iconId);
         this.okButton = rootView.findViewById(context.getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 112), StringDecryptor.decryptString(new byte[]{}, 48), context.getPackageName()));
         this.cancelButton = rootView.findViewById(context.getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 42), StringDecryptor.decryptString(new byte[]{}, 195), context.getPackageName()));
         this.closeButton = (ImageView)(rootView.findViewById(context.getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 136), NativeDecoder.decodeString(new byte[]{}, 236), context.getPackageName())));
         this.firstRowId = this.getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 170), NativeDecoder.decodeString(new byte[]{}, 201), this.getContext().getPackageName());
         this.secondRowId = this.getContext().getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 89), NativeDecoder.decodeString(new byte[]{}, 214), this.getContext().getPackageName());
         this.firstRow = (LinearLayout)(rootView.findViewById(this.firstRowId));
         this.secondRow = (LinearLayout)(rootView.findViewById(this.secondRowId));
         RelativeLayout.LayoutParams params;
         // The layout mode decides which row is placed below the other
         if(this.layoutMode == 0) {
            // MATCH_PARENT width and WRAP_CONTENT height; rule 3 is BELOW, placing the second row
            // under the first with a 20 dp gap.
            params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(3, this.firstRowId);
            params.topMargin = DisplayUtil.dpToPx(context, 20.0F);
            this.secondRow.setLayoutParams(params);
         } else if(this.layoutMode == 1) {
            // Same parameters with the roles swapped: the first row goes under the second.
            params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(3, this.secondRowId);
            params.topMargin = DisplayUtil.dpToPx(context, 20.0F);
            this.firstRow.setLayoutParams(params);
         }
         this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Fades the tapped view from transparent to opaque over 300 ms, then runs the
               // optional close listener before dismissing, so that listener runs while the dialog
               // is still showing.
               ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{(float)0, (float)1}).setDuration((long)300).start();
               if(ActionDialog.getCloseListener(ActionDialog.this) != null) {
                  ActionDialog.getCloseListener(ActionDialog.this).onClick(view);
               }
               ActionDialog.this.dismiss();
            }
         });
         // OK and cancel only forward the click; neither dismisses the dialog, so the caller's
         // listener decides that.
         this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(ActionDialog.getOkListener(ActionDialog.this) != null) {
                  ActionDialog.getOkListener(ActionDialog.this).onClick(view);
               }
            }
         });
         this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(ActionDialog.getCancelListener(ActionDialog.this) != null) {
                  ActionDialog.getCancelListener(ActionDialog.this).onClick(view);
               }
            }
         });
         // The screen size in pixels decides the branch below: wider than tall counts as
         // landscape.
         DisplayMetrics displayMetrics = new DisplayMetrics();
         this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
         int screenWidth = displayMetrics.widthPixels;
         int screenHeight = displayMetrics.heightPixels;
         // margin (60 dp) is the icon's height in both branches; height starts at 340 dp, which is
         // the content height in portrait.
         int margin = DisplayUtil.dpToPx(context, (float)60);
         int height = DisplayUtil.dpToPx(context, (float)340);
         Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 32), NativeDecoder.decodeString(new byte[]{}, 243) + height + NativeDecoder.decodeString(new byte[]{}, 216) + screenWidth + NativeDecoder.decodeString(new byte[]{}, 109) + screenHeight);
         // Landscape: size the content to the screen height and put the close button beside the icon
         if(screenWidth > screenHeight) {
            // Caps the content to the screen height. For example, if 340 dp is 680 px, 60 dp is
            // 120 px and the screen is 600 px tall, height becomes 600 and the content is 480 px
            // wide by 460 px tall after subtracting 10 dp (20 px).
            if(height > screenHeight) {
               height = screenHeight;
            }
            params = new RelativeLayout.LayoutParams(height - margin, height - margin - DisplayUtil.dpToPx(context, (float)10));
            params.bottomMargin = margin * -1;
            // Rule 13 is CENTER_IN_PARENT.
            params.addRule(13);
            this.contentLayout.setLayoutParams(params);
            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 229), NativeDecoder.decodeString(new byte[]{}, 190) + height);
            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 83), NativeDecoder.decodeString(new byte[]{}, 180) + margin);
            int iconInset = DisplayUtil.dpToPx(context, (float)70);
            // Icon width is height less 70 dp on each side, 600 − 280 = 320 px in the same
            // example. Rule 2 puts it ABOVE the content, rule 14 centres it horizontally, and the
            // −34 dp bottom margin makes it overlap the content's top edge.
            params = new RelativeLayout.LayoutParams(height - iconInset * 2, margin);
            params.bottomMargin = DisplayUtil.dpToPx(context, (float)-34);
            params.topMargin = DisplayUtil.dpToPx(context, (float)10);
            params.addRule(2, contentId);
            params.addRule(14);
            this.iconView.setLayoutParams(params);
            // height is reused as the close button's 40 dp square size; rule 1 places the button
            // RIGHT_OF the icon.
            height = DisplayUtil.dpToPx(context, (float)40);
            params = new RelativeLayout.LayoutParams(height, height);
            params.addRule(1, iconId);
            params.leftMargin = DisplayUtil.dpToPx(context, (float)10);
            params.topMargin = DisplayUtil.dpToPx(context, (float)18);
            this.closeButton.setLayoutParams(params);
         } else {
            // Portrait: the content spans the width less 30 dp per side at 340 dp tall, centred;
            // the icon spans the width less 70 dp per side and overlaps the content by 22 dp.
            int sideMargin = DisplayUtil.dpToPx(context, (float)30);
            params = new RelativeLayout.LayoutParams(-1, height);
            params.rightMargin = sideMargin;
            params.leftMargin = sideMargin;
            params.addRule(13);
            this.contentLayout.setLayoutParams(params);
            height = DisplayUtil.dpToPx(context, (float)70);
            params = new RelativeLayout.LayoutParams(-1, margin);
            params.rightMargin = height;
            params.leftMargin = height;
            params.bottomMargin = DisplayUtil.dpToPx(context, (float)-22);
            params.addRule(2, contentId);
            params.addRule(14);
            this.iconView.setLayoutParams(params);
         }
         // Feature 1 is FEATURE_NO_TITLE; Android requires window features to be requested before
         // setContentView, otherwise it throws.
         this.requestWindowFeature(1);
         this.setContentView(rootView, new FrameLayout.LayoutParams(-1, -1));
         Window window = this.getWindow();
         if(window != null) {
            // Flag 2 is FLAG_DIM_BEHIND. Clearing it, together with zero dim, zero decor padding
            // and a transparent background, leaves only the inflated layout visible, stretched
            // over the full window.
            window.clearFlags(2);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
            window.setDimAmount(0.0F);
         }
      }
   }

   /**
    * Hides the cancel button (GONE) for null and shows it otherwise, so the button is visible
    * exactly when a listener exists; relies on initLayout having found the button.
    */
   public void setCancelListener(View.OnClickListener listener) {
      byte visibility;
      if(listener == null) {
         visibility = 8;
      } else {
         visibility = 0;
      }
      this.cancelButton.setVisibility(visibility);
      this.cancelListener = listener;
   }

   /**
    * Same visibility rule for the OK button.
    */
   public void setOkListener(View.OnClickListener listener) {
      byte visibility;
      if(listener == null) {
         visibility = 8;
      } else {
         visibility = 0;
      }
      this.okButton.setVisibility(visibility);
      this.okListener = listener;
   }

   /**
    * Only stores the listener; the close button stays visible and still dismisses whether or not
    * one is set.
    */
   public void setCloseListener(View.OnClickListener listener) {
      this.closeListener = listener;
   }
}
