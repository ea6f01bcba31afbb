package app.base.lib.text.strings

/** Stand-in for one of the app's string hiders under another name: it decodes nothing; each hidden string reads as a placeholder token, its accessor's name. */
object StringDecoder {
    fun decodeText4() = "decodeText4"
    fun getDecodedString02() = "getDecodedString02"
}
