/*
 * Runs the plugin manager's PO factory load as a task, marking the owning AdManager loaded only if
 * getPOFactory returns without throwing.
 */
package com.qq.e.comm.managers;

import com.qq.e.comm.managers.plugin.PluginException;
import com.qq.e.comm.util.GDTLogger;

public class PoFactoryInitTask implements Runnable {
  public final AdManager owner;
  public final boolean preload;

  public PoFactoryInitTask(AdManager owner, boolean preload) {
    this.owner = owner;
    this.preload = preload;
  }

  @Override
  public void run() {
    try {
      AdManager.getPluginManager(this.owner).getPOFactory(this.preload, true);
      // Not reached on PluginException, so the loaded flag stays unset and the error is just
      // logged.
      AdManager.setPoFactoryLoaded(this.owner, true);
    } catch (PluginException ex) {
      GDTLogger.e(ex.getMessage(), ex);
    }
  }
}
