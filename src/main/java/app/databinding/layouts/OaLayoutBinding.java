/*
 * Exposes three TextViews from one layout resource, reachable by inflating the layout or wrapping
 * a tree already inflated from it; OaLinearLayoutBinding is a subclass that fills all three.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class OaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView firstText;

  @NonNull
  public final android.widget.TextView secondText;

  @NonNull
  public final android.widget.TextView thirdText;

  /**
   * The three fields are final and assigned once, after the base class takes component, root and
   * observed-field count.
   */
  protected OaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView firstText,
      android.widget.TextView secondText,
      android.widget.TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static OaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the tree is returned
    // detached.
    return ViewDataBinding.<OaLayoutBinding>inflateInternal(inflater, R.layout.oa_, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<OaLayoutBinding>inflateInternal(inflater, R.layout.oa_, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static OaLayoutBinding bind(@NonNull View view) {
    // Expects the root of a tree from this same layout resource, as the result is cast to this
    // type.
    return (OaLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.oa_);
  }
}
