package app.sdk.plugin;

import app.callback.result.ItemCallback;

/** A lifecycle module with a result listener (the pay module). */
public interface ActivityModule extends AdModule {
    void registerListener(ItemCallback callback);
}
