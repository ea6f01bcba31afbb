/*
 * Shares one static ViewProvider, a ListAnimatorProvider at first. Assigning the public field
 * changes what getInstance returns for every caller.
 */
package app.ui.provider;

import app.ui.widget.recycler.adapter.view.ListAnimatorProvider;
import app.ui.widget.recycler.adapter.view.ViewProvider;

/** Holds the shared default {@link ViewProvider} instance. */
public final class ProviderHolder {

  public static ViewProvider instance = new ListAnimatorProvider();

  public static final ViewProvider getInstance() {
    return instance;
  }
}
