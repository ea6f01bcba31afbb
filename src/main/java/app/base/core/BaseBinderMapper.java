package app.base.core;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class BaseBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
