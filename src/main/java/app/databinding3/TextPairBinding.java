/*
 * Declares two TextView fields, titleText and subtitleText, for bindings of layout R.layout.wnq,
 * and gives static inflate methods that build such a binding. Subclasses fill both fields in the
 * constructor. Both inflate overloads end in ViewDataBinding.inflateInternal, and the shorter one
 * uses the default DataBindingUtil component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class TextPairBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Argument order matters, because the first TextView becomes titleText and the second
   * subtitleText.
   */
  public TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.wnq and returns the binding ViewDataBinding builds for it.
    return ViewDataBinding.<TextPairBinding>inflateInternal(inflater, R.layout.wnq, root, attachToRoot, component);
  }
}
