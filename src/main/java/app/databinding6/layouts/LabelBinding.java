/*
 * Declares the views of the nh5 layout, a title TextView and a message TextView, with a bindable
 * PromptInfo item that subclasses set through setItem. The views come in already cast through the
 * constructor. inflate and bind obtain the binding for R.layout.nh5 through the default
 * DataBindingComponent.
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

public abstract class LabelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView messageText;

  /**
   * getItem returns this reference unchanged, and it is null until a subclass assigns it.
   */
  @Bindable
  protected app.ui.agreement.PromptInfo mItem;

  protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText,
      android.widget.TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setItem(@Nullable app.ui.agreement.PromptInfo item);

  @Nullable
  public app.ui.agreement.PromptInfo getItem() {
    return mItem;
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LabelBinding>inflateInternal(inflater, R.layout.nh5, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LabelBinding>inflateInternal(inflater, R.layout.nh5, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view tree that was already inflated from nh5 instead of inflating a new one.
   */
  public static LabelBinding bind(@NonNull View view) {
    return (LabelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.nh5);
  }
}
