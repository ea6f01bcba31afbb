/*
 * Abstract data-binding holder for a progress row layout, exposing a cover view of type
 * InsetAwareView, an icon, a title, a progress bar and a subtitle as final fields set once in the
 * constructor. Its static factories inflate or bind that one layout resource and cast the result.
 * The overloads without a component use DataBindingUtil's default component and delegate to the
 * legacy or component-taking variant.
 */
package app.ui.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ProgressItemBinding extends ViewDataBinding {
  @NonNull
  public final com.talmetec.InsetAwareView cover;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subtitle;

  /**
   * The five views arrive already found, and because the fields are final they cannot be swapped
   * after construction.
   */
  public ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.talmetec.InsetAwareView cover, androidx.appcompat.widget.AppCompatImageView icon,
      TextView title, ProgressBar progress,
      androidx.appcompat.widget.AppCompatTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.icon = icon;
    this.title = title;
    this.progress = progress;
    this.subtitle = subtitle;
  }

  @Deprecated
  @NonNull
  public static ProgressItemBinding inflateLegacy(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent the inflated root is not attached and gets no parent-supplied layout
    // params.
    return (ProgressItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.en4, null, false, bindingComponent);
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Takes the default component, then inflates the same layout resource that every other factory
    // here uses.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (ProgressItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.en4, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static ProgressItemBinding bindLegacy(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Expects a view inflated from this layout; the cast fails if the view's registered binding is
    // of another type.
    return (ProgressItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.en4);
  }

  @NonNull
  public static ProgressItemBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateLegacy(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ProgressItemBinding bindDefault(@NonNull View view) {
    return bindLegacy(view, DataBindingUtil.getDefaultComponent());
  }
}
