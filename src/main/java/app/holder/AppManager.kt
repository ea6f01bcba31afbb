/*
 * Keeps process-wide Android app state in a companion object: the Application, a stack of live
 * activities, and a LiveData flag for whether the process is in the foreground. init must run
 * first, because it stores the Application that the system-service queries read. It also registers
 * ActivityCallbacks and ForegroundObserver, which then keep activityStack and the foreground flag
 * current. Stack queries, finishing, fragment adding and activity launching all read that stack,
 * while isAppInBackground combines the running-process list with the LiveData value. Navigation
 * goes through Router by path, and fragments resolved that way are added with addFragment.
 */
package app.holder

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.logging.Logger2
import app.router.Router
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R
import java.security.NoSuchAlgorithmException
import java.util.Stack

/**
 * 应用级全局控制工具，提供进程生命周期管理、Activity栈维护、界面跳转及环境状态检测能力。
 */
class AppManager {

    /**
     * All members live here, so callers use AppManager.xxx without an instance, and the state
     * below is shared by the whole process.
     */
    companion object AppHelper {

        private val TAG = NativeDecoder.decode(byteArrayOf(), 22)

        /**
         * Set only by init; reading it earlier through getApp or the process queries throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var application: Application

        /**
         * Holds activities in creation order: ActivityCallbacks appends on create and removes on
         * destroy, so the last element is the newest activity still alive, not necessarily the
         * resumed one. Activities created before init are never added.
         */
        var activityStack = Stack<Activity>()

        /**
         * Written by init and ForegroundObserver through setValue, which must happen on the main
         * thread; exposed read-only through foreground.
         */
        private val mutableForeground = MutableLiveData<Boolean>()

        private var foregroundFlag = false

        private val foreground: LiveData<Boolean> = mutableForeground

        /**
         * 强制终止当前进程，并触发底层虚拟机堆内存收集动作。
         */
        fun killCurrentProcess() {
            // gc is only a request to the runtime; killProcess then ends this process, so nothing
            // the caller queues after this call can be relied on.
            Runtime.getRuntime().gc()
            Process.killProcess(Process.myPid())
        }

        /**
         * 结束 Stack 中已知的指定类型业务模块实例。
         *
         * @param activity 声明需要被回收的特定组件类型集合。
         */
        @Suppress("UNCHECKED_CAST")
        fun finishActivitiesOf(activity: List<Class<*>>) {
            (activityStack.clone() as Stack<Activity>).forEach {
                // Iterating a clone lets ActivityCallbacks remove entries from activityStack while
                // this loop runs without disturbing the iteration.
                Logger2.logD(NativeDecoder.decode(byteArrayOf(), 10), NativeDecoder.decode(byteArrayOf(), 171) + it::class.java.name + "]")
                // isInstance also matches subclasses, so listing a base class finishes every
                // tracked activity derived from it.
                if (activity.firstOrNull { the -> the.isInstance(it) } != null) {
                    Logger2.logD(NativeDecoder.decode(byteArrayOf(), 168), NativeDecoder.decode(byteArrayOf(), 171))
                    it.finish()
                }
            }
        }

        /**
         * 依序执行当前实例化合法容器内所有视图的退出生命周期函数。
         */
        @Suppress("UNCHECKED_CAST")
        fun finishAllActivities() {
            (activityStack.clone() as Stack<Activity>).forEach {
                // finish is called on every tracked activity, oldest first; entries leave
                // activityStack only as each onActivityDestroyed arrives, not during this loop.
                Logger2.logD(NativeDecoder.decode(byteArrayOf(), 42), NativeDecoder.decode(byteArrayOf(), 91) + it::class.java.name + "]")
                it.finish()
            }
        }

        /**
         * 校验系统底层返回的进程组件状态是否与当前应用处于同一个前台区域内。
         */
        fun isAppInForeground(): Boolean {
            // Only IMPORTANCE_FOREGROUND counts here, so a process that is merely visible returns
            // false; a null or empty process list also returns false.
            val activityManager = application.getSystemService(NativeDecoder.decode(byteArrayOf(), 143)) as ActivityManager
            val packageName = application.packageName
            val appProcesses = activityManager.runningAppProcesses
            if (appProcesses == null || appProcesses.isEmpty()) return false
            appProcesses.forEach {
                if (it.processName == packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) return true
            }
            return false
        }


        fun getTopActivity(): Activity? {
            if (activityStack.isEmpty()) return null
            return activityStack.lastElement()
        }

        /**
         * 返回 DigestChecker 的校验结果。
         */
        @Throws(ClassNotFoundException::class, NoSuchAlgorithmException::class)
        fun checkProcessState(): Boolean {
            return DigestChecker.check()
        }

        /**
         * 判断 APP 当前前台处于被置于非活跃运行会话状态下。
         */
        fun isAppInBackground(): Boolean {
            // Starts from "background" and lets each process entry named like the package override
            // it, with the last match winning; here VISIBLE also counts as not background, unlike
            // isAppInForeground.
            val activityManager = application.getSystemService(NativeDecoder.decode(byteArrayOf(), 89)) as ActivityManager
            val procs = activityManager.runningAppProcesses
            val packageName = application.packageName
            var flag = true
            for (process in procs) {
                if (process.processName == packageName) {
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        flag = false
                    } else {
                        flag = true
                    }
                }
            }

            // Even when the system reports FOREGROUND or VISIBLE, a LiveData value of false wins:
            // importance VISIBLE sets flag to false, then mutableForeground false turns it back to
            // true.
            if (!flag) {
                if (mutableForeground.value == false) {
                    flag = true
                }
            }

            return flag
        }

