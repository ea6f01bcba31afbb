package com.didi.drouter.loader.host;

import android.content.Context;
import android.net.Uri;

import com.Oo.o.Oo.NativeDecoder;
import com.didi.drouter.store.IRouterProxy;
import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;
import com.didi.drouter.utils.TextUtils;

import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * DRouter's page table, as its build plugin writes it from the pages' routes. The routes are hidden strings: each is
 * written as the call its caller makes (a page service's fragment key, a page id's label), with the one page fragment
 * in that caller's package. Keys that no page is tied to are left out.
 */
@SuppressWarnings("rawtypes")
public class RouterLoader extends MetaLoader {
  @Override
  public void load(Map data) {
    // app.databinding.mapper3.HomeTabService.getFragmentTag
    page(data, NativeDecoder.decodeString(new byte[]{}, 68), app.databinding.mapper3.HomeFragment.class, new Proxy() {
      @Override
      public Object newInstance(Context context) {
        return new app.databinding.mapper3.HomeFragment();
      }
    });
    // app.mapper.FragmentRouteService.routePath
    page(data, NativeDecoder.decodeString(new byte[]{}, 199), app.mapper.ContainerFragment.class, new Proxy() {
      @Override
      public Object newInstance(Context context) {
        return new app.mapper.ContainerFragment();
      }
    });
    // app.databinding7.FragmentRouteService.getArgsKey
    page(data, StringDecryptor.decryptString(new byte[]{}, 196), app.databinding7.HostFragment.class, new Proxy() {
      @Override
      public Object newInstance(Context context) {
        return new app.databinding7.HostFragment();
      }
    });
    // app.detail.page.PageService.getLabel (FragmentCache's page ids)
    page(data, StringDecryptor.decrypt(new byte[]{}, 212), app.detail.page.DetailFragment.class, new Proxy() {
      @Override
      public Object newInstance(Context context) {
        return new app.detail.page.DetailFragment();
      }
    });
    // app.ad.service.AdServiceItem.getLabel (FragmentCache's page ids)
    page(data, NativeDecoder.decodeString(new byte[]{}, 207), app.ad.service.ProductGridFragment.class, new Proxy() {
      @Override
      public Object newInstance(Context context) {
        return new app.ad.service.ProductGridFragment();
      }
    });
  }

  @SuppressWarnings("unchecked")
  private static void page(Map data, String route, Class<?> page, IRouterProxy proxy) {
    Uri uri = Uri.parse(route);
    data.put(TextUtils.getStandardRouterKey(uri), RouterMeta.build(RouterMeta.FRAGMENT)
        .assembleRouter(uri.getScheme(), uri.getHost(), uri.getPath(), page, proxy, null, null, 0, 0, false));
  }

  /** A page's maker, as the plugin's proxy classes: it makes the page and serves no remote calls. */
  private abstract static class Proxy implements IRouterProxy {
    @Override
    public Object callMethod(Object instance, String methodName, Object[] args) throws RemoteMethodMatchException {
      throw new RemoteMethodMatchException();
    }
  }
}
