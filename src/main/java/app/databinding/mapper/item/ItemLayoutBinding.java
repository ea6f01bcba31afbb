/*
 * Declares the abstract binding for layout wj7, with the same inflate pattern as the content
 * binding. The three-argument form supplies DataBindingUtil's default component, and the
 * four-argument form casts what ViewDataBinding.inflateInternal returns.
 */
package app.databinding.mapper.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemLayoutBinding)ViewDataBinding.<ItemLayoutBinding>inflateInternal(inflater, R.layout.wj7, root, attachToRoot, component);
  }

  /**
   * Takes four text views in a fixed order from the subclass. Only the component, root and local
   * field count are passed on to ViewDataBinding.
   */
  public ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadCount, TextView downloadFrequency, TextView payInfo, TextView pics) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
