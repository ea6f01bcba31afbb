package app.video.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VideoService extends IProvider {
    void startVideo(Context mContext, String videoTag, String titleTag, String videoUrl, boolean isFile);

    VideoPresenter createVideoView(String dataId, String identifier, String mediaLabel, String previewImage, String eventCategory, String eventPath);

    Fragment wrapFragment(Fragment fragment);
}
