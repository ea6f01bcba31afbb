package app.device.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowContextImpl;

import app.common.text.StringDecryptor;
import app.ui.base.AppContext;

/** Killing the background processes reports the memory that it freed. */
@RunWith(RobolectricTestRunner.class)
public class ProcessManagerTest {

    /** Each background process killed frees 200 MB. */
    @Implements(ActivityManager.class)
    public static class ShadowFreeingActivityManager extends ShadowActivityManager {
        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            getMemoryInfo(memoryInfo);
            memoryInfo.availMem += 200L * 1048576;
            setMemoryInfo(memoryInfo);
        }
    }

    @Test
    @Config(shadows = ShadowFreeingActivityManager.class)
    public void freedMemoryIsWhatTheKillsFreed() {
        Application app = AppContext.INSTANCE.getApplication();
        ActivityManager activityManager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        // ProcessManager asks for the activity service by its hidden name
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        String serviceName = StringDecryptor.decryptString(new byte[]{}, 140);
        context.setSystemService(serviceName, activityManager);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4096L * 1048576;
        memoryInfo.availMem = 1024L * 1048576;
        shadowOf(activityManager).setMemoryInfo(memoryInfo);
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = "com.example.background";
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageInfo.packageName;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);

        try {
            assertEquals(200f, ProcessManager.INSTANCE.getFreedMemoryMb(), 0.01f);
        } finally {
            context.removeSystemService(serviceName);
        }
    }
}
