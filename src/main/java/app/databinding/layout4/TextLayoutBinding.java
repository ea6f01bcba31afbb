/*
 * Gives typed access to four TextViews of one layout resource, obtained either by inflating the
 * layout anew or by wrapping a tree already inflated from it, both through the default binding
 * component.
 */
package app.databinding.layout4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class TextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView firstText;

  @NonNull
  public final android.widget.TextView secondText;

  @NonNull
  public final android.widget.TextView thirdText;

  @NonNull
  public final android.widget.TextView fourthText;

  /**
   * Fields are final and set once, after the base class stores the component, root and
   * observed-field count.
   */
  protected TextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView firstText,
      android.widget.TextView secondText,
      android.widget.TextView thirdText,
      android.widget.TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the new tree stays detached.
   */
  @NonNull
  public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TextLayoutBinding>inflateInternal(inflater, R.layout.l0k, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TextLayoutBinding>inflateInternal(inflater, R.layout.l0k, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of a tree inflated from this same layout resource, since the
   * result is cast to this type.
   */
  public static TextLayoutBinding bind(@NonNull View view) {
    return (TextLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.l0k);
  }
}
