/*
 * Base binding for R.layout.sys, holding its SwitchCompat and RecyclerView as final fields that
 * the subclass constructor sets once. inflate and bind pass the layout id and the default
 * DataBindingComponent to ViewDataBinding, which returns the concrete binding; no variables are
 * declared here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.SwitchCompat switchView,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    // The superclass must be built first; after that the two view fields stay fixed for the life
    // of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root, and root may be null.
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.sys, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout params from one.
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.sys, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SettingsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the same layout id.
    return (SettingsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sys);
  }
}
