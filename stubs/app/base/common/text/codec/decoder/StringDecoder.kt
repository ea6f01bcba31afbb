package app.base.common.text.codec.decoder

/** Stand-in for one of the app's string hiders under another name: it decodes nothing; each hidden string reads as a placeholder token, its accessor's name. */
object StringDecoder {
    fun decodeString63() = "decodeString63"
}
