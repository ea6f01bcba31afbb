package androidx.databinding;

/**
 * The app's root data binding mapper, as the data binding compiler writes it: DataBindingUtil reaches every module
 * mapper through it. The module mappers are taken by name, so that a module left out of the build leaves the others.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  private static final String[] MODULE_MAPPERS = {
    "app.binding.detail.AppDataBinderMapper",
    "app.binding.mapper.root.AdInfo2",
    "app.binding2.AdInfo2",
    "app.binding.mapper2.AppDataBinderMapper",
    "app.lib.main.binding.AppDataBinderMapper",
    "app.ui.page.databinding.AppDataBinderMapper",
    "app.feature.binding.mapper.AppDataBinderMapper",
    "app.feature.tabs.pages.AppDataBinderMapper",
    "app.mapper.AppDataBinderMapper",
    "app.databinding2.AppDataBinderMapper",
    "app.databinding8.AppDataBinderMapper",
    "app.databinding9.AppDataBinderMapper",
    "app.ad.service.AppDataBinderMapper",
    "app.binding.home.main.AppDataBinderMapper",
    "ui.databinding.UiDataBinderMapper",
    "app.databinding5.AppDataBinderMapper",
    "com.ui.core.binding.ContainerBinderMapper",
    "app.binding.dependency.AppDataBinderMapper",
    "app.databinding6.AppDataBinderMapper",
  };

  DataBinderMapperImpl() {
    for (String name : MODULE_MAPPERS) {
      try {
        addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        android.util.Log.w("DataBinderMapperImpl", name + " is not in the build");
      }
    }
  }
}
