/*
 * Abstract binding class of layout qjs, which exposes a single Toolbar. It declares no bindable
 * variables, so it has no setters. It only inflates or binds the layout through ViewDataBinding
 * with the default binding component.
 */
package app.ui.bind.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class WebToolbarBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected WebToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static WebToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot true, the toolbar layout is added to that parent as it is
    // inflated.
    return ViewDataBinding.<WebToolbarBinding>inflateInternal(inflater, R.layout.qjs, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WebToolbarBinding>inflateInternal(inflater, R.layout.qjs, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WebToolbarBinding bind(@NonNull View view) {
    // Binds an existing view tree that was inflated from qjs.
    return (WebToolbarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.qjs);
  }
}
