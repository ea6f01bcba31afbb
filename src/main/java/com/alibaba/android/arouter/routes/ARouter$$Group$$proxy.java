package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** ARouter's route group "proxy", as its annotation compiler writes it from the @Route paths. */
public class ARouter$$Group$$proxy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/proxy/web/scroll/callback", RouteMeta.build(RouteType.PROVIDER, app.async.session.ActivityHost.class, "/proxy/web/scroll/callback", "proxy", null, -1, -2147483648));
  }
}
