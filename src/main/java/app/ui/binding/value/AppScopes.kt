/*
 * Three shared coroutine scopes for the IO, Default and Main dispatchers; each SupervisorJob keeps
 * one failed child from cancelling the rest.
 */
package app.ui.binding.value

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// 应用基础异步任务作用域
val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
val defaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
