/*
 * Helpers that build and unwrap Option values and fall back to defaults for null or blank text;
 * someIf and noneIf call their provider only on the branch that makes an ObjectHolder.
 */
package app.ui.binding.value

/** 安全的Option创建函数 */
fun <T : Any> someIf(condition: Boolean, provider: () -> T): Option<T> =
        when (condition) {
            true -> ObjectHolder(provider())
            false -> EmptyValue
        }

/** 字符串null检查工具 若值为null或空白时返回指定的默认值 */
fun String?.orDefault(default: String = ""): String = if (this.isNullOrBlank()) default else this

/** Option解包工具 ObjectHolder返回value,EmptyValue返回provider调用结果 */
fun <T> Option<T>.unwrapOr(provider: () -> T): T =
        when (this) {
            is ObjectHolder -> value
            EmptyValue -> provider()
        }

/**
 * Null, empty or whitespace-only input such as "  " yields default; any other text is converted
 * with toString.
 */
fun CharSequence?.orDefault(default: String = ""): String =
        this?.takeIf { it.isNotBlank() }?.toString() ?: default

inline fun <T : Any> noneIf(condition: Boolean, provider: () -> T): Option<T> =
        when (condition) {
            true -> EmptyValue
            false -> ObjectHolder(provider())
        }

inline fun <I : Any> ifMatches(value: I?, predicate: (I) -> Boolean, action: (I) -> Unit) {
    if (value != null && predicate(value)) action(value)
}

@JvmName("ifMatchesOn")
inline fun <I : Any> I?.ifMatches(predicate: (I) -> Boolean, action: I.(I) -> Unit) {
    // The receiver is passed both as the lambda receiver and as its argument, so action can use
    // this or it.
    if (this != null && predicate(this)) action(this, this)
}
