/*
 * Declares the abstract binding for layout pvk. The static inflate methods pass the layout and a
 * binding component to ViewDataBinding.inflateInternal and cast the result. The constructor
 * receives views that a subclass has already located and keeps six of them as public final fields.
 * Callers normally use the three-argument inflate and then read the view fields directly, because
 * the class declares no binding variables.
 */
package app.databinding.content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

/**
 * R.layout.pvk 的 DataBinding 基类
 */
public abstract class ContentLayoutBinding extends ViewDataBinding {
    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component from DataBindingUtil,
        // so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot,
                                             @Nullable Object bindingComponent) {
        // The cast holds only if inflateInternal yields a ContentLayoutBinding for layout pvk,
        // which depends on the binder mapper that resolves that layout.
        return (ContentLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.pvk,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final FrameLayout container;

    /**
     * Views are matched only by position and type, so a subclass must pass them in exactly this
     * parameter order.
     */
    public ContentLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                 FrameLayout container, FrameLayout emptyView, ConstraintLayout headerLayout,
                                 TextView titleView, TextView subtitleView, TextView dateView,
                                 TextView timeView, TextView statusView, FrameLayout actionArea, View divider5) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.statusView = statusView;
    }
}
