package app.rx.dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A second show under a tag that is already there answers the default result at once. */
@RunWith(RobolectricTestRunner.class)
public class DialogControllerTest {

    private static BaseFragment page() {
        return new BaseFragment() {
            @Override
            public int getLayoutId() {
                return 0;
            }

            @Override
            public void setupViews() {
            }
        };
    }

    @Test
    public void aTagAlreadyThereAnswersTheDefaultAtOnce() {
        FragmentManager fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        new DialogController().showDialog(fm, "shown", new AppCompatDialogFragment());
        ShadowLooper.idleMainLooper();
        new DialogController().showDialog(fm, "shown", new AppCompatDialogFragment()).test().assertResult(0);
        new DialogController().addFragment(fm, "shown", page()).test().assertResult(0);
        new DialogController().showFragment(fm, android.R.id.content, "shown", page()).test().assertResult(0);
    }
}
