package app.lib.ui.kit.common;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class KitCommonDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
