/*
 * Runs an ordered chain of startup tasks for a fragment and reports their progress as a 0 to 100
 * value in the progress LiveData. runChecks builds the chain, leaving some steps out when the
 * module provider reports a logged-in user. It then runs each task in turn while launchAnimation
 * moves progress across that task's equal share, over at most the task's timeout. When a task
 * returns, its animation job is cancelled and progress jumps to the end of the share. A failure
 * ends the chain, and startTime is shared between the loop and the SplashAdLoader task.
 */
package app.progress.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activity.grant.ActivityGrantCheck
import app.activity.grant.ActivityReadinessCheck
import app.activity.grant.FlowFirstCheck as FlowReadyTask
import app.activity.grant.FragmentPermissionRequest
import app.activity.grant.FragmentPinChecker
import app.activity.grant.LiveStateReadinessCheck
import app.activity.grant.PermissionRequestTask
import app.activity.grant.step.AdEvent as SplashAdLoader
import app.activity.grant.TimeoutTask
import app.activity.grant.WallpaperChangeReceiver
import app.activity.grant.WarmupTask
import app.common.text.StringDecryptor
import app.debug.DebugSettings
import app.flow.settings.LaunchController
import app.logging.Logger2
import app.logging.Logger2.TaggedLogger
import app.module.service.api.router.RouterServices
import app.ui.base4.ReactiveViewModel
import com.Oo.o.Oo.NativeDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ProgressViewModel : ReactiveViewModel() {

    /**
     * Stays 0 until the loop reaches the task whose tag matches the decrypted value, and is copied
     * into SplashAdLoader just before that task runs.
     */
    private var startTime: Long = 0
    private val log = LaunchController()
    /**
     * Written with setValue both here and by the animator, so runChecks and the animation must run
     * on the main thread.
     */
    val progress: MutableLiveData<Int> = MutableLiveData(0)
    private val maxProgress = 100f

    /**
     * Returns the last task's result: the first failure, or the final task's success. The initial
     * success(false) is always overwritten, because the chain is never empty.
     */
    suspend fun runChecks(scope: Fragment): Result<Boolean> {
        val activity = scope.requireActivity()
        var result: Result<Boolean> = Result.success(false)
        val chain: MutableList<TimeoutTask> = mutableListOf()
        var startProgress = 0
        var job: Job? = null


        chain.add(WallpaperChangeReceiver())

        chain.add(ActivityGrantCheck(activity))


        // Fast mode, meaning the user is logged in, leaves out the permission, PIN and readiness
        // steps, so the chain ends up with 6, 9 or 10 tasks.
        if (!isFastModeEnabled()) {
            chain.add(FragmentPermissionRequest(scope))
        }


        chain.add(WarmupTask())


        chain.add(FlowReadyTask())


        chain.add(LiveStateReadinessCheck())


        if(!isFastModeEnabled()){
            chain.add(PermissionRequestTask(  false, activity))

            if (!DebugSettings.isPinDisabled()){
                chain.add(FragmentPinChecker(scope))
            }

            chain.add(ActivityReadinessCheck(activity))
        }


        chain.add(SplashAdLoader( isFastModeEnabled(), startTime,   activity))


        // Integer division gives each task an equal share: 10 tasks give 10 each, 9 give 11 (loop
        // ends at 99), and 6 give 16 (loop ends at 96). The line after the loop then fills the gap
        // to 100.
        val step = 100 / chain.size

        for (i in chain) {
            // tasks without their own timeout get 15 seconds
            val estimated = i.timeout.takeIf { it > 0 } ?: 15000L

            if(i.tag==StringDecryptor.decrypt(byteArrayOf(), 37)) {
                startTime = System.currentTimeMillis()
            }

            // Uses the loop-updated startTime, not the 0 passed to the constructor.
            if(i is SplashAdLoader){
                i.startTime = startTime
            }

            // Animates this task's share over its estimated duration, so a task that runs longer
            // than the estimate leaves the bar waiting at the share's end.
            job = launchAnimation(startProgress to startProgress + step, estimated)

            getLog().logInfoMessage(NativeDecoder.decode(byteArrayOf(), 64) + i.tag + "]")

            val pre = System.currentTimeMillis()
            result = i.runTask()

            if (result.isFailure) {
                getLog().logInfoMessage(NativeDecoder.decode(byteArrayOf(), 94) + i.tag + "]")

                // a failed task stops the chain; progress is still completed below
                break
            }

            val time=(System.currentTimeMillis()-pre)/1000f
            getLog().logInfoMessage(NativeDecoder.decode(byteArrayOf(), 137)+ i.tag + NativeDecoder.decode(byteArrayOf(), 115)+
                    StringDecryptor.decrypt(byteArrayOf(), 204).format(time)+NativeDecoder.decode(byteArrayOf(), 6))

            // Cancelling the job also stops the animator through invokeOnCancellation, so the
            // exact value set below is not overwritten by a late animation frame.
            try { job.cancel() }catch (e:Throwable){}
            startProgress += step

            // Keeps the value within the 0 to 100 scale.
            startProgress = min(startProgress, 100)

            progress.value = startProgress
        }

        // Reached both after a break and after a full run, so the bar always ends full.
        progress.value = 100

        return result
    }


    fun getLog(): TaggedLogger {
        return Logger2.getTaggedLogger(StringDecryptor.decrypt(byteArrayOf(), 10))
    }



    private fun isFastModeEnabled(): Boolean {
        // A null provider counts as not logged in. Each call checks again.
        val fastMode = RouterServices.getModuleProvider()?.isLoggedIn() == true
        return fastMode
    }



    // animates the progress over the given range while a task runs
    private fun launchAnimation(range: Pair<Int, Int>, duration: Long): Job {
        return viewModelScope.launch {
            coroutineScope {
                val animator = ValueAnimator.ofInt(range.first, range.second).setDuration(duration)
                // Suspends until the animator ends or is cancelled, so the job stays active for
                // the whole animation.
                suspendCancellableCoroutine { cont ->
                    val ab = AtomicBoolean(false)
                    val updateListener = ValueAnimator.AnimatorUpdateListener {
                        progress.value = it.animatedValue as Int
                    }
                    val endListener = object : AnimatorListenerAdapter() {
                        // Forwards cancel to the end handling so that the coroutine resumes either
                        // way.
                        override fun onAnimationCancel(animation: Animator) {
                            super.onAnimationCancel(animation)
                            onAnimationEnd(animation)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Android may report both cancel and end, and both end overloads. The
                            // flag makes sure the continuation resumes only once.
                            if (ab.compareAndSet(false, true)) {
                                cont.resume(Unit)
                            }
                        }

                        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                            super.onAnimationEnd(animation, isReverse)
                            if (ab.compareAndSet(false, true)) {
                                cont.resume(Unit)
                            }
                        }
                    }
                    animator.addUpdateListener(updateListener)
                    animator.addListener(endListener)
                    animator.start()
                    // Runs when the job is cancelled mid-animation. It stops the animator and
                    // detaches both listeners so no later frame updates progress.
                    cont.invokeOnCancellation {
                        animator.cancel()
                        animator.removeUpdateListener(updateListener)
                        animator.removeListener(endListener)
                        getLog().logInfoMessage(NativeDecoder.decode(byteArrayOf(), 95))
                    }
                }
                // Reached only after the animation has finished normally; a second cancel does
                // nothing, and any error from it is ignored.
                try { animator.cancel()}catch (e:Throwable){}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

}
