package app.databinding5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.lang.reflect.Field;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import analytics.sdk.core.AnalyticsListener;
import analytics.sdk.core.EventDispatcher;
import app.databinding4.AdParamChecker;
import app.fragment.routing.RouteTable;
import app.router.Router;
import app.ui.pager.PagerItem;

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

    @Test
    public void switchingTabsEndsTheLeftPageAndReselectingKeepsTheShownOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a listener of the dispatcher's own list hears the page calls; it leaves the list at the end
        List<String> pageEnds = new ArrayList<>();
        AnalyticsListener listener = new AnalyticsListener() {
            @Override
            public void onPageEnd(String pageName) {
                pageEnds.add(pageName);
            }
        };
        Field field = EventDispatcher.class.getDeclaredField("listeners");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<AnalyticsListener> listeners = (List<AnalyticsListener>) field.get(EventDispatcher.getInstance());
        ActivityController<MainTabsActivity> controller =
                Robolectric.buildActivity(MainTabsActivity.class, new Intent(app, MainTabsActivity.class)).setup();
        listeners.add(listener);
        try {
            ShadowLooper.idleMainLooper();
            FragmentActivity activity = controller.get();
            TabLayout tabLayout = activity.findViewById(R.id.tabs_tab_layout);
            TabFragment tabs = (TabFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
            PagerItem left = tabs.getBinding().contentView.getCurrentTab();

            tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getSelectedTabPosition() + 1));
            ShadowLooper.idleMainLooper();
            PagerItem shown = tabs.getBinding().contentView.getCurrentTab();
            assertEquals(List.of(left.getTitle()), pageEnds);

            tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
            ShadowLooper.idleMainLooper();
            assertEquals(List.of(left.getTitle()), pageEnds);
            assertNotEquals(left.getTitle(), shown.getTitle());
        } finally {
            listeners.remove(listener);
            controller.pause().stop().destroy();
        }
    }
}
