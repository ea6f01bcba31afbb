package app.service.monitor

import androidx.appcompat.app.AppCompatActivity

/**
 * An activity whose active state can be switched off while something shown over it holds it (the prompt dialog
 * sets it inactive when its request pauses); [isActive] reads the state.
 */
abstract class TrackableActivity<T> : AppCompatActivity() {

    private var active: Boolean = true

    val isActive: Boolean
        get() = active

    fun setActive(active: Boolean) {
        this.active = active
    }
}
