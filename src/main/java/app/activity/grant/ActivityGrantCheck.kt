/*
 * Asks for permissions through PermissionHelper on the held activity and turns the reply into a
 * Result. The callback's Boolean resumes a suspended coroutine inside the activity's
 * repeatOnLifecycle block, and the outcome is then mapped so that only a granted reply counts as
 * success.
 */
package app.activity.grant

import androidx.fragment.app.FragmentActivity
import app.network.model2.Consumer
import app.permission.flow.PermissionHelper
import com.Oo.o.Oo.NativeDecoder
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs the PermissionHelper check for the activity and resumes once with the first
 * result it reports; a false result becomes a failure.
 */
class ActivityGrantCheck(activity: FragmentActivity) :
    AdManager<FragmentActivity>(activity) {

    override val tag: String
        get() = NativeDecoder.decode(byteArrayOf(), 241)

    override suspend fun execute(): Result<Boolean> {
        val activity = requireReferent()

        val result = activity.repeatOnLifecycle {
            suspendCancellableCoroutine<Boolean> { continuation ->
                var resumed = false
                PermissionHelper.checkAndRequest(
                    activity,
                    object : Consumer<Boolean> {
                        override fun accept(value: Boolean) {
                            // Resuming the same continuation twice throws IllegalStateException,
                            // so any later callback after the first is dropped.
                            if (resumed) return
                            resumed = true
                            continuation.resume(value)
                        }
                    },
                )
            }
        }
        // A failure from the lifecycle wrapper passes through unchanged, so getOrThrow below only
        // runs on success.
        if (result.isFailure) return result

        // A false reply becomes a failure with a RuntimeException, so callers never receive
        // success(false).
        return if (result.getOrThrow()) {
            Result.success(true)
        } else {
            Result.failure(RuntimeException(NativeDecoder.decode(byteArrayOf(), 106)))
        }
    }
}
