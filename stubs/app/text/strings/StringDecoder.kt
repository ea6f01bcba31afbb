package app.text.strings

/** Stand-in for one of the app's string hiders under another name: it decodes nothing; each hidden string reads as a placeholder token, its accessor's name. */
object StringDecoder {
    fun availableText() = "availableText"
    fun complexCountKey() = "complexCountKey"
    fun debugModeText() = "debugModeText"
    fun decodeString69() = "decodeString69"
    fun decodeText332() = "decodeText332"
    fun decodeText41() = "decodeText41"
    fun detailCountKey() = "detailCountKey"
    fun errorText() = "errorText"
    fun nextRunText() = "nextRunText"
    fun reportStepKey() = "reportStepKey"
    fun reportTimeKey() = "reportTimeKey"
    fun reportWorkerTag() = "reportWorkerTag"
    fun sizeCountKey() = "sizeCountKey"
    fun startWorkText() = "startWorkText"
    fun statusCountKey() = "statusCountKey"
    fun statusFlowKey() = "statusFlowKey"
    fun supportedText() = "supportedText"
    fun valueCountKey() = "valueCountKey"
    fun decodeText28() = "decodeText28"
    fun getText4() = "getText4"
}
