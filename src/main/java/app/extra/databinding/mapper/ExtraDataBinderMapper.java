package app.extra.databinding.mapper;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class ExtraDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
