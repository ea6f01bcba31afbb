/*
 * Declares a binding for the w_r layout with no view fields and no variables, only static
 * factories. Each inflate and bind call goes through the default DataBindingComponent and casts
 * the result to this type, so callers reach the layout through the inherited getRoot.
 */
package app.databinding9.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class HomeBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no fields to store.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.w_r, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.w_r, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeBinding bind(@NonNull View view) {
    return (HomeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.w_r);
  }
}
