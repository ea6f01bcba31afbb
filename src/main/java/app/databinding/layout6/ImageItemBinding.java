/*
 * Declares a binding that holds five views of an image item layout, plus static helpers that
 * create it. Every inflate and bind helper ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with one layout resource. The default helpers pass DataBindingUtil's
 * default component when the caller gives none. A subclass fills the fields through the
 * constructor, in the constructor's own parameter order.
 */
package app.databinding.layout6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ImageItemBinding extends ViewDataBinding {
  
  @NonNull
  public final ImageView badgeIcon;
  
  @NonNull
  public final TextView subtitleText;
  
  @NonNull
  public final FrameLayout container;
  
  @NonNull
  public final ImageView iconView;
  
  @NonNull
  public final TextView titleText;
  
  /**
   * The parameter order is badgeIcon, subtitleText, iconView, titleText, container. This differs
   * from the field order and from the frame item binding, and the subclass's casts must follow it.
   */
  public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeIcon, TextView subtitleText, ImageView iconView, TextView titleText,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeIcon = badgeIcon;
    this.subtitleText = subtitleText;
    this.container = container;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  //region Legacy methods

  @Deprecated
  @NonNull
  public static ImageItemBinding inflateLegacy(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached.
    return (ImageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.s5l, null, false, component);
  }
  /** Old API entry methods */
  @Deprecated
  @NonNull
  public static ImageItemBinding inflateLegacyWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot true adds the inflated layout to that parent.
    return (ImageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.s5l, root, attachToRoot, component);
  }
  @Deprecated
  public static ImageItemBinding bindLegacy(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this same layout resource.
    return (ImageItemBinding) ViewDataBinding.bind(component, view, R.layout.s5l);
  }
  //endregion
  
  @NonNull
  public static ImageItemBinding inflateDefault(@NonNull LayoutInflater inflater) {
    // This is the same as inflateLegacy, with the default component filled in.
    return inflateLegacy(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ImageItemBinding bindDefault(@NonNull View view) {
    return bindLegacy(view, DataBindingUtil.getDefaultComponent());
  }
  //region All useful expose.
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLegacyWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  //endregion
}
