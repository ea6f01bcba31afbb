package com.ui.core.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.List;

import app.core.open.databinding.AppBarBindingImpl;
import app.core.open.databinding.TitleBindingImpl;
import app.pipe.sense.ui.binding.ActivityHostImpl;

/** The data binding mapper of the container activities' and the embedded web page's layouts, as the data binding compiler writes it. */
public class ContainerBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_DC9 = 1;
  private static final int LAYOUT_ACTIVITYCONTAINERTITLE = 2;
  private static final int LAYOUT_LAYOUTAPPBAR = 3;
  private static final int LAYOUT_WEBEMBED = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dc9, LAYOUT_DC9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container_title, LAYOUT_ACTIVITYCONTAINERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_bar, LAYOUT_LAYOUTAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_embed, LAYOUT_WEBEMBED);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_DC9: {
          if ("layout/dc9_0".equals(tag)) {
            return new FragmentHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dc9 is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCONTAINERTITLE: {
          if ("layout/activity_container_title_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container_title is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTAPPBAR: {
          if ("layout/layout_app_bar_0".equals(tag)) {
            return new AppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_bar is invalid. Received: " + tag);
        }
        case LAYOUT_WEBEMBED: {
          if ("layout/web_embed_0".equals(tag)) {
            return new ActivityHostImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_embed is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/dc9_0":
        return R.layout.dc9;
      case "layout/activity_container_title_0":
        return R.layout.activity_container_title;
      case "layout/layout_app_bar_0":
        return R.layout.layout_app_bar;
      case "layout/web_embed_0":
        return R.layout.web_embed;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
