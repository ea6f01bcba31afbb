package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** ARouter's route group "main", as its annotation compiler writes it from the @Route paths. */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/activity/tabs", RouteMeta.build(RouteType.ACTIVITY, app.databinding5.MainTabsActivity.class, "/main/activity/tabs", "main", null, -1, -2147483648));
  }
}
