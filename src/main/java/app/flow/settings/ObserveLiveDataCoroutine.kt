/*
 * Activates WallpaperController for an activity and mirrors its active LiveData into the given
 * LiveData, requesting a wallpaper after each non-null value.
 */
package app.flow.settings

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.binding.mapper.WallpaperController

internal suspend fun observeLiveDataCoroutine(activity: FragmentActivity, data: MutableLiveData<Boolean>) {
    val controller = WallpaperController
    controller.activate(activity)
    val liveData = controller.activeLiveData
    // The observer is bound to the activity lifecycle, so updates stop once the activity is
    // destroyed.
    liveData.observe(activity) { b: Boolean? -> setValueAndNotify(data, activity, b) }
}

private fun setValueAndNotify(
    data: MutableLiveData<Boolean>,
    activity: FragmentActivity,
    b: Boolean?
) {
    // Null values are dropped, so neither the target LiveData nor the wallpaper request is touched
    // for them.
    if (b != null) {
        data.setValue(b)
        WallpaperController.requestWallpaper(activity)
    }
}
