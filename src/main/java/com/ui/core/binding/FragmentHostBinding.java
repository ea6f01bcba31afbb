package com.ui.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class FragmentHostBinding extends ViewDataBinding {

  protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHostBinding>inflateInternal(inflater, R.layout.dc9, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHostBinding bind(@NonNull View view) {
    return (FragmentHostBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dc9);
  }
}
