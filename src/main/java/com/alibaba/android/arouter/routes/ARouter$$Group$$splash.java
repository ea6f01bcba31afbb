package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** ARouter's route group "splash", as its annotation compiler writes it from the @Route paths. */
public class ARouter$$Group$$splash implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/splash/fragment/home", RouteMeta.build(RouteType.FRAGMENT, app.ui.home2.HomeFragment.class, "/splash/fragment/home", "splash", null, -1, -2147483648));
  }
}
