/*
 * Abstract binding for the R.layout.p3f layout, holding a TabLayout, a FrameLayout and a
 * ViewPager2 as final fields. Its static inflate and bind methods work the same way as
 * ItemBinding's. Inflation goes through ViewDataBinding.inflateInternal with R.layout.p3f, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent(). bind gets the concrete
 * TabsLayoutBindingImpl through the registered mapper.
 */
package app.databinding.layout3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rkwh.ztztzs.R;

public abstract class TabsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter order is tabLayout, frameLayout, viewPager; TabsLayoutBindingImpl passes its
   * mapped slots 3, 2 and 1 in that order.
   */
  public TabsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, FrameLayout frameLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.frameLayout = frameLayout;
    this.viewPager = viewPager;
  }

  @Deprecated
  @NonNull
  public static TabsLayoutBinding inflateWithoutParent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TabsLayoutBinding>inflateInternal(inflater, R.layout.p3f, null, false, component);
  }

  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component variant with the default component, so both paths share one
    // inflateInternal call.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabsLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabsLayoutBinding>inflateInternal(inflater, R.layout.p3f, root, attachToRoot, component);
  }

  @Deprecated
  public static TabsLayoutBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The mapper registered for R.layout.p3f checks the view's tag before it builds
    // TabsLayoutBindingImpl; on a mismatch it throws instead of returning the wrong type.
    return (TabsLayoutBinding)bind(component, view, R.layout.p3f);
  }

  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TabsLayoutBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
