package activity.result.fragment;

import com.didi.drouter.router.IRouterInterceptor;

/** A route's interceptor: the router library's own interceptor type. */
public interface RouteInterceptor extends IRouterInterceptor {
}
