/*
 * Shows container content under a toolbar. onPrepare inflates the layout, makes the window
 * immersive and wires the navigation icon to back handling. getContainerId gives
 * OpenContainerActivity the inner container's id, and both setTitle overloads copy the activity
 * title onto the toolbar.
 */
package com.lorvalor.title

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.core.open.databinding.TitleBinding
import app.device.system.WindowUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.rkwh.ztztzs.R
import com.garrilio.OpenContainerActivity

@Route(path = "/open/activity/container_title")
class TitleContainerActivity : OpenContainerActivity() {

    /**
     * Assigned in onPrepare, so getContainerId or setTitle throw if they are reached before then.
     */
    private lateinit var binding: TitleBinding

    override fun onPrepare(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_container_title)
        WindowUtils.setImmersiveWindow(window)
        binding.appBar.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun getContainerId(): Int {
        return binding.container.id
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.appBar.toolbar.title = title
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        binding.appBar.toolbar.setTitle(titleId)
    }
}
