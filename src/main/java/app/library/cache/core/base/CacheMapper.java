package app.library.cache.core.base;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class CacheMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
