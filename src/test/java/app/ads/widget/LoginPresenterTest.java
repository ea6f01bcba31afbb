package app.ads.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.model2.ApiResponse;

/** The consent widget: the presenter hands each call to its default manager, which offers no widget and answers an error. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    @Test
    public void callsReachTheConsentControllerWhichAnswersNoWidget() {
        LoginPresenter presenter = LoginPresenter.getInstance();
        List<ApiResponse<List<Object>>> replies = new ArrayList<>();
        presenter.loadWidgetsByType(3, replies::add);

        assertEquals(1, replies.size());
        assertFalse(replies.get(0).isSuccess());
        assertNull(replies.get(0).getData());
        assertFalse(presenter.isAppWidgetSupported());
        assertNull(presenter.newFragmentFor(0, "tab"));
        assertNull(presenter.createWidgetFragment("tab", "Tab"));
    }
}
