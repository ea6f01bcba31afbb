package androidx.databinding;

/** The app's root data binding mapper, as the data binding compiler writes it: DataBindingUtil reaches every module mapper through it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.binding.mapper.root.AdInfo2());
    addMapper(new app.binding2.AdInfo2());
    addMapper(new app.binding.mapper2.AppDataBinderMapper());
    addMapper(new app.lib.main.binding.AppDataBinderMapper());
    addMapper(new app.ui.page.databinding.AppDataBinderMapper());
    addMapper(new app.feature.binding.mapper.AppDataBinderMapper());
    addMapper(new app.feature.tabs.pages.AppDataBinderMapper());
    addMapper(new app.mapper.AppDataBinderMapper());
    addMapper(new app.databinding2.AppDataBinderMapper());
    addMapper(new app.databinding8.AppDataBinderMapper());
    addMapper(new app.databinding9.AppDataBinderMapper());
    addMapper(new app.ad.service.AppDataBinderMapper());
  }
}
