package app.countdown.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The confirm dialog shows its four texts; it answers 999 on its confirm text and closes with no answer on its close text. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogFragmentTest {

    private final List<Integer> results = new ArrayList<>();

    private ConfirmDialogFragment show(AppCompatActivity activity) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.showForResult(activity.getSupportFragmentManager(), "confirm").subscribe(results::add);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return dialog;
    }

    @Test
    public void confirmAnswers999AndCloseAnswersNothing() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfirmDialogFragment shown = show(activity);
        for (TextView text : List.of(shown.getBinding().fourthText, shown.getBinding().secondText,
                shown.getBinding().thirdText, shown.getBinding().firstText)) {
            assertFalse(text.getText().toString().isEmpty());
        }
        shown.getBinding().firstText.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(999), results);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("confirm"));

        show(activity).getBinding().thirdText.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(999), results);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("confirm"));
    }

    @Test
    public void secondDialogUnderAShownTagAnswersTheDefaultAtOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        show(activity);
        new ConfirmDialogFragment().showForResult(activity.getSupportFragmentManager(), "confirm").test().assertResult(0);
    }
}
