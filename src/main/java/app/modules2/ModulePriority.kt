package app.modules2

/** The order in which [ModuleManager] runs the initializers: a higher value runs first. */
enum class ModulePriority(private val value: Int) {
    High(3),
    Init(2),
    Default(1),
    Low(0);

    fun priority(): Int = value
}
