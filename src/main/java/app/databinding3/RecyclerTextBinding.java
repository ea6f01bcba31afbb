/*
 * Declares the RecyclerView and AppCompatTextView fields shared by bindings of layout
 * R.layout.ac8, along with static inflate methods for it. A subclass supplies the views through
 * the constructor, and ViewDataBinding receives the component, root and local field count. The
 * short inflate falls back to DataBindingUtil's default component, and the long form passes
 * everything to inflateInternal.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rkwh.ztztzs.R;

public abstract class RecyclerTextBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the text view a subclass passes as its last view argument.
   */
  @NonNull
  public final AppCompatTextView titleView;

  public RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ImageView imageView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil has set, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root means the inflated view has no parent to take layout params from, and
    // attachToRoot must then be false.
    return ViewDataBinding.<RecyclerTextBinding>inflateInternal(inflater, R.layout.ac8, root, attachToRoot, component);
  }
}
