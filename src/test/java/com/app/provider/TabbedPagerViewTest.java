package com.app.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.rkwh.ztztzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.databinding4.FragmentDispatcher;
import app.databinding4.AdParamChecker;
import app.router.Router;
import app.ui.pager.PagerItem;

/** The main tabs show one tab for each page of the registry, and a page type sent to the dispatcher selects its tab. */
@RunWith(RobolectricTestRunner.class)
public class TabbedPagerViewTest {

    private static TabbedPagerView showTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter reads the version name, which the manifest does not declare yet
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1";
        Router.Initializer.init(app);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        TabbedPagerView tabs = new TabbedPagerView(activity);
        activity.setContentView(tabs);
        tabs.bindTabListener(null);
        ShadowLooper.idleMainLooper();
        return tabs;
    }

    @Test
    public void showsThePageServicesAsTabsAndSelectsByPageType() {
        TabbedPagerView tabs = showTabs();
        TabLayout tabLayout = tabs.findViewById(R.id.tabs_tab_layout);
        int pages = AdParamChecker.Companion.getInstance().getVisibleItems().size();
        assertEquals(5, pages);
        assertEquals(pages, tabLayout.getTabCount());

        PagerItem last = AdParamChecker.Companion.getInstance().getVisibleItems().get(pages - 1);
        FragmentDispatcher.INSTANCE.setPosition(last.getTitleResId());
        ShadowLooper.idleMainLooper();
        assertEquals(pages - 1, tabLayout.getSelectedTabPosition());
        assertEquals(last.getTitle(), tabs.getCurrentTab().getTitle());
    }

    @Test
    public void loadingTheTabsAgainKeepsOneTabPerPage() {
        TabbedPagerView tabs = showTabs();
        tabs.loadTabs();
        ShadowLooper.idleMainLooper();
        TabLayout tabLayout = tabs.findViewById(R.id.tabs_tab_layout);
        assertEquals(AdParamChecker.Companion.getInstance().getVisibleItems().size(), tabLayout.getTabCount());
    }

    @Test
    public void aTabKeepsOneItemViewWhenShownAgain() {
        TabbedPagerView tabs = showTabs();
        ViewGroup parent = (ViewGroup) tabs.getParent();
        parent.removeView(tabs);
        parent.addView(tabs);
        TabLayout tabLayout = tabs.findViewById(R.id.tabs_tab_layout);
        assertEquals(1, ((ViewGroup) tabLayout.getTabAt(0).getCustomView()).getChildCount());
    }
}
