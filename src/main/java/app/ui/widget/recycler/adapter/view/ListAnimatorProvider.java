package app.ui.widget.recycler.adapter.view;

/** The default {@link ViewProvider} that ProviderHolder holds (in no file; nothing calls members on it). */
public class ListAnimatorProvider implements ViewProvider {
}
