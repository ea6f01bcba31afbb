package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;

import java.util.Map;

/** DRouter's interceptor table, as its build plugin writes it: the app declares no @Interceptor. */
@SuppressWarnings("rawtypes")
public class InterceptorLoader extends MetaLoader {
  @Override
  public void load(Map data) {
  }
}
