package app.databinding.mapper3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rkwh.ztztzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.almanac.calendar.model.CalendarDate;
import app.almanac.calendar.util.CalendarUtil;
import app.data.repository.HistoryRepository;
import app.pair.IntPair;
import app.route.state.StateHolder;
import app.ui.splash.base.SplashBaseFragment;

/** The day the calendar selects is shown on the card (weekday, week of year) and handed on to the history list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest {

    @Test
    public void showsTheSelectedDayAndHandsItToTheHistoryList() {
        StateHolder.state.setValue(new CalendarDate(2021, 2, 12, 5));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment card = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SplashBaseFragment())
                .add(android.R.id.content, card).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals(new IntPair(2, 12), HistoryRepository.INSTANCE.getFormatterLiveData().getValue());
        TextView date = card.getBinding().dateView;
        TextView week = card.getBinding().subtitleView;
        assertTrue(date.getText().toString().endsWith(CalendarUtil.INSTANCE.getWeekdayName(5)));
        assertTrue(week.getText().toString().startsWith("7"));
        assertTrue(week.getText().toString().endsWith(CalendarUtil.INSTANCE.getWeekdayName(5)));
    }
}
