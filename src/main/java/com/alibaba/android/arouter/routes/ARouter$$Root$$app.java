package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** ARouter's root of the app's route groups, as its annotation compiler writes it. */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("open", ARouter$$Group$$open.class);
    routes.put("splash", ARouter$$Group$$splash.class);
    routes.put("pipe", ARouter$$Group$$pipe.class);
    routes.put("proxy", ARouter$$Group$$proxy.class);
    routes.put("base", ARouter$$Group$$base.class);
  }
}
