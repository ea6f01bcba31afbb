/*
 * Declares the views of the sde layout, an ImageView icon and a label TextView, with a bindable
 * AgreementItem that subclasses set through setItem. The constructor stores views that a subclass
 * has cast from its mapped array. The static factories inflate or bind R.layout.sde through the
 * default DataBindingComponent.
 */
package app.databinding6.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class RowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.widget.TextView labelText;

  /**
   * Read back as is by getItem, and null until assigned.
   */
  @Bindable
  protected app.ui.agreement.AgreementItem mItem;

  protected RowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView iconView,
      android.widget.TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelText = labelText;
  }

  public abstract void setItem(@Nullable app.ui.agreement.AgreementItem item);

  @Nullable
  public app.ui.agreement.AgreementItem getItem() {
    return mItem;
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters for the inflated
    // tree.
    return ViewDataBinding.<RowBinding>inflateInternal(inflater, R.layout.sde, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RowBinding>inflateInternal(inflater, R.layout.sde, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowBinding bind(@NonNull View view) {
    return (RowBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sde);
  }
}
