/*
 * Supplies a configuration map with one entry, the label from ConfigValues.instance mapped to
 * false, offered through the ConfigProvider interface.
 */
package app.ad.service;

import com.didi.drouter.annotation.Service;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.config.ConfigProvider;
import app.config.ConfigValues;

@Service(cache = 0, function = ConfigProvider.class)
public final class DefaultConfigService implements ConfigProvider {

    @Override
    public Map<String, Object> getConfig() {
        // hashMapOf builds a new map on each call, so each caller gets its own copy.
        return MapsKt.hashMapOf(TuplesKt.to(ConfigValues.instance.getLabel(), Boolean.FALSE));
    }

}
