package app.binding.service;

import androidx.lifecycle.MutableLiveData;

import com.didi.drouter.annotation.Service;

import app.markers.second.ModuleMarkerB;

@Service(
        cache = 2,
        function = ModuleMarkerB.class
)
public final class BindingServiceImpl implements ModuleMarkerB {

    public BindingServiceImpl() {
        // the instances are created and dropped; nothing keeps a reference to them
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
