/*
 * Declares the fields shared by bindings of the layout that holds a RecyclerView and a
 * ToolbarView, and gives static inflate entry points for that layout. A concrete subclass fills
 * the two fields through the protected-style constructor. The three-argument inflate delegates to
 * the four-argument form with DataBindingUtil's default component. That form asks
 * ViewDataBinding.inflateInternal for a binding of layout R.layout.xms.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ui.toolbar.ToolbarView;
import com.rkwh.ztztzs.R;

public abstract class RecyclerCustomBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the ToolbarView that the subclass casts from its mapped views.
   */
  @NonNull
  public final ToolbarView customView;

  /**
   * The local field count is forwarded so ViewDataBinding can size its observer table, and
   * subclasses here pass 0.
   */
  public RecyclerCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ToolbarView customView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.customView = customView;
  }

  @NonNull
  public static RecyclerCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns whatever binding ViewDataBinding creates for R.layout.xms, cast to this type, and
    // attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<RecyclerCustomBinding>inflateInternal(inflater, R.layout.xms, root, attachToRoot, component);
  }
}
