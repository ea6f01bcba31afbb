package app.logging.startup;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crypto.AppContextHolder;
import app.device.system.CrashHandler;
import app.logging.android.RootLogger;
import app.modules2.ModuleManager;
import com.tencent.mars.xlog.Log;

/** Once the modules are attached in the main process, the app's log lines land in the xlog file. */
@RunWith(RobolectricTestRunner.class)
public class LoggingStartupTest {
    @Test
    public void attachedModulesWriteAppLogLinesToTheXlogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        ModuleManager.getInstance().attachModules(app, app, app.getPackageName());

        RootLogger.getInstance().println(6, "Weather", "city list failed", new IllegalStateException("no network"));
        Log.appenderFlushSync(true);

        File cache = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        StringBuilder logs = new StringBuilder();
        for (File dir : cache.listFiles()) {
            File[] files = dir.isDirectory() ? dir.listFiles((d, name) -> name.endsWith(".xlog")) : null;
            for (File file : files == null ? new File[0] : files) {
                logs.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        }
        assertTrue(logs.toString(), logs.indexOf("city list failed") >= 0);
        assertTrue(logs.toString(), logs.indexOf("no network") >= 0);
    }

    @Test
    public void crashHandlerCatchesUncaughtExceptions() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashHandler.INSTANCE.install();
            assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith(CrashHandler.class.getName()));
        } finally {
            // Its crash path ends the process: other tests' stray thread errors must not reach it.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
