/*
 * Declares the view fields and static factories of a data-binding class for a layout with two
 * frame containers and a progress bar inside a constraint root. Each factory passes the same
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The concrete subclass gives the
 * constructor the root and the three views, which it stores in final fields.
 */
package ui.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ProgressBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * frameLayout goes to frameContainer and frameLayout2 to overlayContainer. The root
     * ConstraintLayout comes last, after the progress bar.
     */
    public ProgressBinding(Object data, View root, int localFieldCount, FrameLayout frameLayout, FrameLayout frameLayout2, ProgressBar progressBar, ConstraintLayout rootLayout) {
        super(data, root, localFieldCount);
        this.frameContainer = frameLayout;
        this.overlayContainer = frameLayout2;
        this.progressBar = progressBar;
		  this.rootLayout = rootLayout;
    }

    @Deprecated
    @NonNull
    public static ProgressBinding inflateLegacy(@NonNull LayoutInflater inflater, @Nullable Object namespace) {
        // No parent and no attaching, so the caller adds the inflated root to a hierarchy.
        return (ProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wjm, null, false, namespace);
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object createRef) {
        // Whether the root is attached depends on attachToParent. The parent is used for layout
        // params even when not attaching.
        return (ProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wjm, parent, attachToParent, createRef);
    }

    @Deprecated
    public static ProgressBinding bind(@NonNull View ptr, @Nullable Object namespace) {
        // Works on a view that is already inflated. It must come from this same layout.
        return (ProgressBinding) ViewDataBinding.bind(namespace, ptr, R.layout.wjm);
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the parentless inflateLegacy path.
        return inflateLegacy(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressBinding bind(@NonNull View ptr) {
        return bind(ptr, DataBindingUtil.getDefaultComponent());
    }

}
