package com.kwad.components.ad.reward;

import com.kwad.components.core.webview.tachikoma.callback.TachikomaWebConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model RewardDialogHost: the plain fields its JSON parser reads and writes. The live
 * dialog also reads an icon URL, content texts and a video detail from the title info, which its parser does not
 * fill. */
public class RewardDialogHost extends BaseResponseModel {

    public static class RewardTitleInfo extends BaseResponseModel {
        public String agreeText;
        public String closeText;
        public String extra;
        public String hint;
        public String leftText;
        public String rightText;
        public int style;
        public String subtitle;
        public String tip;
        public String title;
        public String iconUrl;
        public String content;
        public String contentText;
        public String videoDetail;

        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getContent() {
            return content;
        }

        public String getContentText() {
            return contentText;
        }
    }

    /** What a reward dialog shows: its title and style. */
    public static class DialogConfig {
        public String title;
        public int style;

        public int getStyle() {
            return style;
        }
    }

    /** Told as a reward dialog shows, is closed, cancelled or dismissed, and when its button or an area is clicked. */
    public abstract static class DialogListener {
        public void onDialogShow() {
        }

        public void onDialogClose() {
        }

        public void onDialogCancel() {
        }

        public void onMainButtonClick() {
        }

        public void onAreaClick(int itemType, int clickType) {
        }

        public void onDismiss(boolean result) {
        }
    }

    public static DialogConfig createDialog(RewardPresenter rewardPresenter, String title) {
        DialogConfig config = new DialogConfig();
        config.title = title;
        return config;
    }

    /** A reward dialog's TK content callback that also reports a click on an item of the dialog. */
    public abstract static class DialogCallback implements TachikomaWebConfig {
        @Override
        public void onDialogShown() {
        }

        @Override
        public void onDialogDismissed() {
        }

        public void reportClick(int itemType, int clickType) {
        }
    }
}
