/*
 * Holds the views of one layout resource as final fields of a data binding ViewDataBinding. Each
 * static factory ends in ViewDataBinding, either inflating R.layout.asu or binding a view already
 * inflated from it. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one. The class is abstract: it fixes
 * the set of views and leaves the binding logic to a subclass.
 */
package app.databinding.layout6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ListItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final FrameLayout containerView;

  /**
   * Forwards the first three arguments to ViewDataBinding, then stores each view. Three of the
   * views are TextViews, so passing them in the wrong order still compiles but binds the wrong
   * views.
   */
  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageButton closeButton, TextView subtitleView, ImageView iconView,
      TextView actionView, FrameLayout containerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.actionView = actionView;
    this.containerView = containerView;
  }

  @Deprecated
  @NonNull
  public static ListItemBinding inflateNoGroup(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, so its layout params are
    // not resolved against any parent.
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.asu, null, false, component);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateInGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBinding inflateInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.asu, root, attachToRoot, component);
  }

  @Deprecated
  public static ListItemBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps R.layout.asu to a ListItemBinding; any other binding type
    // would fail here.
    return (ListItemBinding)ViewDataBinding.bind(component, view, R.layout.asu);
  }

  @NonNull
  public static ListItemBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateNoGroup(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemBinding bindDefault(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }
}
