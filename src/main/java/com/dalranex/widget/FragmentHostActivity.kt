/*
 * Hosts one fragment chosen by a string extra on the launching intent. On first creation it reads
 * that extra, turns it into a fragment through createFragment and hands it to
 * AppManager.addFragment. When the extra or the fragment is missing, it pops the back stack or
 * finishes. A private helper registers a logger with LifecycleTracker that runs a given action
 * from either of two callbacks.
 */
package com.dalranex.widget

import android.os.Bundle
import com.ui.core.binding.FragmentHostBinding
import app.common.text.StringDecryptor
import app.holder.AppManager
import app.lifecycle.loader.DefaultLogger
import app.lifecycle.tracking.LifecycleTracker
import app.task.model.TaskRequest
import app.ui.base4.BaseBindingActivity
import app.ui.base4.ReactiveViewModel
import app.ui.mapper.BindingMarker
import app.runtime.FragmentUtils.createFragment
import com.Oo.o.Oo.NativeDecoder
import com.qq.e.base.IBase

class FragmentHostActivity : BaseBindingActivity<FragmentHostBinding,ReactiveViewModel>(), IBase,
    BindingMarker {

    companion object{
        @JvmField
        val primaryKey = StringDecryptor.decode(byteArrayOf(), 55)

        @JvmField
        val secondaryKey = StringDecryptor.decode(byteArrayOf(), 144)


    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The action runs after the superclass handler in both logEventThree and logEventEleven, so it
     * runs twice if both callbacks fire.
     */
    private fun runOnTransitionEnd(function : () -> Unit) {
        LifecycleTracker.lazy
            .trackSimple(
                this, NativeDecoder.decode(
                    byteArrayOf(), 208
                ),
                object : DefaultLogger() {

                    override fun logEventThree(config: TaskRequest) {
                        super.logEventThree(config)
                        function()
                    }

                    override fun logEventEleven(env: TaskRequest) {
                        super.logEventEleven(env)
                        function()
                    }
                }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is skipped on recreation, because the fragment manager restores its own fragments
        // and adding one again would stack a duplicate.
        if (savedInstanceState == null) {
            val tag = intent.getStringExtra(
                StringDecryptor.decode(byteArrayOf(), 0)
            )
            val frag = tag?.let { createFragment(this, it) }
            if (frag != null) {
                AppManager.addFragment(this, frag)
            } else {
                popFragmentOrFinish()
            }
        }
    }

    /**
     * With one or more back stack entries, one entry is popped and the activity stays open; with
     * zero entries, the activity closes.
     */
    private fun popFragmentOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0)
            supportFragmentManager.popBackStack()
        else finish()
    }
}
