/*
 * Declares a binding that holds five views of one item layout, plus static helpers that create it.
 * Every inflate and bind helper ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout resource. The default helpers pass DataBindingUtil's default component. A
 * subclass supplies the views through the constructor, whose parameter order differs from the
 * field order.
 */
package app.databinding.layout6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.view.widget.SafeImageView;
import com.rkwh.ztztzs.R;

public abstract class FrameItemBinding extends ViewDataBinding {
  
  @NonNull
  public final ImageButton closeButton;
  
  @NonNull
  public final TextView subtitleText;
  
  @NonNull
  public final FrameLayout container;
  
  @NonNull
  public final SafeImageView contentView;
  
  @NonNull
  public final TextView titleText;
  
  /**
   * The parameter order is closeButton, subtitleText, contentView, container, titleText. The
   * subclass passes its mapped views in exactly this order, so reordering here needs matching
   * changes in its super call.
   */
  public FrameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, TextView subtitleText, SafeImageView contentView,
      FrameLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.subtitleText = subtitleText;
    this.container = container;
    this.contentView = contentView;
    this.titleText = titleText;
  }

  //region Legacy methods

  @Deprecated
  @NonNull
  public static FrameItemBinding inflateLegacy(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached
    // anywhere.
    return (FrameItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.or7, null, false, component);
  }
  /** Old API entry methods */
  @Deprecated
  @NonNull
  public static FrameItemBinding inflateLegacyWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null for the inflated layout to be added to it.
    return (FrameItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.or7, root, attachToRoot, component);
  }
  @Deprecated
  public static FrameItemBinding bindLegacy(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout resource.
    return (FrameItemBinding) ViewDataBinding.bind(component, view, R.layout.or7);
  }
  //endregion
  
  @NonNull
  public static FrameItemBinding inflateDefault(@NonNull LayoutInflater inflater) {
    // The default helpers differ from the legacy ones only by supplying
    // DataBindingUtil.getDefaultComponent() as the component.
    return inflateLegacy(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static FrameItemBinding bindDefault(@NonNull View view) {
    return bindLegacy(view, DataBindingUtil.getDefaultComponent());
  }
  //region All useful expose.
  @NonNull
  public static FrameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLegacyWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  //endregion
}
