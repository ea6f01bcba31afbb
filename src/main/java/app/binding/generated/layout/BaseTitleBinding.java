/*
 * Abstract binding for layout hhk, created through inflate or by TitleBindingImpl, that exposes
 * none of its views as fields.
 */
package app.binding.generated.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

/**
 * @desc Base
 */
@SuppressWarnings("unused")
public abstract class BaseTitleBinding extends ViewDataBinding {

  @NonNull
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three views are accepted but none is stored, and TitleBindingImpl passes binding slots 2,
   * 3 and 1 as cancel, ivLogo and mTitle.
   */
  public BaseTitleBinding(Object component, View root, int variableCount,
      TextView cancel, AppCompatImageView ivLogo, TextView mTitle) {
    super(component, root, variableCount);

  }

  @Deprecated
  @NonNull
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.hhk is the id that ViewBinderMapper maps to TitleBindingImpl.
    return ViewDataBinding.<BaseTitleBinding>inflateInternal(inflater, R.layout.hhk, root, attachToRoot, component);
  }
}
