/*
 * Declares the two views of the bj layout, a FrameLayout ad container and an ImageView close
 * button, with no bindable variables. The constructor stores views already cast by a subclass.
 * inflate and bind obtain the binding for R.layout.bj through the default DataBindingComponent.
 */
package app.databinding6.overlay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class OverlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adContainer;

  @NonNull
  public final android.widget.ImageView closeButton;

  /**
   * With no bindable fields, a subclass only has to supply the two views and its own local field
   * count.
   */
  protected OverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adContainer,
      android.widget.ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.closeButton = closeButton;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<OverlayBinding>inflateInternal(inflater, R.layout.bj, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<OverlayBinding>inflateInternal(inflater, R.layout.bj, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static OverlayBinding bind(@NonNull View view) {
    return (OverlayBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bj);
  }
}
