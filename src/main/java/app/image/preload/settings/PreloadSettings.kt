/*
 * Provides an AppLogger singleton whose tag NativeDecoder.decode computes on every getTag call.
 */
package app.image.preload.settings

import app.logging.android.AppLogger
import com.Oo.o.Oo.NativeDecoder

public object PreloadSettings : AppLogger() {
  public override fun getTag(): String = NativeDecoder.decode(byteArrayOf(), 131)
}
