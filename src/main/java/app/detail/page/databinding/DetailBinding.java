/*
 * Typed view holder for layout R.layout.ver, with final fields for its toolbar, icon and
 * description views. The two inflate overloads and bind all go through ViewDataBinding with the
 * default binding component, so the data binding mapper picks the concrete subclass that fills the
 * fields. DetailBindingImpl is such a subclass.
 */
package app.detail.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class DetailBinding extends ViewDataBinding {
  @NonNull
  public final com.ui.toolbar.ToolbarView toolbar;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView description;

  /**
   * The view fields are set only here; a subclass passes in the views it found in the inflated
   * tree.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ui.toolbar.ToolbarView toolbar,
      android.widget.ImageView icon,
      android.widget.TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.icon = icon;
    this.description = description;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DetailBinding>inflateInternal(inflater, R.layout.ver, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false, so the caller must
    // add the returned root view itself.
    return ViewDataBinding.<DetailBinding>inflateInternal(inflater, R.layout.ver, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DetailBinding bind(@NonNull View view) {
    // The view must be the root of an R.layout.ver tree for the mapper to yield a DetailBinding.
    return (DetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ver);
  }
}
