package app.binding2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.text.StringDecryptor;
import app.binding.base.BaseBinderMapper;
import app.binding.extra.ExtraDataBinderMapper;
import app.databinding.layout2.BindingMapper;
import app.databinding.generated.GeneratedDataBinderMapper;
import app.adapt.LayoutDataBinderMapper;
import app.module.service.api.ModuleDataBinderMapper;
import app.lifecycle.loader.CoreDataBinderMapper;

public class AdInfo2 extends DataBinderMapper {
	private static final SparseIntArray layoutIds = new SparseIntArray(0);

	public static class BrIdNames {
		public static final SparseArray<String> names;

		static {
			SparseArray<String> sparseArray = new SparseArray<>(6);
			names = sparseArray;
			sparseArray.put(0, NativeDecoder.decodeString(new byte[]{}, 248));
			names.put(1, NativeDecoder.decodeString(new byte[]{}, 248));
			names.put(2, NativeDecoder.decodeString(new byte[]{}, 114));
			names.put(3, NativeDecoder.decodeString(new byte[]{}, 68));
			names.put(4, NativeDecoder.decodeString(new byte[]{}, 186));
			names.put(5, StringDecryptor.decryptString(new byte[]{}, 204));
		}

		private BrIdNames() {
		}
	}

	public static class LayoutIds {
		public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);

		private LayoutIds() {
		}
	}

	@Override
	public String convertBrIdToString(int i) {
		return BrIdNames.names.get(i);
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		ArrayList arrayList = new ArrayList(14);
		arrayList.add(new DataBinderMapperImpl());
		arrayList.add(new BindingMapper());
		arrayList.add(new BaseBinderMapper());
		arrayList.add(new ExtraDataBinderMapper());
		arrayList.add(new app.databinding.AppDataBinderMapper());
		arrayList.add(new GeneratedDataBinderMapper());
		arrayList.add(new CoreDataBinderMapper());
		arrayList.add(new LayoutDataBinderMapper());
		arrayList.add(new app.ui.mapper.AppDataBinderMapper());
		arrayList.add(new ModuleDataBinderMapper());
		arrayList.add(new app.databinding6.AppDataBinderMapper());
		arrayList.add(new app.databinding5.AppDataBinderMapper());
		arrayList.add(new app.binding.dependency.AppDataBinderMapper());
		arrayList.add(new app.databinding10.AppDataBinderMapper());
		return arrayList;
	}

	@Override
	public int getLayoutId(String key) {
		if (key == null) {
			return 0;
		}
		Integer num = LayoutIds.layoutIdMap.get(key);
		if (num != null) {
			return num.intValue();
		}
		return 0;
	}

	// Fails when a known layout's root view carries no binding tag
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
		if (layoutIds.get(i) > 0 && view.getTag() == null) {
			throw new RuntimeException(
					NativeDecoder.decodeString(new byte[]{}, 196));
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
		if (viewArr != null && viewArr.length != 0 && layoutIds.get(i) > 0 && viewArr[0].getTag() == null) {
			throw new RuntimeException(
					StringDecryptor.decryptString(new byte[]{}, 157));
		}
		return null;
	}
}
