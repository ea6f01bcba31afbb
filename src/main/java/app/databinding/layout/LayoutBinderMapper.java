package app.databinding.layout;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
  public static final SparseIntArray layoutCodes;

  static {
    layoutCodes=new SparseIntArray(3);
    layoutCodes.put(R.layout.oa_,1);
    layoutCodes.put(R.layout.xnp,2);
    layoutCodes.put(R.layout.wvw,3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result=new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.databinding.mapper.ModuleDataBinderMapper());
    result.add(new app.binding.mapperThree.MapperThree());
    result.add(new app.binding.mapperOne.MapperOne());
    result.add(new app.binding.mapperTwo.MapperTwo());
    result.add(new app.binding.base.BaseBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[]{  }, 238));
      }
      switch(localizedLayoutId) {
        case  1: {
          if(NativeDecoder.decodeString(new byte[]{  }, 43).equals(tag)) {
            return new app.databinding.layouts.OaLinearLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{  }, 49) + tag);
        }
        case  2: {
          if(NativeDecoder.decodeString(new byte[]{  }, 154).equals(tag)) {
            return new app.databinding.layouts.ConstraintSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{  }, 43) + tag);
        }
        case  3: {
          if(StringDecryptor.decryptString(new byte[]{  }, 75).equals(tag)) {
            return new app.databinding.layouts.ConstraintImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{  }, 171) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[]{  }, 25));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutBinderIdMap.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = LayoutBinderBrNames.brIdNames.get(localId);
    return tmpVal;
  }

  public static class LayoutBinderBrNames {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, StringDecryptor.decryptString(new byte[]{  }, 53));
    }
  }

  public static class LayoutBinderIdMap {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(3);

    static {
      layoutIdsByName.put(StringDecryptor.decryptString(new byte[]{  }, 52), R.layout.oa_);
      layoutIdsByName.put(NativeDecoder.decodeString(new byte[]{  }, 31), R.layout.xnp);
      layoutIdsByName.put(StringDecryptor.decryptString(new byte[]{  }, 17), R.layout.wvw);
    }
  }
}
