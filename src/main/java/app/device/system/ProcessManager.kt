/*
 * Provides process, task and memory helpers that all go through the activity manager returned by
 * getActivityManager(), using the application from AppContext. Memory figures come from
 * ActivityManager.MemoryInfo. The freed-memory methods sample available memory, call
 * killAllBackgroundProcesses(), then sample again, so their result depends on that call running
 * between the two readings. Task and process lookups scan the system's running tasks or processes
 * and match them against this app's package or process name.
 */
package app.device.system

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import app.common.text.StringDecryptor
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder
import java.lang.reflect.InvocationTargetException

object ProcessManager {

    private val TAG = StringDecryptor.decryptString(byteArrayOf(), 27)

    /**
     * Looks up a one-String-argument method by its decoded name, declared directly on the
     * manager's runtime class (getDeclaredMethod skips inherited methods), and invokes it with
     * pkgName; reflection failures are printed and swallowed.
     */
    private fun forceStopPackage(pkgName: String) {
        try {
            val activityManagerObject = getActivityManager()
            val forceStopPackageMethod = activityManagerObject.javaClass
                .getDeclaredMethod(
                    NativeDecoder.decodeString(byteArrayOf(), 253),
                    String::class.java
                )
            forceStopPackageMethod.isAccessible = true
            forceStopPackageMethod.invoke(activityManagerObject, pkgName)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns availMem scaled from bytes to MB by 1024 * 1024, e.g. 2147483648 bytes gives 2048.0.
     */
    private fun getAvailMemoryMb(): Float {
        val activityManager = getActivityManager()
        val mi = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(mi)
        // Convert to MB
        return mi.availMem / 1048576f
    }

    /**
     * Returns true only when a task topped by this app is found among at most 100 running tasks
     * and moved to the front; otherwise it returns false.
     */
    fun bringAppToFront(): Boolean {
        val packageName = AppContext.getApplication().packageName
        packageName?.let {
            val am = getActivityManager()
            // The search stops at the first task without a top activity or at this app's task
            var taskId = -1
            for (task in am.getRunningTasks(100)) {
                val curPkgName = task.topActivity?.packageName ?: break
                LogUtil.instance.warning(
                    NativeDecoder.decodeString(
                        byteArrayOf(),
                        130
                    ), NativeDecoder.decodeString(
                        byteArrayOf(),
                        67
                    ) + curPkgName
                )

                if (curPkgName == packageName) {
                    // From Android Q the task id is read from taskId; older releases use the id
                    // field.
                    taskId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) task.taskId else task.id
                    break
                }
            }
            LogUtil.instance.warning(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    112
                ),
                StringDecryptor.decryptString(byteArrayOf(), 0) + taskId
            )
            if (taskId != -1) {
                // MOVE_TASK_WITH_HOME places the home screen behind the moved task.
                am.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                return true
            }

            return false
        } ?: return false
    }

