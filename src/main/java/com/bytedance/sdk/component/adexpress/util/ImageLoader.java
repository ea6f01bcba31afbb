/*
 * Decodes raw image bytes and sets them on an ImageView, choosing a decoder from the bytes
 * themselves. loadImage hands the bytes straight to a GifView; otherwise it reads the file-type
 * header, sending one header type to setDrawableFromBytes, bytes that isAnimatedWebp accepts to
 * setAnimatedDrawable, and the rest to the bitmap decoder. Decoding runs on the calling thread,
 * and each path posts only the final setImage call to the main handler.
 */
package com.bytedance.sdk.component.adexpress.util;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.adsdk.media.drawable.ConfigEntry;
import com.bytedance.sdk.component.adexpress.widget.GifView;
import com.bytedance.sdk.component.imageloader.core.decode.BitmapDecoder;
import com.bytedance.sdk.component.utils.FileTypeUtils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.Oo.o.Oo.NativeDecoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import app.common.text.StringDecryptor;

public class ImageLoader {

  /**
   * Compared against the bytes at offset + 12 by isAnimatedWebp; toBytes yields a one-byte array
   * instead if the charset is unsupported.
   */
  private static final byte[] webpMarker = toBytes(NativeDecoder.decodeString(new byte[] {}, 15));

  private static void setDrawableFromBytes(
      final ImageView imageView, byte[] bytes, int width, int height) {
    // Bytes that isValidImageData rejects, whether null, empty or unsupported by ImageFormat, fall
    // back to the bitmap path instead of ConfigEntry.
    if (isValidImageData(bytes)) {
      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      ConfigEntry drawable = ConfigEntry.fromBuffer(buffer);
      HandlerUtils.getMainHandler().post(new Runnable() {
        @Override
        public void run() {
          imageView.setImageDrawable(drawable);
        }
      });
    } else {
      setBitmapFromBytes(imageView, bytes, width, height);
    }
  }

  private static void setBitmapFromBytes(
      final ImageView imageView, byte[] bytes, int width, int height) {
    // RGB_565 uses two bytes per pixel and has no alpha channel, so transparent areas are not
    // kept.
    final Bitmap bitmap =
        new BitmapDecoder(
                width,
                height,
                imageView.getScaleType(),
                Bitmap.Config.RGB_565,
                width,
                height)
            .decode(bytes);

    // A null result, such as from undecodable bytes, leaves the view's current image in place.
    if (bitmap != null) {
      HandlerUtils.getMainHandler().post(new Runnable() {
        @Override
        public void run() {
          imageView.setImageBitmap(bitmap);
        }
      });
    }
  }

  public static void loadImage(
      ImageView imageView, byte[] bytes, int widthPx, int heightPx) {
    try {
      if (imageView instanceof GifView) {
        ((GifView) imageView).setImageBytes(bytes, false);
        return;
      }

      // copyOfRange pads with zeros when bytes is shorter than the header length and throws on
      // null bytes, which the catch below absorbs.
      byte[] headerBytes = Arrays.copyOfRange(bytes, 0, FileTypeUtils.getHeaderLength());
      String header = FileTypeUtils.getType(headerBytes);

      if (TextUtils.equals(StringDecryptor.decryptString(new byte[] {}, 245), header)) {
        setDrawableFromBytes(imageView, bytes, widthPx, heightPx);
      } else if (isAnimatedWebp(bytes, 0)) {
        setAnimatedDrawable(imageView, bytes, widthPx, heightPx);
      } else {
        setBitmapFromBytes(imageView, bytes, widthPx, heightPx);
      }
    } catch (Throwable throwable) {
      // Any failure in detection or decoding is dropped here, so the view keeps whatever image it
      // had.
      throwable.getMessage();
    }
  }

  private static byte[] toBytes(String str) {
    try {
      return str.getBytes(NativeDecoder.decodeString(new byte[] {}, 51));
    } catch (UnsupportedEncodingException e) {
      return new byte[1];
    }
  }

  public static boolean isValidImageData(byte[] bytes) {
    return bytes != null && bytes.length > 0 && ImageFormat.isSupported(bytes);
  }

  public static void setAnimatedDrawable(
      final ImageView imageView, byte[] bytes, int width, int height) {

    ByteBuffer buffer = ByteBuffer.wrap(bytes);
    // ImageDecoder and AnimatedImageDrawable exist from API 28; older devices get a single static
    // bitmap instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      ImageDecoder.Source source = ImageDecoder.createSource(buffer);
      try {
        final Drawable drawable = ImageDecoder.decodeDrawable(source);
        HandlerUtils.getMainHandler().post(new Runnable() {
          @Override
          public void run() {
            // Only an animated result is started; a still drawable from ImageDecoder is set as it
            // is.
            if (drawable instanceof AnimatedImageDrawable) {
              ((AnimatedImageDrawable) drawable).start();
            }
            imageView.setImageDrawable(drawable);
          }
        });
      } catch (IOException e) {
        Logger2.logException(e);
      }
    } else {
      setBitmapFromBytes(imageView, bytes, width, height);
    }
  }

  // Checks the marker at offset + 12 and the animation flag bit in the byte at offset + 20.
  public static boolean isAnimatedWebp(byte[] data, int offset) {
    try {
      boolean isWebp = matchBytesAt(data, offset + 12, webpMarker);
      // Guards the read at offset + 20; for example a 20-byte array with offset 0 gives 20 <= 20
      // and returns false.
      if (data.length <= offset + 20) {
        return false;
      }
      // For example a byte of 0x12 gives 0x12 & 2 == 2 and passes, while 0x10 gives 0 and fails.
      boolean isAnimated = (data[offset + 20] & 2) == 2;
      return isWebp && isAnimated;
    } catch (Throwable throwable) {
      Logger2.logException(throwable);
    }
    return false;
  }

  private static boolean matchBytesAt(byte[] src, int offset, byte[] pattern) {
    if (pattern == null || src == null) {
      return false;
    }

    // Bounds are checked up front so the loop never reads past src; a 4-byte pattern at offset 12
    // needs at least 16 bytes.
    if (pattern.length + offset > src.length) {
      return false;
    }

    for (int i = 0; i < pattern.length; i++) {
      if (src[offset + i] != pattern[i]) {
        return false;
      }
    }

    return true;
  }
}
