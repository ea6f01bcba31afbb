/*
 * Holds the shared lifecycle for the effect animations: the view, its DynamicItem config, the
 * ObjectAnimators built by the subclass, and a set of scheduled tasks that resume paused
 * animators. The constructor calls the abstract createAnimators, so a subclass builds its
 * animators before its own constructor body runs. Subclasses pass each animator through
 * applyConfig to set delay, repeat count and mode, interpolator and first-frame visibility.
 * startAnimators starts them all; when a repeat interval is set, it pauses each animator at every
 * repeat and schedules a RepeatTask to resume it. stopAnimators cancels the animators and any
 * pending tasks.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.core.manager.ExpressManager;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.AnimatorController;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;
import com.bytedance.sdk.component.adexpress.util.TaskExecutor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

// 抽象动画基类，处理公共逻辑
public abstract class BaseAnimation implements AnimatorController {
    public DynamicItem config;
    public View view;
    public List<ObjectAnimator> animators;
    /**
     * Futures of RepeatTasks that have not yet run. They are added in onAnimationRepeat, removed
     * by RepeatTask and cancelled by stopAnimators, each reached through getScheduledFutures.
     */
    private Set<ScheduledFuture<?>> pendingFutures;


    public BaseAnimation(View view, DynamicItem config) {
        this.view = view;
        this.config = config;
        // The set has to exist before createAnimators runs on the next line, because everything
        // that uses it relies on it being non-null.
        this.pendingFutures = new HashSet<>();
        // The subclass override runs here, before the subclass's own constructor body, so it
        // cannot rely on anything that body sets up.
        this.animators = createAnimators();
    }

    /**
     * 获取动画对象的子类实现。
     *
     * @return ObjectAnimator列表
     */
    public abstract List<ObjectAnimator> createAnimators();

    /**
     * 启动所有动画。
     */
    public void startAnimators() {
        // A subclass may return null from createAnimators, in which case starting and stopping do
        // nothing.
        if (this.animators == null) {
            return;
        }
        for (ObjectAnimator animator : this.animators) {
            animator.start();
            // The repeat listener is attached only on KITKAT and newer, the API level where
            // Animator pause and resume exist. With an interval of zero or less, repeats follow
            // each other without a gap.
            if (this.config.getRepeatInterval() > (double) 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // 每次重复时暂停，间隔一段时间后再恢复
                        animator.pause();
                        RepeatTask repeatTask = new RepeatTask(animator);
                        ScheduledFuture<?> future = TaskExecutor.schedule(repeatTask,(long) (BaseAnimation.this.config.getRepeatInterval() * 1000), TimeUnit.MILLISECONDS);
                        repeatTask.setFuture(future);
                        // The future is tracked so stopAnimators can cancel a resume that has not
                        // run yet.
                        getScheduledFutures(BaseAnimation.this).add(future);
                    }
                });

            }
        }
    }

    @Override
    public void stopAnimators() {
        if (this.animators == null) {
            return;
        }
        for (ObjectAnimator animator : this.animators) {
            // Removing the update listeners also drops the visibility listener from applyConfig if
            // it has not fired yet.
            animator.cancel();
            animator.removeAllUpdateListeners();
        }

        // 取消所有未执行的任务
        for (ScheduledFuture<?> future : pendingFutures) {
            // Passing true also interrupts a task that is already running.
            future.cancel(true);
        }
    }

    /**
     * 应用公共的属性配置。
     *
     * @param animator ObjectAnimator对象
     * @return 配置后的ObjectAnimator对象
     */
    public ObjectAnimator applyConfig(ObjectAnimator animator) {
        // The delay is given in seconds and converted to milliseconds, truncated; e.g. 0.25
        // becomes 250 ms.
        animator.setStartDelay((long)(this.config.getStartDelay()*1000));


        // 设置动画重复次数
        if (this.config.getRepeatCount() > 0) {
            animator.setRepeatCount(this.config.getRepeatCount() - 1);
        } else {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // If the direction equals the first decoded value, the animator keeps its default repeat
        // mode. Otherwise two values select REVERSE, which plays back and forth, and any other
        // value, including null, selects RESTART.
        if (!NativeDecoder.decodeString(new byte[]{}, 135).equals(this.config.getDirection())) {
            if (StringDecryptor.decryptString(new byte[]{}, 242).equals(this.config.getDirection()) || NativeDecoder.decodeString(new byte[]{}, 245).equals(this.config.getDirection())) {
                animator.setRepeatMode(ValueAnimator.REVERSE);
            } else {
                animator.setRepeatMode(ValueAnimator.RESTART);
            }
        }

        // 设置缓动
        if (NativeDecoder.decodeString(new byte[]{}, 243).equals(this.config.getEasing())) {
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else if (NativeDecoder.decodeString(new byte[]{}, 253).equals(this.config.getDirection())) {
            animator.setInterpolator(new AccelerateInterpolator());
        } else if (NativeDecoder.decodeString(new byte[]{}, 235).equals(this.config.getDirection())) {
            animator.setInterpolator(new DecelerateInterpolator());
        } else {
            animator.setInterpolator(new LinearInterpolator());
        }
        // 动画真正开始播放后再显示View
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getCurrentPlayTime() > 0) {
                    BaseAnimation.this.view.setVisibility(View.VISIBLE);
                    if (BaseAnimation.this.view.getParent() instanceof DynamicBaseWidgetImp) {
                        ((View) BaseAnimation.this.view.getParent()).setVisibility(View.VISIBLE);
                    }
                    // The listener removes itself so later frames skip this work. Doing so also
                    // clears every other update listener on the same animator.
                    animator.removeAllUpdateListeners();
                }
            }
        });

        return animator;
    }

    /**
     * Scheduled by onAnimationRepeat to resume one paused animator once the repeat interval has
     * passed.
     */
    public class RepeatTask implements Runnable {
        public ScheduledFuture<?> future;
        public ObjectAnimator animator;

        public RepeatTask(ObjectAnimator animator) {
            this.animator = animator;
        }

        @Override
        public void run() {
            // The resume is posted to the handler of ExpressManager's adapter instead of running
            // on the executor's thread. When there is no adapter, or the API level is below
            // KITKAT, the task does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && ExpressManager.getInstance().getAdapter() != null) {
                ExpressManager.getInstance().getAdapter().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        RepeatTask.this.animator.resume();
                    }
                });

                // The future is null if the task runs before setFuture is called, and in that case
                // nothing is removed from the set.
                if (future != null) {
                    getScheduledFutures(BaseAnimation.this).remove(future);
                }
            }
        }

        public void setFuture(ScheduledFuture<?> future) {
            this.future = future;
        }
    }

    // 静态方法用于访问私有字段
    public static Set<ScheduledFuture<?>> getScheduledFutures(BaseAnimation outer) {
        // Returns the live private set of the given instance, not a copy, so callers add to and
        // remove from the same set that stopAnimators reads.
        return outer.pendingFutures;
    }
}
