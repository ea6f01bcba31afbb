package app.library.common;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class CommonBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
