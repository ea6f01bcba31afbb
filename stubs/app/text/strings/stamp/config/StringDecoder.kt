package app.text.strings.stamp.config

/** Stand-in for one of the app's string hiders under another name: it decodes nothing; each hidden string reads as a placeholder token, its accessor's name. */
object StringDecoder {
    fun prefix() = "prefix"
    fun suffix() = "suffix"
}
