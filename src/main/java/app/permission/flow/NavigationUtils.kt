/*
 * Context extensions that build a route through Router, attach one string extra under a fixed key
 * and navigate using the receiver. The six wrappers differ only in their fixed target route. Their
 * `path` argument becomes the extra's value, not the route.
 */
package app.permission.flow

import android.content.Context
import app.common.text.StringDecryptor
import app.router.Router
import com.alibaba.android.arouter.facade.Postcard
import com.Oo.o.Oo.NativeDecoder

/**
 * 路由跳转工具：跳转到固定目标并携带一个字符串参数，
 * 带配置的版本在跳转前可对 Postcard 做额外设置。
 */
fun Context.navigateTo(path: String) {
    navigateWithExtra(NativeDecoder.decode(byteArrayOf(), 75), path)
}

fun Context.navigateToRoute(path: String) {
    navigateWithExtra(StringDecryptor.decryptString(byteArrayOf(), 54), path)
}

fun Context.navigateToPath(path: String) {
    navigateWithExtra(NativeDecoder.decode(byteArrayOf(), 175), path)
}

/**
 * 跳转到 target，并携带字符串参数 value。
 */
fun Context.navigateWithExtra(target: String, value: String) {
    // The same value is sent under a fixed extra key whichever wrapper calls this.
    Router
        .getInstance()
        .build(target)
        .withString(NativeDecoder.decode(byteArrayOf(), 51), value)
        .navigation(this)
}

fun Context.navigateWithConfig(path: String, config: Postcard.() -> Unit) {
    navigateWithExtraAndConfig(NativeDecoder.decode(byteArrayOf(), 65), path, config)
}

fun Context.navigateToRouteWithConfig(path: String, config: Postcard.() -> Unit) {
    navigateWithExtraAndConfig(StringDecryptor.decryptString(byteArrayOf(), 119), path, config)
}

fun Context.navigateToPathWithConfig(path: String, config: Postcard.() -> Unit) {
    navigateWithExtraAndConfig(NativeDecoder.decode(byteArrayOf(), 126), path, config)
}

/**
 * 跳转到 target 并携带字符串参数 value，跳转前先用 config 配置 Postcard。
 */
fun Context.navigateWithExtraAndConfig(
    target: String,
    value: String,
    config: Postcard.() -> Unit
) {
    // config runs after withString, so it can add extras, or overwrite that one, before
    // navigation(this) is called.
    Router
        .getInstance()
        .build(target)
        .withString(StringDecryptor.decryptString(byteArrayOf(), 87), value)
        .apply(config)
        .navigation(this)
}
