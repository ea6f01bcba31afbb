/*
 * Exposes the two FrameLayouts of layout s67, contentFrame and adFrame, as typed fields through
 * the data binding library. The inflate overloads inflate s67 with the default binding component
 * and return the binding built for it. bind attaches to a view already inflated from s67. The
 * constructor just stores the views its caller passes, in the order given.
 */
package app.core.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ReaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentFrame;

  @NonNull
  public final android.widget.FrameLayout adFrame;

  protected ReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout contentFrame,
      android.widget.FrameLayout adFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.adFrame = adFrame;
  }

  @NonNull
  public static ReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ReaderBinding>inflateInternal(inflater, R.layout.s67, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return ViewDataBinding.<ReaderBinding>inflateInternal(inflater, R.layout.s67, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ReaderBinding bind(@NonNull View view) {
    return (ReaderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.s67);
  }
}
