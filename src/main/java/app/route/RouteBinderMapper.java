package app.route;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class RouteBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
