package app.lib.ui.kit.core;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class KitCoreDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
