/*
 * Base type for the R.layout.m_l binding, holding its ImageView and TextView and offering static
 * ways to inflate or bind that layout. The inflate variants go through inflateInternal and the
 * bind variants through bind, both with R.layout.m_l, so the concrete object comes from the
 * registered mappers. With AppDataBinderMapper, m_l maps to local number 4, which builds
 * ImageTextBinding.
 */
package app.databinding.layout4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ImageTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ImageTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView) {
    // ImageTextBinding passes 0 here because it tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  @Deprecated
  public static ImageTextLayoutBinding inflateLegacy(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params apply to the root.
    return (ImageTextLayoutBinding)inflateInternal(inflater, R.layout.m_l, null, false, component);
  }

  @NonNull
  public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTextLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ImageTextLayoutBinding)inflateInternal(inflater, R.layout.m_l, root, attachToRoot, component);
  }

  @NonNull
  public static ImageTextLayoutBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateLegacy(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as bindLegacy with the default component.
   */
  public static ImageTextLayoutBinding bindDefault(@NonNull View view) {
    return (ImageTextLayoutBinding)bindLegacy(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextLayoutBinding bindLegacy(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning an ImageTextLayoutBinding: getDataBinder throws when
    // the root tag differs and returns null for layouts it does not know.
    return (ImageTextLayoutBinding)bind(component, view, R.layout.m_l);
  }
}
