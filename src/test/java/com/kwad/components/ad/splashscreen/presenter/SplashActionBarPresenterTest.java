package com.kwad.components.ad.splashscreen.presenter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.kwad.components.ad.splashscreen.SplashAdController;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActionBarPresenterTest {
    private final List<Integer> clickedItems = new ArrayList<>();

    private View bind(int showButtonSwitch) {
        AdInfo info = new AdInfo();
        info.adSplashInfo = new AdInfo.AdSplashInfo();
        info.adSplashInfo.splashShowClickButtonSwitch = showButtonSwitch;
        AdTemplate template = new AdTemplate();
        template.adInfoList = Collections.singletonList(info);
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View bar = new View(root.getContext());
        bar.setId(R.id.ksad_splash_actionbar_full_screen);
        root.addView(bar);
        SplashAdController controller = new SplashAdController(template, root);
        controller.addClickListener((context, type, item, area) -> clickedItems.add(item));
        SplashActionBarPresenter presenter = new SplashActionBarPresenter();
        presenter.create(root);
        presenter.bind(controller);
        return bar;
    }

    @Test
    public void actionBarShowsByTheSplashSwitchAndReportsItsClick() {
        View bar = bind(1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        assertEquals(Collections.singletonList(53), clickedItems);

        assertEquals(View.GONE, bind(0).getVisibility());
    }
}
