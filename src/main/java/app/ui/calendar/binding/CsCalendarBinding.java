/*
 * Declares the binding type for R.layout.ren, which has a CSCalendarView. Static inflate methods
 * create it through ViewDataBinding.inflateInternal, and CsCalendarBindingImpl calls the
 * constructor with the view taken from its mapped bindings.
 */
package app.ui.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selradex.chartui.weight.CSCalendarView;
import com.rkwh.ztztzs.R;

public abstract class CsCalendarBinding extends ViewDataBinding {

    public CsCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CSCalendarView calendarView
    ) {
        // Passes only the component, root and field count to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CsCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CsCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.ren into root and returns the binding typed as CsCalendarBinding.
        return ViewDataBinding.<CsCalendarBinding>inflateInternal(inflater, R.layout.ren, root, attachToRoot, component);
    }
}
