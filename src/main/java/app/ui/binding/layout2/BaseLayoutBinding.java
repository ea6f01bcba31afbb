/*
 * Base binding for R.layout.p1c that exposes a FrameLayout as rootLayout. inflate and bind go
 * through ViewDataBinding with the default DataBindingComponent, which returns the concrete
 * binding, such as FrameLayoutBindingImpl.
 */
package app.ui.binding.layout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class BaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  protected BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once by the subclass constructor after the superclass is built.
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; it is added to only when attachToRoot is true.
    return ViewDataBinding.<BaseLayoutBinding>inflateInternal(inflater, R.layout.p1c, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BaseLayoutBinding>inflateInternal(inflater, R.layout.p1c, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BaseLayoutBinding bind(@NonNull View view) {
    // Binds an existing view from this layout instead of inflating one.
    return (BaseLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.p1c);
  }
}
