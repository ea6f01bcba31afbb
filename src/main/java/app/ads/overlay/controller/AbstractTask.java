/*
 * Abstract task built on BaseController's per-request state and callbacks. It adds a public
 * ListenerHolder slot and leaves data-ready, event, finish and create hooks to subclasses.
 */
package app.ads.overlay.controller;

import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;

public abstract class AbstractTask extends BaseController {

    // 监听器持有者
    public ListenerHolder listener;

    public abstract void onDataReady(
            String input1,
            String input2,
            String input3,
            String input4
    );

    public abstract void onEvent(AdRequest request, WebHost host);

    public abstract void onFinish();

    public abstract void onCreate(AdRequest request);
}
