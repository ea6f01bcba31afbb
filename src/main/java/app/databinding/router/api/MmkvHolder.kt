/*
 * Holds a multi-process MMKV store whose ID comes from StringDecryptor, opened lazily on first
 * access.
 */
package app.databinding.router.api

import app.common.text.StringDecryptor
import app.databinding.router.api.contract.ServiceContract
import com.tencent.mmkv.MMKV

class MmkvHolder : ServiceContract {
    // 多进程模式的 MMKV 实例，首次使用时创建
    private val mmkv by lazy {
        // MMKV must already be initialized, as MmkvInitializer.init does, before this runs.
        MMKV.mmkvWithID(
            StringDecryptor.decryptString(byteArrayOf(), 138),
            MMKV.MULTI_PROCESS_MODE
        )
    }

    companion object {
        init {
            StringDecryptor.decryptString(byteArrayOf(), 148)
        }
    }
}
