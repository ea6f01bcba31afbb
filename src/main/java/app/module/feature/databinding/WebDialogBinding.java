/*
 * Declares the binding for the web dialog layout, exposing its toolbar and the FrameLayout meant
 * to hold web content. The static inflate methods create the views from R.layout.x0e through the
 * default binding component, and bind attaches to views that already exist. In each case the
 * concrete binding is produced through ViewDataBinding, and its constructor stores the two view
 * references.
 */
package app.module.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class WebDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.FrameLayout webContainer;

  protected WebDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.FrameLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webContainer = webContainer;
  }

  @NonNull
  public static WebDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated views are added to root or only measured against
    // it.
    return ViewDataBinding.<WebDialogBinding>inflateInternal(inflater, R.layout.x0e, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<WebDialogBinding>inflateInternal(inflater, R.layout.x0e, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WebDialogBinding bind(@NonNull View view) {
    // The cast assumes the binding found for that view is a WebDialogBinding.
    return (WebDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.x0e);
  }
}
