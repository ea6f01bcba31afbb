package app.databinding.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/** The status screen shows the timer's first state, and its title bar's back button closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class StatusFragmentTest {

    @Test
    public void showsTheTimerStateAndClosesOnBack() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new StatusFragment()).commitNow();
        TextView status = activity.findViewById(R.id.text_view);
        for (int i = 0; i < 100 && status.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(NativeDecoder.decodeString(new byte[]{}, 198), status.getText().toString());

        activity.findViewById(R.id.custom_view).findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
    }
}
