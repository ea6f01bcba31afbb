package app.ui.splash.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selradex.chartui.weight.CSCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.almanac.calendar.model.CalendarDate;
import app.calendar.base.BaseCellRenderer;
import app.data.model.ConfigItem;
import app.route.state.StateHolder;

/** The month calendar fragment shows the month of the selected day; a tap on a day selects it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashBaseFragmentTest {

    @Test
    public void showsTheMonthAndSelectsTheTappedDay() {
        StateHolder.state.setValue(new CalendarDate(2021, 2, 12, 5));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SplashBaseFragment()).commitNow();
        ShadowLooper.idleMainLooper();

        CSCalendarView calendar = findCalendar(activity.findViewById(android.R.id.content));
        assertNotNull(calendar);
        ConfigItem selected = StateHolder.otherState.getValue();
        assertEquals(2021, selected.getStartHour());
        assertEquals(2, selected.getStartMinute());
        assertEquals(12, selected.getEndHour());
        // the lunar date of 2021-02-12 is the first day of the first month
        assertEquals(1, StateHolder.secondaryState.getValue().getMonth());
        assertEquals(1, StateHolder.secondaryState.getValue().getDay());

        BaseCellRenderer month = findMonth(calendar);
        month.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        month.layout(0, 0, month.getMeasuredWidth(), month.getMeasuredHeight());
        month.draw(new Canvas(Bitmap.createBitmap(720, month.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        // February 2021 starts on a Monday: the 20th is in the third row, on the Saturday column
        float x = 6.5f * month.getWidth() / 7, y = 2.5f * month.getHeight() / 6;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(20, StateHolder.otherState.getValue().getEndHour());
        assertEquals(6, StateHolder.otherState.getValue().getEndMinute());
        assertEquals(20, StateHolder.state.getValue().getDay());
    }

    private static CSCalendarView findCalendar(View view) {
        if (view instanceof CSCalendarView) return (CSCalendarView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CSCalendarView found = findCalendar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static BaseCellRenderer findMonth(View view) {
        if (view instanceof BaseCellRenderer) return (BaseCellRenderer) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BaseCellRenderer found = findMonth(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
