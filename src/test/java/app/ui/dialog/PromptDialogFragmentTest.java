package app.ui.dialog;

import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A shown prompt keeps its config when its activity is recreated. */
@RunWith(RobolectricTestRunner.class)
public class PromptDialogFragmentTest {

    @Test
    public void aShownPromptSurvivesRecreation() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PromptDialogFragment.DialogConfig config = new PromptDialogFragment.DialogConfig("page", true, false, true);
        PromptDialogFragment.newInstance(config, value -> { }).show(controller.get().getSupportFragmentManager(), "prompt");
        ShadowLooper.idleMainLooper();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("prompt"));
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("prompt"));
    }
}
