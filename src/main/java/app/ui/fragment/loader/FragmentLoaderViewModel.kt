package app.ui.fragment.loader

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.ads.widget.LoginPresenter
import app.network.model2.ApiResponse
import app.network.model2.Consumer
import app.tabs.TabHelper
import com.Oo.o.Oo.NativeDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirstOrNull

/**
 * ViewModel responsible for loading dynamic fragments
 * based on a page name, using both regular and suspend-based flows.
 *
 * It handles:
 * - Loading fragments via [TabHelper]
 * - A special page key whose fragment is created by [LoginPresenter]
 * - Wrapping results in [ApiResponse]
 */
class FragmentLoaderViewModel : ViewModel() {

    /**
     * Fetch fragment asynchronously and return its result
     * through a [Consumer] callback.
     *
     * Special case:
     * - If [pageName] matches a reserved key, the fragment is created
     *   directly by [LoginPresenter].
     *
     * @param activity   Current activity context.
     * @param pageName   Logical name of the page to load.
     * @param callback   Consumer that receives the loaded fragment.
     */
    fun loadFragment(
        activity: FragmentActivity,
        pageName: String,
        callback: Consumer<ApiResponse<Fragment>>
    ) {
        if (pageName == NativeDecoder.decode(byteArrayOf(), 166)) {
            // Special case: the fragment is created by LoginPresenter
            val loginFragment = LoginPresenter.getInstance()
                .newFragmentFor(
                    0,
                    NativeDecoder.decode(byteArrayOf(), 58)
                )

            if (loginFragment != null) {
                callback.accept(ApiResponse.success(loginFragment))
            } else {
                callback.accept(ApiResponse.error(message = NativeDecoder.decode(byteArrayOf(), 42)))
            }
        } else {
            // Default case: load requested page from TabHelper
            activity.lifecycleScope.launch {
                val fragmentResponse = fetchFragment(
                    activity,
                    pageName
                )
                callback.accept(fragmentResponse)
            }
        }
    }

    /**
     * Internal suspendable method to fetch the fragment associated
     * with the given page name using [TabHelper].
     *
     * @param activity    Context for fragment creation.
     * @param pageName    Page key used to retrieve configuration.
     *
     * @return An [ApiResponse] wrapping the fragment or an error.
     */
    private suspend fun fetchFragment(
        activity: FragmentActivity,
        pageName: String
    ): ApiResponse<Fragment> {

        val response: ApiResponse<Fragment>? = run {
            val pageConfig = TabHelper.findPageByType(pageName)
                ?: return@run ApiResponse.error(message = NativeDecoder.decode(byteArrayOf(), 195))

            val observable = TabHelper.createTabObservable(activity, pageConfig)
            try {
                val fragment = observable.awaitFirstOrNull()
                if (fragment != null) {
                    ApiResponse.success(fragment)
                } else {
                    ApiResponse.error(message = NativeDecoder.decode(byteArrayOf(), 140))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                ApiResponse.error(message = NativeDecoder.decode(byteArrayOf(), 124))
            }
        }

        return response ?: ApiResponse.error(message = NativeDecoder.decode(byteArrayOf(), 204))
    }

    companion object {
        @JvmField
        val TAG: String = NativeDecoder.decode(byteArrayOf(), 219)
    }
}
