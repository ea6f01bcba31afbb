/*
 * Dialog result source whose fallback result, for an already showing tag, is 0.
 */
package app.dialog.result

import androidx.lifecycle.LifecycleOwner

internal class ZeroResultDialog : DialogResultSource<Int>{

    override fun getResult(): Int = 0

    public constructor():super()

    public constructor(owner:LifecycleOwner):super(
        owner
    )
}
