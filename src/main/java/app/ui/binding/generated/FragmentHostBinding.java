/*
 * Base binding for R.layout.ijn, holding its ProgressBar and TextView as final fields that a
 * subclass constructor sets. inflate and bind route through ViewDataBinding with the default
 * DataBindingComponent, which returns FragmentHostBindingImpl or another concrete binding for that
 * layout.
 */
package app.ui.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class FragmentHostBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView textView;

  protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progressBar,
      android.widget.TextView textView) {
    // The superclass is built first; the two view references never change after this.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root, if given, only supplies layout params.
    return ViewDataBinding.<FragmentHostBinding>inflateInternal(inflater, R.layout.ijn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same inflation, but with no parent and no attaching.
    return ViewDataBinding.<FragmentHostBinding>inflateInternal(inflater, R.layout.ijn, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHostBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated instead of creating a new one.
    return (FragmentHostBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ijn);
  }
}
