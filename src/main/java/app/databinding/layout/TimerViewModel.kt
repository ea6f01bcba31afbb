package app.databinding.layout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimerViewModel : BaseViewModel() {

    private var elapsedMillis = 0
    val elapsedLiveData = MutableLiveData<Int>()
    private var state = 1

    // Toggles the state between 0 and 1 every 6 seconds for one minute, then posts 2.
    fun startCountdown() {
        viewModelScope.launch(Dispatchers.IO) {
            val endTimeMillis = 1 * 60 * 1000
            while (elapsedMillis < endTimeMillis) {
                if (state == 0) {
                    state = 1
                } else {
                    state = 0
                }
                elapsedLiveData.postValue(state)
                delay(6000)
                elapsedMillis += 6000
            }
            state = 2
            elapsedLiveData.postValue(state)

        }
    }

    fun isFinished(): Boolean = state == 2

}
