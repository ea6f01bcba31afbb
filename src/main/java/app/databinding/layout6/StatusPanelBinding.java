/*
 * Holds ten views of one layout resource as final fields of a ViewDataBinding, among them a
 * LottieAnimationView and two ConstraintLayout panels. The static factories either inflate
 * R.layout.p7z or bind a view already inflated from it, all through ViewDataBinding. The methods
 * without a component argument supply DataBindingUtil.getDefaultComponent() and delegate to those
 * that take one.
 */
package app.databinding.layout6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rkwh.ztztzs.R;

public abstract class StatusPanelBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  /**
   * Passes the component, root and local field count to ViewDataBinding before storing the views.
   * Order matters because several parameters share a type: three TextViews, three ImageViews and
   * two ConstraintLayouts. A swap among them compiles yet binds the wrong view.
   */
  public StatusPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, TextView subtitleView, ImageView badgeView,
      ImageView actionView, LottieAnimationView animationView, TextView timeView,
      FrameLayout containerView, ConstraintLayout leftPanel, ConstraintLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.badgeView = badgeView;
    this.actionView = actionView;
    this.animationView = animationView;
    this.timeView = timeView;
    this.containerView = containerView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @Deprecated
  @NonNull
  public static StatusPanelBinding inflateNoGroup(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back unattached, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<StatusPanelBinding>inflateInternal(inflater, R.layout.p7z, null, false, component);
  }

  @NonNull
  public static StatusPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the only non-deprecated factory that takes a parent; it passes the default component
    // on to inflateInGroup.
    return inflateInGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusPanelBinding inflateInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatusPanelBinding>inflateInternal(inflater, R.layout.p7z, root, attachToRoot, component);
  }

  @Deprecated
  public static StatusPanelBinding bindView(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the layout id through the registered mappers; the cast expects
    // that lookup to yield a StatusPanelBinding.
    return (StatusPanelBinding)ViewDataBinding.bind(component, view, R.layout.p7z);
  }

  @NonNull
  public static StatusPanelBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateNoGroup(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static StatusPanelBinding bindDefault(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }
}