        /**
         * 判断当前进程名是否与包名一致，即是否为主进程。
         */
        @Suppress("DEPRECATION")
        private fun isMainProcess(context: Application): Boolean{
            val pid = android.os.Process.myPid()
            val manager = context.getSystemService(NativeDecoder.decode(byteArrayOf(), 70)) as ActivityManager
            for (process in manager.runningAppProcesses) {
                if (process.pid == pid) {
                    return context.packageName == process.processName
                }
            }
            return false
        }

        /**
         * 判断栈顶 Activity 的完整类名是否包含任一给定字符串。
         *
         * @param activity 要进行比对的名称片段集合。
         *
         * @return true 表示至少包含其中一个。
         */
        fun isTopActivityMatching(vararg activity: String): Boolean {
            // Empty stack or no arguments gives false.
            val topActivity = getTopActivity()
            if (topActivity != null) {
                val array = mutableListOf<String>()
                activity.forEach {
                    // This is a substring test on the fully qualified name: with top activity
                    // a.b.MainActivity, "Main" matches and "Splash" does not.
                    val isContain = topActivity::class.java.name.contains(it)
                    if (isContain) {
                        array.add(it)
                    }
                }

                return array.isNotEmpty()
            }
            return false
        }

        /**
         * UI 模块跳转调用，要求调用时需提供对 FragmentActivity 的引用。
         *
         * @param activity 承载 Fragment 的 Activity。
         * @param fragment 当前待切换的 [Fragment] 实例化引用。
         * @param data 设置为 Fragment 参数的数据，可为空。
         * @param animation true 时加入返回栈。
         */
        fun addFragment(activity: FragmentActivity, fragment: Fragment, data: Bundle? = null, animation: Boolean = false) {
            // The tag is the fragment's simple class name, so while a fragment of that class is
            // attached under that tag, the whole add is skipped, including setting data.
            val searchResult = activity.supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName)
            if (searchResult != null) {
                return
            }

