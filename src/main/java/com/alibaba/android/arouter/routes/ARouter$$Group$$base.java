package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** ARouter's route group "base", as its annotation compiler writes it from the @Route paths. */
public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/page/container", RouteMeta.build(RouteType.ACTIVITY, com.talmetec.BaseContainerActivity.class, "/base/page/container", "base", null, -1, -2147483648));
  }
}
