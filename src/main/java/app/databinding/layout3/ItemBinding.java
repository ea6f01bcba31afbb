/*
 * Abstract binding for the R.layout.fp_ layout that holds its ImageView and TextView as final
 * fields and offers static inflate and bind entry points. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fp_. The variants without a component pass
 * DataBindingUtil.getDefaultComponent(). bind wraps a view that is already inflated by going
 * through the registered mapper, which builds the concrete ItemBindingImpl.
 */
package app.databinding.layout3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; ItemBindingImpl
   * passes 0, and the two views come from its mapped slots 1 and 2.
   */
  public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  @Deprecated
  @NonNull
  public static ItemBinding inflateWithoutParent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned on its own, and the
    // layout params from its XML are not applied.
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.fp_, null, false, component);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.fp_, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper building an ItemBinding for R.layout.fp_; if the view's tag
    // does not match, the mapper throws instead of returning another type.
    return (ItemBinding)bind(component, view, R.layout.fp_);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
