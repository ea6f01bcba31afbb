/*
 * A process-wide holder for LiveData of a selected calendar date, a secondary date and a config
 * item, plus a word list for random picks. Every field is static, so calls through INSTANCE and
 * direct field access share the same state.
 */
package app.route.state;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import app.almanac.calendar.model.CalendarDate;
import app.data.model.ConfigItem;

public final class StateHolder {

    public static final StateHolder INSTANCE = new StateHolder();

    /**
     * The list starts empty, so randomWord returns "" until words are added.
     */
    public static final ArrayList<String> words = CollectionsKt.arrayListOf(
            new String[]{});

    public static final MutableLiveData<CalendarDate> state = new MutableLiveData<>();

    public static final MutableLiveData<CalendarDate> secondaryState = new MutableLiveData<>();

    public static final MutableLiveData<ConfigItem> otherState = new MutableLiveData<>();

    static {
        CalendarDate.Companion companion = CalendarDate.Companion;
        // state starts as the current date when the class loads, while the other two LiveData
        // fields start with no value. LiveData.setValue must run on the main thread, so this class
        // must first be touched there.
        state.setValue(companion.fromCalendar(java.util.Calendar.getInstance()));
    }


    public final MutableLiveData<ConfigItem> getOtherState() {
        return otherState;
    }

    public final String randomWord() {
        String word = CollectionsKt.randomOrNull(words, Random.Default);
        // randomOrNull returns null for an empty list, and that null is mapped to "".
        return word != null ? word : "";
    }

    public final MutableLiveData<CalendarDate> getSecondaryState() {
        return secondaryState;
    }

    public final MutableLiveData<CalendarDate> getState() {
        return state;
    }

}
