/*
 * Hosts a single fragment chosen by a type string from the launching intent. On first creation,
 * initViews builds the fragment with createFragment and shows it in the window's content view
 * through FragmentNavigator. If the type is missing or no fragment is produced, the screen closes
 * through popBackOrFinish.
 */
package com.ralvaren

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.text.StringDecryptor
import com.rkwh.ztztzs.R
import app.ui.base2.BaseActivity
import com.ui.core.binding.FragmentHostBinding
import app.runtime.FragmentUtils.createFragment
import app.core.ui.viewmodel.DetailViewModel
import app.device.system.FragmentNavigator

/**
 * Single-container fragment host.
 */
class FragmentHostActivity :
    BaseActivity<FragmentHostBinding, DetailViewModel>(R.layout.dc9) {

    companion object {
        init {
            // Decoded when the class is loaded; the results are not kept.
            StringDecryptor.decrypt(byteArrayOf(), 73)
            StringDecryptor.decrypt(byteArrayOf(), 176)
        }
    }

    /**
     * Pops the top back-stack entry if one exists and otherwise finishes the activity. At startup
     * the back stack is empty, so a failed launch just finishes.
     */
    fun popBackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun createViewModel(): DetailViewModel {
        return ViewModelProvider(this).get(DetailViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Skipped on recreation, so the fragment manager's restored fragment is not added a second
        // time.
        if (savedInstanceState != null) return

        val type = intent.getStringExtra(StringDecryptor.decrypt(byteArrayOf(), 109))
        val fragment: Fragment? = type?.let { createFragment(this, it) }

        if (fragment == null) {
            popBackOrFinish()
            return
        }

        FragmentNavigator.show(
            fragmentManager = supportFragmentManager,
            fragment = fragment,
            containerId = getContainerId(),
        )
    }

    /**
     * Uses the framework's root content view id, so the fragment is placed in the window's
     * top-level content container.
     */
    fun getContainerId(): Int {
        return android.R.id.content
    }
}
