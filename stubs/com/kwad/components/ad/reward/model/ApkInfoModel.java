// Stand-in for the ad SDK's app / live card model (not in the sources): what such a card shows. The SDK builds it
// from ad data with code that is not in the sources, so here it holds the ad template (and whether tags show) and
// its texts, icon, tags, followers, corner style and download helper stay unset.
package com.kwad.components.ad.reward.model;

import com.kwad.components.ad.reward.livesubscribe.CardBindParams;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

public class ApkInfoModel {
    private final AdTemplate adTemplate;
    public String title;
    public String description;
    public String actionText;
    public String iconUrl;
    public List<String> tags;
    public boolean tagsHidden;
    public int cornerStyle;
    public ApkDownloadHelper convertHelper;
    public boolean hasFollowers;
    public String followerCount;
    public List<String> followerIcons;

    private ApkInfoModel(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public static ApkInfoModel from(AdTemplate adTemplate) {
        return new ApkInfoModel(adTemplate);
    }

    public static ApkInfoModel create(CardBindParams params, boolean showTags) {
        ApkInfoModel model = new ApkInfoModel(params.getAdTemplate());
        model.tagsHidden = !showTags;
        return model;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getActionText() {
        return actionText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isTagsHidden() {
        return tagsHidden;
    }

    public int getCornerStyle() {
        return cornerStyle;
    }

    public ApkDownloadHelper getConvertHelper() {
        return convertHelper;
    }

    public boolean hasFollowers() {
        return hasFollowers;
    }

    public String getFollowerCount() {
        return followerCount;
    }

    public List<String> getFollowerIcons() {
        return followerIcons;
    }
}
