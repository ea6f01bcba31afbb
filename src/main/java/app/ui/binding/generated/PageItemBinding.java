/*
 * Abstract data-binding holder for one item layout, exposing its image, linear container and text
 * views as final fields that the constructor fills from views the subclass has already located.
 * Static factories inflate or bind that one layout resource and cast the library's result to this
 * type. The overloads without a component fetch DataBindingUtil's default component and delegate
 * to the component-taking variants.
 */
package app.ui.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class PageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount goes straight to the base class, and the views must already be found in the
   * inflated hierarchy because the fields are final and never reassigned.
   */
  public PageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  @Deprecated
  @NonNull
  public static PageItemBinding inflateLegacy(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToParent false leaves the new root detached, so the caller must add
    // it to a hierarchy itself.
    return (PageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f78, null, false, bindingComponent);
  }

  @NonNull
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (PageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f78, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static PageItemBinding bindLegacy(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from the layout instead of inflating a new one; the cast holds
    // only if the registered mapper returns this type for that layout.
    return (PageItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.f78);
  }

  @NonNull
  public static PageItemBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateLegacy(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PageItemBinding bindDefault(@NonNull View view) {
    return bindLegacy(view, DataBindingUtil.getDefaultComponent());
  }
}
