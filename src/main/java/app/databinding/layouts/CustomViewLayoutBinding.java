/*
 * Exposes a toolbar view and a TextView from one layout resource, reached by inflating that layout
 * or by binding a tree already built from it; ConstraintSearchBinding is one subclass.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class CustomViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.ui.toolbar.ToolbarView customView;

  @NonNull
  public final android.widget.TextView textView;

  /**
   * Both fields are final and assigned once, after the base class stores component, root and
   * observed-field count.
   */
  protected CustomViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ui.toolbar.ToolbarView customView, android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customView = customView;
    this.textView = textView;
  }

  @NonNull
  public static CustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the inflated tree stays
    // detached.
    return ViewDataBinding.<CustomViewLayoutBinding>inflateInternal(inflater, R.layout.xnp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CustomViewLayoutBinding>inflateInternal(inflater, R.layout.xnp, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CustomViewLayoutBinding bind(@NonNull View view) {
    // The view should be the root of a tree from this same layout resource, as the result is cast
    // to this type.
    return (CustomViewLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.xnp);
  }
}