            val transaction = activity.supportFragmentManager.beginTransaction()
            // Sets an enter animation for the add and a pop-exit animation for when it is popped;
            // exit and pop-enter are 0, so the fragment underneath is not animated.
            transaction.setCustomAnimations(R.anim.fragment_enter, 0, 0, R.anim.fragment_pop_exit)
            if (data != null) {
                fragment.arguments = data
            }
            // Added into android.R.id.content, the window's content root, so it overlays the
            // activity's layout instead of replacing it.
            transaction.add(android.R.id.content, fragment, fragment.javaClass.simpleName)
            // Only the back-stack entry depends on animation, so back pops the fragment; the
            // custom animations above are set either way.
            if (animation) {
                transaction.addToBackStack(null)
            }
            // commit schedules the transaction to run later on the main thread and throws
            // IllegalStateException if the activity has already saved its state.
            transaction.commit()
        }

        /**
         * 立即执行进程内的视图导航跳转分发。
         *
         * @param path 路由包装器中创建注册点的映射键值。
         * @param data 载荷参数对象形式。
         */
        fun navigate(path: String, data: Bundle? = null) {
            // Builds the route, attaches data and starts navigation at once; what the path
            // resolves to depends on Router's registrations.
            Router.getInstance().build(path).with(data).navigation()
        }

        /**
         * 通过反射按内部类名与字段名读取 int 静态字段值，出错时返回 0。
         *
         * @param context 用于取得包名的上下文。
         * @param fileName 内部类名称字符串。
         * @param fieldName 要读取的字段名称。
         */
        fun getResourceId(context: Context, fileName: String, fieldName: String): Int {
            val packageName = context.packageName
            var identifier = 0
            try {
                // Looks up the class named by the package name plus a decoded suffix, then scans
                // its nested classes.
                val clazz = Class.forName(packageName + NativeDecoder.decode(byteArrayOf(), 172))
                val classes = clazz.classes
                var targetClass: Class<*>? = null
                for (item in classes) {
                    // Each nested class name is split with a decoded pattern, and trailing empty
                    // pieces are dropped; the piece at index 1 must equal fileName, and the first
                    // match wins.
                    var result = item.name.split(Regex(NativeDecoder.decode(byteArrayOf(), 31))).toTypedArray()
                    result = result.dropLastWhile { s -> s.isEmpty() }.toTypedArray()
                    // A name yielding fewer than two pieces throws here; the catch turns that, a
                    // missing class, or a missing or non-public field into a result of 0.
                    if (result[1] == fileName) {
                        targetClass  = item
                        break
                    }
                }
                targetClass?.let {
                    val field = it.getField(fieldName)
                    // getInt with the class as receiver reads a static field; an instance field
                    // throws and also leaves 0.
                    identifier = field.getInt(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return identifier
        }


        /**
         * 通过路由路径取得 Fragment 并添加到 activity 中，出错时记录日志。
         *
         * @param activity 承载 Fragment 的 Activity。
         * @param data 设置为 Fragment 参数的数据，可为空。
         * @param path 路由包装器中创建注册点的映射键值。
         * @param animation true 时加入返回栈。
         */
        fun navigateToFragment(activity: FragmentActivity, path: String, data: Bundle? = null, animation: Boolean = true) {
            try {
                // The router result is cast to Fragment; a null or non-fragment result throws and,
                // like router errors, is only logged at info level, and nothing is added. Unlike
                // addFragment, the default here adds a back-stack entry.
                val fragment = Router.getInstance().build(path).navigation()
                addFragment(activity, fragment as Fragment, data, animation)
            } catch (e: Exception) {
                Logger2.logI(NativeDecoder.decode(byteArrayOf(), 83), e.message.toString())
            }
        }

        fun getApp(): Application {
            // Throws if init has not run yet.
            return application
        }

        /**
         * 获取查询当前进程 App 对前台的可见性。
         */
        fun getForegroundState(): LiveData<Boolean> {
            // Starts with the value init computed from the process list, then follows
            // ProcessLifecycleOwner start and stop events.
            return foreground
        }

        /**
         * 以栈顶 Activity 启动目标页面，并清空原任务栈。
         */
        fun startActivityByClass(clazz: Class<*>) {
            // With an empty stack nothing is started. NEW_TASK with CLEAR_TASK finishes the
            // activities already in the task, so the target becomes the task root.
            getTopActivity()?.startActivity(Intent(getTopActivity(),clazz).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }

        /**
         * 判断传入的参数实体是否是当前位于 Stack 表单顶部的实例。
         *
         * @param activity 需要校验栈列位置状态的实例对象。
         */
        fun isTopActivity(activity: Activity): Boolean {
            if (getTopActivity() != null)
                // Compares class names only, so another instance of the same class at the top also
                // returns true.
                return activity::class.java.name == getTopActivity()!!::class.java.name
            return false
        }

        /**
         * 隐藏输入键盘。
         *
         * @param activity 使用系统软键盘处理的具体组件实例。
         */
        fun hideSoftInput(activity: Activity?) {
            // Nothing happens without a focused view, because its window token is what
            // hideSoftInputFromWindow needs.
            if ((activity != null) && (activity.currentFocus != null)) {
                val attr = activity.window.attributes
                // Skipped only when softInputMode equals SOFT_INPUT_STATE_HIDDEN exactly; a mode
                // that also carries adjust flags still proceeds. HIDE_NOT_ALWAYS leaves open a
                // keyboard the user forced open.
                if (attr.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    val manager = activity.getSystemService(NativeDecoder.decode(byteArrayOf(), 56)) as InputMethodManager
                    manager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }

        /**
         * 保存 Application，并注册 Activity 生命周期与前后台状态监听。
         */
        fun init(integrity: Boolean, application: Application) {
            // Call this on the main thread, before other members and before activities are
            // created, or earlier activities are missing from activityStack.
            AppManager.application = application
            foregroundFlag = integrity
            DigestChecker.setForceResult(integrity)
            // Seeds the LiveData from the process list so observers have a value before the first
            // ON_START or ON_STOP event.
            AppManager.mutableForeground.value = isAppInForeground()
            application.registerActivityLifecycleCallbacks(ActivityCallbacks())
            ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundObserver())
        }

    }

    /**
     * Only create and destroy change activityStack; the other callbacks just log the activity's
     * simple name.
     */
    class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // add appends at the top, so getTopActivity returns this activity until a newer one is
            // created.
            activityStack.add(activity)
            Logger2.logD(NativeDecoder.decode(byteArrayOf(), 255), "[" + activity::class.java.simpleName + NativeDecoder.decode(byteArrayOf(), 88))
        }

        override fun onActivityDestroyed(activity: Activity) {
            // remove takes out this exact instance wherever it sits, so destroying a non-top
            // activity keeps the order of the rest.
            activityStack.remove(activity)
            Logger2.logD(NativeDecoder.decode(byteArrayOf(), 25), "[" + activity::class.java.simpleName + NativeDecoder.decode(byteArrayOf(), 170))
        }

        override fun onActivityPaused(activity: Activity) {
            Logger2.logD(NativeDecoder.decode(byteArrayOf(), 176), "[" + activity::class.java.simpleName + NativeDecoder.decode(byteArrayOf(), 58))
        }

        override fun onActivityResumed(activity: Activity) {
            Logger2.logD(NativeDecoder.decode(byteArrayOf(), 104), "[" + activity::class.java.simpleName + NativeDecoder.decode(byteArrayOf(), 45))
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            Logger2.logD(NativeDecoder.decode(byteArrayOf(), 95), "[" + activity::class.java.simpleName + NativeDecoder.decode(byteArrayOf(), 42))
        }

        override fun onActivityStarted(activity: Activity) {
            Logger2.logD(NativeDecoder.decode(byteArrayOf(), 213), "[" + activity::class.java.simpleName + NativeDecoder.decode(byteArrayOf(), 177))
        }

        override fun onActivityStopped(activity: Activity) {
            Logger2.logD(NativeDecoder.decode(byteArrayOf(), 72), "[" + activity::class.java.simpleName + NativeDecoder.decode(byteArrayOf(), 241))
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
     * after the last one stops, so the flag follows the app as a whole, not single activities.
     */
    class ForegroundObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            // A false value here also makes isAppInBackground return true whatever the process
            // importance says.
            mutableForeground.value = false
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForeground() {
            mutableForeground.value = true
        }

    }
}
