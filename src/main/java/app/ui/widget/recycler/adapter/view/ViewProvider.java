package app.ui.widget.recycler.adapter.view;

/** A provider of the app's list views, as ProviderHolder holds one (in no file; nothing calls members on it). */
public interface ViewProvider {
}
