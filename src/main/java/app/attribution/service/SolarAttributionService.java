package app.attribution.service;

import app.callback.AdCloseCallback;
import app.sdk.plugin.AttributionPlugin;

import com.welviza.solar.SolarEngineAdapter;
import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class SolarAttributionService implements AttributionPlugin {

    @Override
    public void setResultListener(final AdCloseCallback callback) {
        SolarEngineAdapter.setSolarAttributionResultListener(callback);
    }
}
