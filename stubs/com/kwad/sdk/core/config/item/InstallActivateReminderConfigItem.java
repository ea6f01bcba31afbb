package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model InstallActivateReminderConfigItem: the plain fields its JSON parser reads and writes. */
public class InstallActivateReminderConfigItem extends BaseResponseModel {

    public static class InstallActivateReminderConfig extends BaseResponseModel {
        public int noticeAppearTime;
        public int noticeContinueTime;
        public int noticeTotalCount;
        public int perAppNoticeCount;
    }
}
