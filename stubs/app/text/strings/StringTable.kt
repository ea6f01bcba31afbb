package app.text.strings

/** Stand-in for one of the app's string hiders under another name: it decodes nothing; each hidden string reads as a placeholder token, its accessor's name. */
object StringTable {
    fun primaryName() = "primaryName"
    fun secondaryName() = "secondaryName"
    fun tertiaryName() = "tertiaryName"
    fun markerFileName() = "markerFileName"
}
