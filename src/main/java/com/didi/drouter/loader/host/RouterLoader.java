package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;

import java.util.Map;

/** DRouter's page table, as its build plugin writes it: the app declares no @Router pages. */
@SuppressWarnings("rawtypes")
public class RouterLoader extends MetaLoader {
  @Override
  public void load(Map data) {
  }
}
