package app.databinding5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.rkwh.ztztzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.databinding4.AdParamChecker;
import app.fragment.routing.RouteTable;
import app.router.Router;

/** The route the App registers for a launch without a path opens the main tabs' page, one tab per page, each tied page in its tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsActivityTest {

    @Test
    public void startRouteShowsTheMainTabs() {
        Application app = RuntimeEnvironment.getApplication();
        String[] target = new String[1];
        RouteTable.RouteTableHolder.getInstance().navigate("", null, url -> {
            target[0] = url;
            Router.getInstance().build(url).navigation(app);
            return kotlin.Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no page opened for " + target[0], next);
        assertEquals(MainTabsActivity.class.getName(), next.getComponent().getClassName());

        FragmentActivity activity = Robolectric.buildActivity(MainTabsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(String.valueOf(shown), shown instanceof TabFragment);
        TabLayout tabLayout = activity.findViewById(R.id.tabs_tab_layout);
        assertEquals(AdParamChecker.Companion.getInstance().getVisibleItems().size(), tabLayout.getTabCount());
        assertTrue(tabLayout.getTabCount() > 1);

        // The page services' keys find their pages in DRouter's page table: the day card, the container and host pages.
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) pages.add(page.getClass());
        assertTrue(pages.toString(), pages.contains(app.databinding.mapper3.HomeFragment.class));
        assertTrue(pages.toString(), pages.contains(app.mapper.ContainerFragment.class));
        assertTrue(pages.toString(), pages.contains(app.databinding7.HostFragment.class));
    }
}
