package app.ui.module.binding;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class ModuleDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
