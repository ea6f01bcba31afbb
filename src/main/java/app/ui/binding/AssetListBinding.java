/*
 * Abstract binding class of layout im1. It exposes a title TextView and a RecyclerView, plus two
 * bindable strings, title and msg. The concrete subclass, BindingForLayoutOne, implements both
 * setters and decides how the two strings reach the title view.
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

public abstract class AssetListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Written by setTitle. BindingForLayoutOne shows it in titleText only while mMsg is null.
   */
  @Bindable
  protected String mTitle;

  /**
   * Written by setMsg. A non-null value takes precedence over mTitle in titleText.
   */
  @Bindable
  protected String mMsg;

  protected AssetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setMsg(@Nullable String msg);

  @Nullable
  public String getMsg() {
    return mMsg;
  }

  @NonNull
  public static AssetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates im1 and returns its binding, attached to root only when attachToRoot is true.
    return ViewDataBinding.<AssetListBinding>inflateInternal(inflater, R.layout.im1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AssetListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AssetListBinding>inflateInternal(inflater, R.layout.im1, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AssetListBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from im1.
    return (AssetListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.im1);
  }
}
