package com.kwad.components.core.cache;

import static org.junit.Assert.assertEquals;

import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheRecordTest {
    private static AdTemplate ad(long id, int ecpm) {
        AdInfo info = new AdInfo();
        info.adBaseInfo = new AdInfo.AdBaseInfo();
        info.adBaseInfo.mABParams = new ABParams();
        info.adBaseInfo.creativeId = id;
        info.adBaseInfo.ecpm = ecpm;
        AdTemplate template = new AdTemplate();
        template.adInfoList = Collections.singletonList(info);
        return template;
    }

    @Test
    public void cachedAdsSortByEcpmThenByTheirPlaceInTheResponse() {
        List<AdTemplate> ads = Arrays.asList(ad(1, 5), ad(2, 9), ad(3, 5));
        AdResultData result = new AdResultData(null, new SceneImpl(), ads);
        List<CacheRecord> records = CacheRecord.createRecords(AdCacheConfig.fromTemplate(ads.get(0)), result);
        Collections.sort(records);
        List<String> ids = new ArrayList<>();
        for (CacheRecord record : records) {
            ids.add(record.getAdId());
        }
        assertEquals(Arrays.asList("2", "1", "3"), ids);
    }
}
