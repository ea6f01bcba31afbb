/*
 * Exposes five views of layout vw7 as typed fields of a data binding: a FrameLayout, two
 * LinearLayouts, an ImageView and a TextView. inflate builds the binding for vw7 with the default
 * binding component, either into a given parent or with none. bind wraps a view that was already
 * inflated from vw7. MainLayoutBindingImpl extends this class and fills the five fields from the
 * views it finds by id.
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

public abstract class FrameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout frameRoot;

  @NonNull
  public final android.widget.LinearLayout leftLayout;

  @NonNull
  public final android.widget.LinearLayout rightLayout;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView labelText;

  protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout frameRoot,
      android.widget.LinearLayout leftLayout,
      android.widget.LinearLayout rightLayout,
      android.widget.ImageView imageView,
      android.widget.TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameRoot = frameRoot;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.imageView = imageView;
    this.labelText = labelText;
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; the binding is returned either
    // way.
    return ViewDataBinding.<FrameLayoutBinding>inflateInternal(inflater, R.layout.vw7, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FrameLayoutBinding>inflateInternal(inflater, R.layout.vw7, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FrameLayoutBinding bind(@NonNull View view) {
    // Returns the binding cast to this type, which holds only for views from vw7.
    return (FrameLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vw7);
  }
}
