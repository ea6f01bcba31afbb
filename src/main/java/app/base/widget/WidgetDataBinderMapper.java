package app.base.widget;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class WidgetDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
