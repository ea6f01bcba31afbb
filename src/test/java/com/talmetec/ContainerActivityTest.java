package com.talmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$splash;

import com.garrilio.OpenContainerActivity;
import com.lorvalor.title.TitleContainerActivity;
import com.rkwh.ztztzs.R;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.cache.ExpiringCache;
import app.feature.common.route.deeplink.RouteResolver;
import app.common.text.StringDecryptor;
import app.router.Router;
import app.ui.home2.HomeFragment;

/** The container activities show the fragment they are handed (cache or route), and close when there is none. */
@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

    public static class PageFragment extends Fragment {
    }

    @Test
    public void baseContainerShowsTheCachedFragment() {
        Fragment page = new PageFragment();
        ExpiringCache.getInstance().put(StringDecryptor.decryptString(new byte[]{}, 46), page);
        BaseContainerActivity activity = Robolectric.buildActivity(BaseContainerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertSame(page, activity.getCurrentFragment());
        assertSame(page, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openContainerShowsTheRoutedFragment() {
        // the route table's root waits for the open group's pages; its splash group is added as the initializer adds each group
        Router.Initializer.init(RuntimeEnvironment.getApplication());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$splash());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenContainerActivity.class)
                .putExtra(StringDecryptor.decryptString(new byte[]{}, 181), "/splash/fragment/home");
        OpenContainerActivity activity = Robolectric.buildActivity(OpenContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof HomeFragment);
    }

    @Test
    public void titleContainerShowsTheRoutedFragmentUnderItsToolbar() {
        Router.Initializer.init(RuntimeEnvironment.getApplication());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$splash());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TitleContainerActivity.class)
                .putExtra(StringDecryptor.decryptString(new byte[]{}, 181), "/splash/fragment/home");
        TitleContainerActivity activity = Robolectric.buildActivity(TitleContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        activity.setTitle("page");
        assertEquals("page", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void routerOpensTheRouteItsShortPathResolvesTo() {
        Router.Initializer.init(RuntimeEnvironment.getApplication());
        RouteResolver.getInstance().register("/container", "/open/activity/container");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouterActivity.class)
                .setData(Uri.parse("link://host/container"));
        RouterActivity activity = Robolectric.buildActivity(RouterActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenContainerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void containersWithoutAFragmentClose() {
        assertTrue(Robolectric.buildActivity(BaseContainerActivity.class).setup().get().isFinishing());
        // no route in the extras: nothing to show
        assertTrue(Robolectric.buildActivity(OpenContainerActivity.class).setup().get().isFinishing());
        // the fragment host binds its layout, then finds no fragment for a missing tag
        assertTrue(Robolectric.buildActivity(com.ralvaren.FragmentHostActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(com.dalranex.widget.FragmentHostActivity.class).setup().get().isFinishing());
        // no link: nothing to open
        assertTrue(Robolectric.buildActivity(RouterActivity.class).setup().get().isFinishing());
    }
}
