package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

/** DRouter's table of the app's @Service classes, as its build plugin writes it. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ServiceLoader extends MetaLoader {
  @Override
  public void load(Map data) {
    put(app.model.typed.Typed.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.databinding.mapper3.HomeTabService.class, null, "", null, 0, 0), data);
    put(app.model.typed.Typed.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.router.tab.TabProvider.class, null, "", null, 0, 0), data);
    put(app.model.typed.Typed.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.mapper.FragmentRouteService.class, null, "", null, 0, 0), data);
    put(app.model.typed.Typed.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.databinding7.FragmentRouteService.class, null, "", null, 0, 0), data);
    put(app.model.typed.Typed.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.databinding.mapper4.FragmentEntryService.class, null, "", null, 0, 0), data);
    put(app.model.typed.Typed.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.databinding.mapper4.FragmentEntryAltService.class, null, "", null, 0, 0), data);
    put(app.model.typed.Identifiable.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.ad.service.AdServiceItem.class, null, "", null, 0, 0), data);
    put(app.model.typed.Identifiable.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.detail.page.PageService.class, null, "", null, 0, 0), data);
    put(app.model.typed.Identifiable.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.route.provider.ServiceProvider.class, null, "", null, 0, 0), data);
    put(app.model.typed.Identifiable.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.service.IdServiceImpl.class, null, "", null, 0, 0), data);
    put(app.model.typed.Identifiable.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.databinding.layout.IdServiceImpl.class, null, "", null, 0, 0), data);
    put(app.config.ConfigProvider.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.ad.service.DefaultConfigService.class, null, "", null, 0, 0), data);
    put(app.markers.second.ModuleMarkerB.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.binding.service.BindingServiceImpl.class, null, "", null, 0, 2), data);
    put(app.markers.first.ModuleMarkerA.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(app.route.cache.CacheServiceImpl.class, null, "", null, 0, 2), data);
  }
}
