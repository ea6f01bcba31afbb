package app.ui.binding.value

/** 可选值的密封类型,持有可选数据 */
sealed class Option<out T>
