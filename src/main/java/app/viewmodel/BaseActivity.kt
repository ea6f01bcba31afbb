package app.viewmodel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's view-model activities: on create it runs its steps in order: the content, the request the activity
 * was started with (it may use the binding), the listeners, the data, the window (it reads the request), then
 * [onContentReady].
 */
abstract class BaseActivity : AppCompatActivity() {

    open fun setupWindow() {}

    open fun readRequest(savedInstanceState: Bundle?) {}

    /** Sets the content view. */
    abstract fun onCreate()

    open fun setupListeners() {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun onContentReady() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate()
        readRequest(savedInstanceState)
        setupListeners()
        initData(savedInstanceState)
        setupWindow()
        onContentReady()
    }
}
