package app.crypto.strings

/** Stand-in for one of the app's string hiders under another name: it decodes nothing; each hidden string reads as a placeholder token, its accessor's name. */
object StringTable {
    object StringConstantsC {
        const val reportValue = "reportValue"
    }

    object StringConstantsD {
        const val createdAt = "createdAt"
        const val text002 = "text002"
    }
}
