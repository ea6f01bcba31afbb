/*
 * Provides a lazily created shared MmkvInitializer and a static init that sets up MMKV once per
 * process, using the root directory as the "already done" marker.
 */
package app.databinding.router.api

import android.content.Context
import com.Oo.o.Oo.NativeDecoder
import app.databinding.router.api.contract.ServiceContract
import com.tencent.mmkv.MMKV

class MmkvInitializer : ServiceContract {
    private val mmkvHolder by lazy { MmkvHolder() }

    companion object {
        val instanceLazy: Lazy<MmkvInitializer> =
            lazy { MmkvInitializer() }

        init {
            NativeDecoder.decodeString(byteArrayOf(), 43)
        }

        // MMKV 尚未初始化时进行初始化
        @JvmStatic
        fun init(context: Context) {
            // A null or empty root dir means MMKV.initialize has not run yet, so repeated calls
            // skip it.
            if (MMKV.getRootDir().isNullOrEmpty()) MMKV.initialize(context)
        }
    }
}
