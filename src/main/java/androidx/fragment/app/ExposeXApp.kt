package androidx.fragment.app

import android.os.Bundle

/** Drops the fragments' state from an activity's saved bundle, so that no fragment is restored from it. */
object ExposeXApp {
    private const val SAVED_COMPONENTS_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key"

    @JvmStatic
    fun removeSaveInstance(outState: Bundle) {
        outState.getBundle(SAVED_COMPONENTS_KEY)?.remove(FragmentActivity.FRAGMENTS_TAG)
        outState.remove(FragmentActivity.FRAGMENTS_TAG)
    }
}