    /**
     * Same task search as bringAppToFront, but returns false without searching when
     * isAppForeground() already reports this app in the foreground.
     */
    fun bringAppToFrontIfBackground(): Boolean {
        val isAppForeground = isAppForeground()
        if (!isAppForeground) {
            val packageName = AppContext.getApplication().packageName
            packageName?.let {
                val am = getActivityManager()
                // The search stops at the first task without a top activity or at this app's task
                var taskId = -1
                for (task in am.getRunningTasks(100)) {
                    val curPkgName = task.topActivity?.packageName ?: break
                    LogUtil.instance.warning(
                        NativeDecoder.decodeString(byteArrayOf(), 84),
                        NativeDecoder.decodeString(byteArrayOf(), 144) + curPkgName
                    )

                    if (curPkgName == packageName) {
                        taskId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) task.taskId else task.id
                        break
                    }
                }
                LogUtil.instance.warning(
                    NativeDecoder.decodeString(byteArrayOf(), 244),
                    NativeDecoder.decodeString(byteArrayOf(), 70) + taskId
                )
                if (taskId != -1) {
                    am.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                    return true
                }

                return false
            } ?: return false
        } else {
            return false
        }
    }

    /**
     * Exceptions from the system call, such as a SecurityException without the kill permission,
     * are printed and not rethrown.
     */
    fun killBackgroundProcess(packageName: String) {
        try {
            getActivityManager().killBackgroundProcesses(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Float division keeps the fraction before scaling; e.g. total 4000 MB with 1000 MB available
     * gives 3000 / 4000 * 100 = 75, and toLong() truncates any remainder.
     */
    fun getMemoryUsagePercent(): Long {
        val memoryInfo = getMemoryInfo()
        val totalMem = memoryInfo.totalMem
        val usedMem = memoryInfo.totalMem - memoryInfo.availMem
        return (usedMem / totalMem.toFloat() * 100).toLong()
    }

    /**
     * The result is after-minus-before in MB and can be negative if available memory fell in
     * between.
     */
    fun getFreedMemoryMb(): Float {
        val availMemoryBefore = getAvailMemoryMb()
        killAllBackgroundProcesses()
        return getAvailMemoryMb() - availMemoryBefore
    }

    fun getFreedMemoryRatio(): Float {
        val availMemoryBefore = getAvailMemoryMb()
        killAllBackgroundProcesses()
        // Example: 1000 MB before and 1200 MB after gives 200 / 1000 = 0.2.
        return (getAvailMemoryMb() - availMemoryBefore) / availMemoryBefore
    }

    /**
     * Fetches the system service named by the decoded string and casts it; a service of another
     * type would throw ClassCastException.
     */
    fun getActivityManager() : ActivityManager {
        return AppContext.getApplication()
            .getSystemService(
                StringDecryptor.decryptString(byteArrayOf(), 140)
            ) as ActivityManager
    }

    fun getUserInstalledPackages() : List<PackageInfo>?
    {
        // Returns null only when the package manager is missing; otherwise a list, possibly empty.
        val pm = AppContext.getApplication().packageManager ?: return null
        val packageList = pm.getInstalledPackages(0)
        val packageInfoList = arrayListOf<PackageInfo>()
        // Keeps non-system, non-updated-system, not stopped packages other than this app
        packageList.forEach { packageInfo ->
            val flags = packageInfo.applicationInfo.flags
            if ((flags and ApplicationInfo.FLAG_SYSTEM) == 0
                && (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
                && (flags and ApplicationInfo.FLAG_STOPPED) == 0
                && packageInfo.packageName != AppContext.getApplication().packageName
            ) {
                packageInfoList.add(packageInfo)
            }
        }

        // toList() returns a read-only copy of the filtered list.
        return packageInfoList.toList()
    }

    fun getMemoryInfo(): ActivityManager.MemoryInfo {
        val activityManager = getActivityManager()
        val mi = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(mi)
        return mi
    }

    // Returns the number of packages handled, or 3 when the package list is unavailable or an exception occurred
    fun killAllBackgroundProcesses() : Int {
        try {
            val activityManager = getActivityManager()
            val installedPackageInfoList = getUserInstalledPackages()
            installedPackageInfoList ?: return 3
            // An exception from any single kill ends the loop and goes to the catch, so later
            // packages are skipped.
            installedPackageInfoList.forEach { packageInfo ->
                activityManager.killBackgroundProcesses(packageInfo.packageName)
            }

            return installedPackageInfoList.size
        } catch (e: Exception) {
            e.printStackTrace()
            return 3
        }
    }

    fun getCurrentProcessName(): String? {
        val pid = android.os.Process.myPid()
        val activityManager = getActivityManager()

        // Null when the process list is null or no entry has this process's pid.
        return activityManager.runningAppProcesses?.firstOrNull { processInfo ->
            processInfo.pid == pid
        }?.processName
    }

    /**
     * 메인 프로세스 여부
     *
     * @return 메인 프로세스인지 여부
     */
    fun isMainProcess(): Boolean {
        val curProcessName = getCurrentProcessName()
        if (curProcessName != null) {
            // The main process normally runs under a name equal to the package name.
            return AppContext.getApplication().packageName == curProcessName
        } else {
           // When the process name is unknown, the answer rests only on whether the package name
           // contains the decoded substring.
           return !(AppContext.getApplication().packageName.contains(NativeDecoder.decodeString(byteArrayOf(), 166)))
        }
    }

    /**
     * True only when a process with IMPORTANCE_FOREGROUND carries this app's configured process
     * name; a null process list gives false.
     */
    fun isAppForeground(): Boolean {
        val context = AppContext.getApplication()

        val activityManager = getActivityManager()
        val runningAppProcesses = activityManager.runningAppProcesses
                ?: return false

        run {
            runningAppProcesses.forEach { appProcess ->
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    val runningPkgNm = appProcess.processName
                    if (runningPkgNm == context.applicationInfo.processName) {
                        // forEach is inline, so this return exits isAppForeground itself, not just
                        // the lambda.
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 현재 모든 프로세스에서 실행 중인 패키지명들을 반환합니다.
     * @return 중복을 제거한 패키지명 리스트
     */
    fun getRunningPackageNames(): List<String> {
        // A missing manager yields an empty process list and thus an empty result.
        val activityManager = AppContext.getApplication().getSystemService(NativeDecoder.decodeString(byteArrayOf(), 20)) as ActivityManager?
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()
        // A set is used because several processes can list the same package.
        val packageNamesSet = mutableSetOf<String>()

        runningProcesses.forEach { processInfo ->
            LogUtil.instance.warning(NativeDecoder.decodeString(byteArrayOf(), 210), StringDecryptor.decryptString(byteArrayOf(), 162) + processInfo.processName)
            processInfo.pkgList.forEach { packageName ->
                LogUtil.instance.warning(NativeDecoder.decodeString(byteArrayOf(), 95), StringDecryptor.decryptString(byteArrayOf(), 180) + packageName)
                packageNamesSet.add(packageName)
            }
        }

        return packageNamesSet.toList()
    }
}
