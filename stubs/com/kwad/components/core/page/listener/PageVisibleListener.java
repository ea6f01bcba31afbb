package com.kwad.components.core.page.listener;

import com.kwad.components.core.proxy.ProxyPage;

/** Stand-in for the ad SDK's page visibility listener (not in the sources): the page became visible or invisible. */
public interface PageVisibleListener {
    void onPageVisible(ProxyPage page);

    void onPageInvisible(ProxyPage page);
}
