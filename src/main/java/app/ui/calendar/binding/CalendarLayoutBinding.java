/*
 * Declares the binding type for R.layout.lmh. It holds the calendar view, two arrow images, the
 * month text and an extra image as final fields set once by the constructor. The static inflate
 * methods create the concrete binding through ViewDataBinding.inflateInternal, and
 * CalendarLayoutBindingImpl supplies the views from its mapped bindings array.
 */
package app.ui.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;
import com.rkwh.ztztzs.R;

public abstract class CalendarLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CalendarView calendarView;

    public CalendarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CalendarView calendarView, ImageView leftArrow, ImageView rightArrow,
            TextView monthText, ImageView extraImage, ConstraintLayout colorFill) {
        // The root view, component and field count go to ViewDataBinding before the view fields
        // are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.monthText = monthText;
        this.extraImage = extraImage;
    }

    @NonNull
    public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component from DataBindingUtil.getDefaultComponent, so callers that need no
        // custom component use this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.lmh into root and returns the binding typed as
        // CalendarLayoutBinding.
        return ViewDataBinding.<CalendarLayoutBinding>inflateInternal(inflater, R.layout.lmh, root, attachToRoot, component);
    }

    @NonNull
    public final ImageView leftArrow;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final ImageView extraImage;
}
