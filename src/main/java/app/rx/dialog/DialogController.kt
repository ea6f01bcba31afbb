/*
 * Supplies Int results through AppComponent and answers 0 when the requested tag is already shown.
 */
package app.rx.dialog

import androidx.lifecycle.LifecycleOwner

class DialogController : AppComponent<Int> {
    constructor()

    constructor(lifecycleOwner: LifecycleOwner) : super(lifecycleOwner)

    override fun defaultResult(): Int = 0
}
