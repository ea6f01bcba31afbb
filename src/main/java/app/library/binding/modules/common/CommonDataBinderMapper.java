package app.library.binding.modules.common;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class CommonDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
