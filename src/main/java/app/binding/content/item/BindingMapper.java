package app.binding.content.item;

/** Data binding mapper of a module that holds no layouts of its own, as the data binding compiler writes it. */
public class BindingMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
