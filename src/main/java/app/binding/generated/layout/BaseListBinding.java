/*
 * Abstract binding for layout it8 that exposes the layout's RecyclerView as listView, with
 * ListBindingImpl supplying the views found in the inflated tree.
 */
package app.binding.generated.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rkwh.ztztzs.R;

/**
 * @desc Base
 */
@SuppressWarnings("unused")
public abstract class BaseListBinding extends ViewDataBinding {

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Of the two views passed in, only rvTags is kept, and ivRight is accepted but not stored.
   */
  public BaseListBinding(Object component, View root, int variableCount, RecyclerView rvTags,
      ImageView ivRight) {
    super(component, root, variableCount);

    this.listView = rvTags;
  }

  @Deprecated
  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.it8 and gets its binding through the registered mapper,
    // which ViewBinderMapper resolves to ListBindingImpl when the root tag matches.
    return ViewDataBinding.<BaseListBinding>inflateInternal(inflater, R.layout.it8, root, attachToRoot, component);
  }

  @NonNull
  public final RecyclerView listView;
}
