// Stand-in for a Kuaishou SDK internal not in the sources: told when an ad page is shown and dismissed.
package com.kwad.components.ad.display.listener;

public interface AdShowListener {
    void onShow();

    void onDismiss();
}
