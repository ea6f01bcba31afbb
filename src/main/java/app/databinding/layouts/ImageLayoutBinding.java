/*
 * Exposes one TextView from a layout resource, obtained by inflating the layout or binding an
 * existing tree from it; ConstraintImageBinding is a subclass that supplies the view.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView;

  /**
   * The field is final and set once, after the base class records component, root and
   * observed-field count.
   */
  protected ImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ImageLayoutBinding>inflateInternal(inflater, R.layout.wvw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the inflated views get no parent layout
    // parameters.
    return ViewDataBinding.<ImageLayoutBinding>inflateInternal(inflater, R.layout.wvw, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ImageLayoutBinding bind(@NonNull View view) {
    return (ImageLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wvw);
  }
}
