package com.app.startup3

import android.app.Application
import android.content.Context
import com.Oo.o.Oo.NativeDecoder
import app.binding.mapper.WallpaperController
import app.binding.mapper2.DrawableProvider
import app.common.text.StringDecryptor
import app.databinding.cache.MetaDataReader
import app.databinding10.RouterHelper
import app.launch.AppBootstrap
import app.modules2.Initializer
import app.promo.host.PromoManager
import com.app.wallpaper.popup.bitmap.BitmapPopupHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StartupInitializer : Initializer {

    override fun onLowMemory(application: Application) {
        // no-op
    }

    override fun onInit(application: Application, isMainProcess: Boolean) {
        if (!isMainProcess) return
        WallpaperController.initialize(application)

        val entity =
            RouterHelper.navigate(NativeDecoder.decodeString(byteArrayOf(), 138)) as DrawableProvider?
        if (entity != null) {
            val placeholder = MetaDataReader.readMetaData(
                WallpaperController.getApplicationContext(),
                NativeDecoder.decodeString(byteArrayOf(), 179),
                NativeDecoder.decodeString(byteArrayOf(), 98)
            )
                ?: StringDecryptor.decryptString(byteArrayOf(), 248)
            BitmapPopupHelper.putEntry(
                BitmapPopupHelper.Key.TEXT,
                entity.iconDrawable,
                placeholder
            )
            BitmapPopupHelper.putEntry(
                BitmapPopupHelper.Key.ICON,
                entity.activeIcon,
                StringDecryptor.decryptString(byteArrayOf(), 92)
            )
        }

        AppBootstrap.getInstance().getAgreementStatus().observeForever(::onLoginStateChanged)
    }

    override fun onAttach(
        application: Application,
        context: Context,
        isMainProcess: Boolean
    ) {
        // no-op
    }

    override fun onTrimMemory(application: Application, maxLength: Int) {
        // no-op
    }

    override fun onTerminate(application: Application) {
        // no-op
    }

    override fun getPriority(): Int = 1

    companion object {
        private val logTag = StringDecryptor.decryptString(byteArrayOf(), 157)

        private fun onLoginStateChanged(event: Boolean?) {
            PromoManager.instance.setLogLevel(0)
            if (PromoManager.instance.isReady()) {
                PromoManager.instance.addBaseCallback { url, status ->
                    if (status == 0) {
                        val expFlags = PromoManager.instance
                            .decryptConfig(NativeDecoder.decodeString(byteArrayOf(), 72))
                        if (expFlags.length > 0) {
                            val keys = Gson().fromJson<List<String>>(
                                expFlags,
                                object : TypeToken<List<String>>() {}.type
                            ).toMutableList()
                            keys.forEach { key ->
                                BitmapPopupHelper.addEntry(
                                    WallpaperController.getApplicationContext(),
                                    BitmapPopupHelper.Key.TEXT,
                                    key
                                )
                            }
                        } else {
                            val unwrapNode =
                                PromoManager.instance.decryptConfig(
                                    NativeDecoder.decodeString(
                                        byteArrayOf(),
                                        16
                                    )
                                )
                            if (unwrapNode.length > 0) {
                                BitmapPopupHelper.addEntry(
                                    WallpaperController.getApplicationContext(),
                                    BitmapPopupHelper.Key.TEXT,
                                    unwrapNode
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
