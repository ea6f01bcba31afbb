package app.binding.mapper.base;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class SharedDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
