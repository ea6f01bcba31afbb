package com.kwad.components.core.page.listener;

import com.kwad.components.core.proxy.ProxyPage;

/** Stand-in for the ad SDK's page visibility listener adapter (not in the sources): ignores both events. */
public class PageVisibleListenerAdapter implements PageVisibleListener {
    @Override
    public void onPageVisible(ProxyPage page) {
    }

    @Override
    public void onPageInvisible(ProxyPage page) {
    }
}
