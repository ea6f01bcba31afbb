/*
 * Registers the nine routes of ARouter's group "open". The root table maps the group name "open"
 * to this class, and ARouter calls loadInto with its route map the first time a path in this group
 * is looked up. Each entry is keyed by its full path, and that path and the group name are
 * repeated inside the RouteMeta. The map keeps one value per key, so adding a path twice leaves
 * only the later entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** ARouter's route group "open", as its annotation compiler writes it from the @Route paths. */
public class ARouter$$Group$$open implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // App's MAIN_TABS constant points at this path, and App.Bootstrap registers it under the empty
    // key, so renaming it changes the launcher's default page.
    atlas.put("/open/activity/container", RouteMeta.build(RouteType.ACTIVITY, com.garrilio.OpenContainerActivity.class, "/open/activity/container", "open", null, -1, -2147483648));
    atlas.put("/open/activity/container_title", RouteMeta.build(RouteType.ACTIVITY, com.lorvalor.title.TitleContainerActivity.class, "/open/activity/container_title", "open", null, -1, -2147483648));
    atlas.put("/open/dialog/web", RouteMeta.build(RouteType.FRAGMENT, app.dialog.web.WebDialogFragment.class, "/open/dialog/web", "open", null, -1, -2147483648));
    atlas.put("/open/fragment/about", RouteMeta.build(RouteType.FRAGMENT, app.about.fragment.AboutFragment.class, "/open/fragment/about", "open", null, -1, -2147483648));
    atlas.put("/open/fragment/setting", RouteMeta.build(RouteType.FRAGMENT, app.databinding6.overlay.ui.settings.SettingFragment.class, "/open/fragment/setting", "open", null, -1, -2147483648));
    atlas.put("/open/fragment/setting/more_card", RouteMeta.build(RouteType.FRAGMENT, app.databinding6.overlay.ui.settings.more.MoreCardFragment.class, "/open/fragment/setting/more_card", "open", null, -1, -2147483648));
    atlas.put("/open/fragment/setting/more_lcs", RouteMeta.build(RouteType.FRAGMENT, app.databinding6.overlay.ui.settings.more.MoreLcsFragment.class, "/open/fragment/setting/more_lcs", "open", null, -1, -2147483648));
    // RouteType, not the wording of the path, decides how ARouter opens a class: this "fragment"
    // path opens as an activity.
    atlas.put("/open/fragment/splash", RouteMeta.build(RouteType.ACTIVITY, com.cynovia.launcher.SplashActivity.class, "/open/fragment/splash", "open", null, -1, -2147483648));
    atlas.put("/open/fragment/wallpaper", RouteMeta.build(RouteType.FRAGMENT, app.wallpaper.ActivityHost.class, "/open/fragment/wallpaper", "open", null, -1, -2147483648));
  }
}
