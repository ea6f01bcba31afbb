/*
 * Typed binding base for R.layout.content_layout, exposing its title, subtitle, icon and divider
 * views as final fields that a subclass fills once through the constructor. Every static factory
 * funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  public ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View divider, ImageView iconView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.divider = divider;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  @Deprecated
  @NonNull
  public static ContentLayoutBinding inflateDeprecated(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached from any
    // parent.
    return (ContentLayoutBinding)ViewDataBinding.<ContentLayoutBinding>inflateInternal(inflater, R.layout.content_layout, null, false, component);
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point; it only adds the default component and defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContentLayoutBinding)ViewDataBinding.<ContentLayoutBinding>inflateInternal(inflater, R.layout.content_layout, root, attachToRoot, component);
  }

  @Deprecated
  public static ContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from content_layout.
    return (ContentLayoutBinding)ViewDataBinding.bind(component, view, R.layout.content_layout);
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through inflateDeprecated, so the result has no parent even though this overload is not
    // deprecated.
    return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
