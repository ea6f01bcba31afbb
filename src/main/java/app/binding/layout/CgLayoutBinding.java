/*
 * Gives typed access to the cg_ layout's FrameLayout container, and creates the binding either by
 * inflating that layout or by binding an already inflated view, both through the default binding
 * component.
 */
package app.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class CgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  protected CgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static CgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root only supplies layout parameters, and the caller adds the
    // view itself.
    return ViewDataBinding.<CgLayoutBinding>inflateInternal(inflater, R.layout.cg_, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CgLayoutBinding>inflateInternal(inflater, R.layout.cg_, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CgLayoutBinding bind(@NonNull View view) {
    // The view must carry the layout/cg__0 tag; LayoutDataBinderMapper throws on any other tag.
    return (CgLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cg_);
  }
}
