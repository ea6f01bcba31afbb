// Stand-in for a Kuaishou SDK internal not in the sources: a display-queue listener told only when the current
// overlay's display finishes (it is dismissed).
package com.kwad.components.core.display.queue;

public abstract class AdDisplayListener implements DisplayListener {
    public abstract void onDisplayFinished();

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
        onDisplayFinished();
    }
}
