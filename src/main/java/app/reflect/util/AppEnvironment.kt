package app.reflect.util

import app.common.text.StringDecryptor
import app.signing.ShellExecutor
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder
import java.util.Locale

object AppEnvironment {

    val appPackageName: String
        get() {
            return try {
                val packageManager = AppContext.getApplication()
                        .packageManager
                Reflector.setTargetClass(packageManager.javaClass)
                    .call<Any>(
                        packageManager,
                        NativeDecoder.decodeString(byteArrayOf(), 190),
                        AppContext.getApplication().packageName
                    ) as? String ?: ""
            } catch (e: Exception) {
                ""
            }
        }

    val isChineseLocale: Boolean
        get() {
            val raw: String = ShellExecutor
                .execute(NativeDecoder.decodeString(byteArrayOf(), 128))
                .lowercase(Locale.getDefault())

            return raw == StringDecryptor.decryptString(
                byteArrayOf(), 120
            ) || raw == NativeDecoder.decodeString(
                byteArrayOf(),
                54
            )
        }
}
