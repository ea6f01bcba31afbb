/*
 * Base binding for R.layout.a7t, holding its RecyclerView and a bindable ViewModel slot, with
 * BindingForLayoutTwo as a concrete subclass. inflate and bind pass the layout id and the default
 * DataBindingComponent to ViewDataBinding, which returns the matching concrete binding.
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

public abstract class FragmentInfoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected androidx.lifecycle.ViewModel mViewModel;

  protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The list view is fixed here once, after the superclass is built, and never changes.
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the model in mViewModel, which getViewModel reads back, and schedule a
   * rebind.
   */
  public abstract void setViewModel(@Nullable androidx.lifecycle.ViewModel viewModel);

  @Nullable
  public androidx.lifecycle.ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it; root may be null.
    return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.a7t, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from one.
    return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.a7t, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentInfoBinding bind(@NonNull View view) {
    // Builds the binding around an already inflated view instead of inflating a new one.
    return (FragmentInfoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.a7t);
  }
}
