/*
 * Hosts a single fragment under a titled screen that is configured from the launching intent.
 * onCreate reads a title, a tint colour and a background colour from the extras, then adds the
 * fragment returned by createFragment for a string extra, or calls popBackOrFinish if none comes
 * back. The two register methods attach LifecycleTracker listeners that forward selected events to
 * a callback.
 */
package com.lorvalor

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.common.text.StringDecryptor
import app.core.container.page.databinding.ContainerBinding
import app.runtime.FragmentUtils.createFragment
import app.lifecycle.loader.DefaultLogger
import app.lifecycle.tracking.LifecycleTracker
import app.task.model.TaskRequest
import app.ui.mapper.BindingMarker
import app.ui.base4.BaseBindingActivity
import app.ui.base4.ReactiveViewModel
import com.rkwh.ztztzs.R
import com.qq.e.base.IBase
import com.Oo.o.Oo.NativeDecoder

class ContainerActivity: BaseBindingActivity<ContainerBinding, ReactiveViewModel>(), IBase, BindingMarker {
    companion object{
        @JvmField
        val keyOne = StringDecryptor.decryptString(byteArrayOf(),57)
        @JvmField
        val keyTwo = NativeDecoder.decodeString(byteArrayOf(),136)
        @JvmField
       val keyThree =  StringDecryptor.decryptString(byteArrayOf(),29)
        @JvmField
       val keyFour = NativeDecoder.decodeString(byteArrayOf(),79)
        @JvmField
       val keyFive = NativeDecoder.decodeString(byteArrayOf(),36)
    }
    /**
     * Registers this activity with LifecycleTracker under a tag from NativeDecoder, wrapping
     * callback in a DefaultLogger subclass.
     */
    private fun registerShowListener(callback: () -> Unit) {
        val adTagId =NativeDecoder.decodeString(byteArrayOf(),224)
        // Either tracked event runs the callback after the default handling.
        LifecycleTracker.lazy.trackSimple(this@ContainerActivity, adTagId, object : DefaultLogger() {
            override fun logEventThree(task: TaskRequest) {
                super.logEventThree(task)
                callback()
            }

            override fun logEventEleven(task: TaskRequest) {
                super.logEventEleven(task)
                callback()
            }

        }
        )
    }

    /**
     * Same shape as registerShowListener, but the tag comes from StringDecryptor with a different
     * argument.
     */
    private fun registerHideListener(callback: () -> Unit) {
        val adTagId =StringDecryptor.decryptString(byteArrayOf(),164)
        LifecycleTracker.lazy.trackSimple(this@ContainerActivity, adTagId, object : DefaultLogger() {
            override fun logEventThree(task: TaskRequest) {
                super.logEventThree(task)
                callback()
            }

            override fun logEventEleven(task: TaskRequest) {
                super.logEventEleven(task)
                callback()
            }

        }
        )
    }
    /**
     * Fallback when no fragment can be created: it undoes the last back-stack entry if there is
     * one, otherwise it closes the activity.
     */
    private  fun popBackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()

        } else {
            finish()
        }
    }
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key or a missing extras bundle both give an empty title.
        binding.titleText.text = intent.extras?.getString(StringDecryptor.decryptString(byteArrayOf(),144), "") ?: ""
        // Defaults to white when the key is absent, and the same colour tints both the title and
        // the back arrow; nothing changes if the intent has no extras.
        intent.extras?.getInt(StringDecryptor.decryptString(byteArrayOf(),109), Color.WHITE)
            ?.let {
                binding.titleText.setTextColor(it)
                binding.backButton.imageTintList = ColorStateList.valueOf(it)
            }
        // Colours the first child of the activity's content view.
        intent.extras?.getInt(StringDecryptor.decryptString(byteArrayOf(),28), getColor(R.color.container_background))
            ?.let { color ->
                (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.setBackgroundColor(color)
            }
        binding.backButton.setOnClickListener { onBackPressed() }

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // The !! throws if the intent lacks this extra, and a null result from createFragment
            // falls through to popBackOrFinish.
            createFragment(this, intent.getStringExtra(StringDecryptor.decryptString(byteArrayOf(),31))!!)
                ?.let {
                    supportFragmentManager
                        .beginTransaction()
                        .add(R.id.fragment_container, it)
                        .commit()
                }
                ?: run {
                    popBackOrFinish()
                }
        }
    }

}
