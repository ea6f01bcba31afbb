package com.dalranex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import oOoooO0.ooO0O000.o0O0oo.oO00OOO0_2;
import oOoooO0.ooO0O000.o0O0oo.oOoooO0_2;

public class RemoteImageView extends AppCompatImageView {
   public int defaultImageType = 1;
   public int imageType;
   public String imageUrl;

   public RemoteImageView(Context context) {
      super(context);
   }

   public RemoteImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public RemoteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public void onLayout(boolean change, int left, int top, int right, int bottom) {
      super.onLayout(change, left, top, right, bottom);
      if (this.imageUrl != null) {
         // 按图片类型选择不同的加载方式，加载完成后清空待加载地址
         oO00OOO0_2 builder;
         if (this.imageType == defaultImageType) {
            builder = oOoooO0_2.ooOOoO0(this).oo0o0o().oO0oooO0(this.imageUrl);
         } else {
            builder = (oO00OOO0_2) ((oO00OOO0_2) oOoooO0_2.ooOOoO0(this).oO0oooO0(this.imageUrl).o0o0O()).ooOOooOo();
         }

         builder.oO0oOo(this);
         this.imageUrl = null;
      }

   }

   @Override
   public void onWindowVisibilityChanged(int visibility) {
      super.onWindowVisibilityChanged(visibility);
   }

   public void setImageType(int type) {
      this.imageType = type;
   }

   public void setImageUrl(String url) {
      this.imageUrl = url;
   }
}
