/*
 * Defers a Glide load until layout: setImageUrl only stores a pending URL, and onLayout issues the
 * request and then clears it, so each URL set is loaded once. imageType picks either a plain
 * bitmap load or an unanimated centre-cropped load.
 */
package com.dalranex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class RemoteImageView extends AppCompatImageView {
   /**
    * Compared against imageType, which starts at 0, so the centreCrop branch is used unless
    * setImageType(1) is called.
    */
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
         RequestBuilder builder;
         if (this.imageType == defaultImageType) {
            builder = Glide.with(this).asBitmap().load(this.imageUrl);
         } else {
            builder = (RequestBuilder) ((RequestBuilder) Glide.with(this).load(this.imageUrl).dontAnimate()).centerCrop();
         }

         builder.into(this);
         // Clearing the URL stops later layout passes from reissuing the request; calling
         // setImageUrl again, even with the same URL, arms another load.
         this.imageUrl = null;
      }

   }

   @Override
   public void onWindowVisibilityChanged(int visibility) {
      super.onWindowVisibilityChanged(visibility);
   }

   /**
    * Only affects the next pending load; an image already loaded is not reloaded.
    */
   public void setImageType(int type) {
      this.imageType = type;
   }

   public void setImageUrl(String url) {
      this.imageUrl = url;
   }
}
