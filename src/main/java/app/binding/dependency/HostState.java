package app.binding.dependency;

import android.app.Activity;

import androidx.lifecycle.LiveData;

public interface HostState {

    Activity getActivity();

    int getTabCount();

    int getPageCount();

    int getPageIndex();

    LiveData<Integer> getProgressLiveData();

    long getDelayMillis();

    boolean isLoading();

}
