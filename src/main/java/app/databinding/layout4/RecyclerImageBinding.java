/*
 * Base type for the R.layout.l90 binding, holding its image view and RecyclerView and offering
 * static ways to inflate or bind that layout. Each path ends in inflateInternal or bind with
 * R.layout.l90, so the registered mappers pick the concrete class. AppDataBinderMapper maps l90 to
 * local number 1 and builds ImageRecyclerBinding, which fills both fields from its id map.
 */
package app.databinding.layout4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rkwh.ztztzs.R;

public abstract class RecyclerImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, RecyclerView recyclerView) {
    // ImageRecyclerBinding passes 0 local fields, because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Deprecated
  public static RecyclerImageBinding inflateLegacy(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the inflated root gets no layout params from a parent.
    return (RecyclerImageBinding)inflateInternal(inflater, R.layout.l90, null, false, component);
  }

  @NonNull
  public static RecyclerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerImageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecyclerImageBinding)inflateInternal(inflater, R.layout.l90, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerImageBinding inflateDefault(@NonNull LayoutInflater inflater) {
    // Same as inflateLegacy, with the default component filled in.
    return inflateLegacy(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerImageBinding bindDefault(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return (RecyclerImageBinding)bindLegacy(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerImageBinding bindLegacy(@NonNull View view, @Nullable Object component) {
    // Null comes back if no mapper handles R.layout.l90, and AppDataBinderMapper throws if the
    // view's root tag does not match that layout.
    return (RecyclerImageBinding)bind(component, view, R.layout.l90);
  }
}
