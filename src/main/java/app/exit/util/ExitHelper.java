package app.exit.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.exit.api.ExitCallback;
import app.notice.banner.SimpleXmlConfig;
import app.promo.host.PromoManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExitHelper {

    private static final String STATIC_TEXT = NativeDecoder.decodeString(new byte[]{}, 183);


    public static boolean isExitEnabled() {
        String value = StringDecryptor.decryptString(new byte[]{}, 32);
        
        boolean disabled = isConfigEnabled(value);
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 75), StringDecryptor.decryptString(new byte[]{}, 219) + disabled);
        return disabled;
    }

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable(Activity activity) {
        if (activity == null) return false;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(StringDecryptor.decryptString(new byte[]{}, 197));
        NetworkInfo activeInfo = cm.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isAvailable();
    }

    public static void sleepQuietly(int delay) {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 彻底退出应用
     */
    public static void exitApp(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(StringDecryptor.decryptString(new byte[]{}, 163));
        if (Build.VERSION.SDK_INT >= 21) {
            List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();
            if (appTaskList != null) {
                for (ActivityManager.AppTask appTask : appTaskList) {
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 128), StringDecryptor.decryptString(new byte[]{}, 254) + appTask.getTaskInfo());
                    appTask.finishAndRemoveTask();
                }
            }
        }

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : appProcesses) {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 214), StringDecryptor.decryptString(new byte[]{}, 36) + processInfo.processName);
            if (processInfo.pid != Process.myPid()) {
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 117), StringDecryptor.decryptString(new byte[]{}, 118) + processInfo.processName);
                Process.killProcess(processInfo.pid);
            }
        }

        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }

        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static boolean isExitConfirmEnabled() {
        
        boolean enabled = isConfigEnabled(NativeDecoder.decodeString(new byte[]{}, 170));
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 161), NativeDecoder.decodeString(new byte[]{}, 133) + enabled);
        return enabled;
    }

    /**
     * 从 files 目录下的 XML 文件中读取指定标签的文本
     */
    private static String readConfigValue(String configKey) {
        String filePath = PromoManager.getInstance().getContext().getFilesDir().getAbsolutePath() + File.separator + StringDecryptor.decryptString(new byte[]{}, 88);
        String configValue = null;
        File cacheFile = new File(filePath);
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        try {
            // 禁止 DOCTYPE，防止外部实体注入；不支持该特性的解析器照常解析
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try (FileInputStream fis = new FileInputStream(cacheFile)) {
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document document = dBuilder.parse(fis);
            Element root = document.getDocumentElement();
            org.w3c.dom.NodeList nodeList = root.getElementsByTagName(configKey);
            Element element = (Element) nodeList.item(0);
            if (element != null) {
                configValue = element.getTextContent();
            }
        } catch (Exception ignored) {
        }
        return configValue;
    }

    /**
     * 配置值不为 0 时视为开启
     */
    private static boolean isConfigEnabled(String key) {
        return getConfigInt(key) != 0;
    }

    /**
     * 读取整数配置值，缺失或无法解析时返回 -1
     */
    public static int getConfigInt(String key) {
        SimpleXmlConfig loader = PromoManager.getInstance().getPrimaryLoader();
        if (loader == null) {
            String cachedConfig = readConfigValue(NativeDecoder.decodeString(new byte[]{}, 66));
            if (cachedConfig != null && cachedConfig.length() > 0) {
                loader = SimpleXmlConfig.create(cachedConfig);
            }
        }
        if (loader != null) {
            String value = loader.getValue(key, "");
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 96), StringDecryptor.decryptString(new byte[]{}, 142) + key + NativeDecoder.decodeString(new byte[]{}, 52) + value);
            if (TextUtils.isEmpty(value)) {
                return -1;
            }
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
            }
        }
        return -1;
    }

    public static boolean isExitAllowed() {
        boolean enabled = isConfigEnabled(StringDecryptor.decryptString(new byte[]{}, 193));
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 151), NativeDecoder.decodeString(new byte[]{}, 210) + enabled);
        return enabled;
    }

    public static boolean isExitRestartEnabled() {
        
        boolean enabled = isConfigEnabled(NativeDecoder.decodeString(new byte[]{}, 62));
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 202), NativeDecoder.decodeString(new byte[]{}, 123) + enabled);
        return enabled;
    }

    /**
     * 带回调的退出应用
     */
    public static void exitWithCallback(Activity activity, ExitCallback callback) {
        if (callback != null) {
            callback.onExit();
        }
        exitApp(activity);
    }

}
