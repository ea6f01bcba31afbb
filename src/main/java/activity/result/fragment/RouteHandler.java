package activity.result.fragment;

import com.didi.drouter.router.IRouterHandler;

/** A route's handler: the router library's own handler type. */
public interface RouteHandler extends IRouterHandler {
}
