/*
 * Registers the four routes of ARouter's group "pipe", which the root table maps to this class.
 * ARouter fills its route map from here on the first lookup of a "/pipe/..." path. Each key is the
 * full path, repeated in the RouteMeta with the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** ARouter's route group "pipe", as its annotation compiler writes it from the @Route paths. */
public class ARouter$$Group$$pipe implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pipe/page/web", RouteMeta.build(RouteType.ACTIVITY, com.app.web.WebPageActivity.class, "/pipe/page/web", "pipe", null, -1, -2147483648));
    // Paths are matched whole, so this entry and "/pipe/sense/web/embed" are separate routes.
    atlas.put("/pipe/sense/web", RouteMeta.build(RouteType.FRAGMENT, app.pipe.sense.web.AdEvent.class, "/pipe/sense/web", "pipe", null, -1, -2147483648));
    atlas.put("/pipe/sense/web/embed", RouteMeta.build(RouteType.FRAGMENT, app.pipe.sense.web.WebEmbedFragment.class, "/pipe/sense/web/embed", "pipe", null, -1, -2147483648));
    atlas.put("/pipe/sense/webToolbar", RouteMeta.build(RouteType.FRAGMENT, app.pipe.sense.web.WebToolbarFragment.class, "/pipe/sense/webToolbar", "pipe", null, -1, -2147483648));
  }
}
