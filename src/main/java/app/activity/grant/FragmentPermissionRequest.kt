/*
 * Runs a fragment's permission request as a suspending step and reports success once the helper
 * hands back a result, whatever that result is.
 */
package app.activity.grant

import androidx.fragment.app.Fragment
import app.common.text.StringDecryptor
import app.permission.flow.PermissionHelper
import kotlinx.coroutines.suspendCancellableCoroutine

class FragmentPermissionRequest(
    fragment: Fragment
) : AdManager<Fragment>(fragment) {
    override suspend fun execute(): Result<Boolean> {
        // Throws if the weakly held fragment has already been collected.
        val fragment = requireReferent()
        // Suspends until the permission request reports back
        fragment.repeatOnLifecycle {
            // Only the result consumer resumes this; the other consumer does nothing with its
            // value.
            suspendCancellableCoroutine<Boolean> { continuation ->
                PermissionHelper.requestPermissions(
                    fragment = fragment,
                    ignoreResultConsumer = IgnoreResultConsumer,
                    resultConsumer = ResumeOnResultConsumer(continuation)
                )
            }
        }
        return Result.success(true)
    }

    override val tag: String get() = StringDecryptor.decrypt(byteArrayOf(), 221)
}
