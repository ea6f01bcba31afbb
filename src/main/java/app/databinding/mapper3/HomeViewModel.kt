/*
 * Holds the AlmanacEntry LiveData that HomeFragment binds, plus a ServiceStub created on first
 * access.
 */
package app.databinding.mapper3

import androidx.lifecycle.MutableLiveData
import app.almanac.calendar.model.AlmanacEntry
import app.core.viewmodel.BaseViewModel
import app.route.stub.ServiceStub

class HomeViewModel : BaseViewModel() {
    val repository by lazy { ServiceStub() }
    val items = MutableLiveData<AlmanacEntry>()
}
