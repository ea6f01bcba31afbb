package app.video.service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;

public interface VideoPresenter {

    void refresh();

    Observable<Fragment> observeFragment();

    void bindLifecycle(LifecycleOwner lifecycleHost);

    void destroy();

    Fragment getFragment();
}
