/*
 * Declares the views of the gem layout: title and subtitle TextViews, a FrameLayout toggle button
 * and a plain View used as its indicator, plus a bindable AboutFragment.MenuItem supplied through
 * setItem. The constructor only stores views that a subclass has already cast. inflate and bind
 * obtain the binding for R.layout.gem through the default DataBindingComponent.
 */
package app.databinding6.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ItemAboutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.FrameLayout toggleButton;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final android.view.View toggleIndicator;

  @Bindable
  protected app.about.fragment.AboutFragment.MenuItem mItem;

  protected ItemAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText,
      android.widget.TextView subtitleText,
      android.widget.FrameLayout toggleButton,
      android.view.View toggleIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toggleButton = toggleButton;
    this.toggleIndicator = toggleIndicator;
  }

  public abstract void setItem(@Nullable app.about.fragment.AboutFragment.MenuItem item);

  @Nullable
  public app.about.fragment.AboutFragment.MenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root, but the binding still belongs to
    // the inflated layout, not to root.
    return ViewDataBinding.<ItemAboutBinding>inflateInternal(inflater, R.layout.gem, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemAboutBinding>inflateInternal(inflater, R.layout.gem, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAboutBinding bind(@NonNull View view) {
    return (ItemAboutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.gem);
  }
}
