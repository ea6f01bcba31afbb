package app.registry

import app.common.text.StringDecryptor

class Registry private constructor() {

    var enabled: Boolean = false

    companion object {
        private val lazyInstance = lazy { Registry() }

        @JvmField
        val label = StringDecryptor.decryptString(byteArrayOf(), 151)

        private fun resolve() = lazyInstance.value

        @JvmStatic
        fun getInstance() = resolve()
    }
}
