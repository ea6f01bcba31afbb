package app.ui.system.receiver;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class WallpaperChangeReceiver extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
