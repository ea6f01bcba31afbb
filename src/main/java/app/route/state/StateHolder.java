package app.route.state;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.random.Random;

import app.almanac.calendar.model.CalendarDate;
import app.data.model.ConfigItem;

public final class StateHolder {

    public static final StateHolder INSTANCE = new StateHolder();

    public static final ArrayList<String> words = CollectionsKt__CollectionsKt.arrayListOf(
            new String[]{});

    public static final MutableLiveData<CalendarDate> state = new MutableLiveData<>();

    public static final MutableLiveData<CalendarDate> secondaryState = new MutableLiveData<>();

    public static final MutableLiveData<ConfigItem> otherState = new MutableLiveData<>();

    static {
        CalendarDate.Companion companion = CalendarDate.Companion;
        state.setValue(CalendarDate.Companion.fromCalendar$default(companion, null, 1, null));
    }


    public final MutableLiveData<ConfigItem> getOtherState() {
        return otherState;
    }

    public final String randomWord() {
        return CollectionsKt___CollectionsKt.random(words, Random.Default);
    }

    public final MutableLiveData<CalendarDate> getSecondaryState() {
        return secondaryState;
    }

    public final MutableLiveData<CalendarDate> getState() {
        return state;
    }

}
