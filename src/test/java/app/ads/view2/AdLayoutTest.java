package app.ads.view2;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad layout's root view takes the background colour it is given. */
@RunWith(RobolectricTestRunner.class)
public class AdLayoutTest {
    @Test
    public void rootViewBackgroundTakesTheColour() {
        AdLayout adLayout = new AdLayout(RuntimeEnvironment.getApplication());

        adLayout.setRootViewBg(Color.RED);

        assertEquals(Color.RED, ((ColorDrawable) adLayout.getBackground()).getColor());
    }
}
