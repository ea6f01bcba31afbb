package app.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.Oo.o.Oo.NativeDecoder;
import com.view.widget.SdkBridge;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.asset.cache.AssetLoader;
import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.common.text.StringDecryptor;
import app.config.facade.ConfigFacade;
import app.promo.host.PromoManager;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class SocialAgentManager {
    private List<PluginBase> agents = new ArrayList<>();
    private static SocialAgentManager instance = null;

    private boolean inited = false;

    // Agent class names read from the configured XML documents.
    private static final List<String> pendingConfigs = new ArrayList<String>() {
    };
    private volatile String wxAppid;

    private List<LaunchResultListener> miniProgramCallbacks;
    private CopyOnWriteArrayList<StringCallback> wxConfigCallbacks;

    private int defaultAgentType = 0;

    public static SocialAgentManager getInstance() {
        if (instance == null) {
            instance = new SocialAgentManager();
        }
        return instance;
    }

    private void notifyWxConfigCallbacks() {
        synchronized (SocialAgentManager.class) {
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                Logger2.logDebug(StringDecryptor.decryptString(
                    new byte[]{},
                    0xDD
                ), StringDecryptor.decryptString(
                    new byte[]{},
                    0x72
                ));
                return;
            }
            for (StringCallback callback : wxConfigCallbacks) {
                callback.onStringResult(wxAppid);
                wxConfigCallbacks.remove(callback);
            }
        }
    }

    private void loadAgentClass(String className) {
        String msg = NativeDecoder.decodeString(
            new byte[]{},
            0x7E
        ) + className;
        Logger2.logInfo(NativeDecoder.decodeString(
            new byte[]{},
            0xE4
        ), msg);
        if (className == null) {
            return;
        }
        Class baseClass = PluginBase.class;
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            Class agentClass = classLoader.loadClass(className);
            if (baseClass.isAssignableFrom(agentClass)) {
                PluginBase agent = (PluginBase) agentClass.newInstance();
                String processMsg = StringDecryptor.decryptString(
                    new byte[]{},
                    0xA5
                );
                String processDetail = StringDecryptor.decryptString(
                    new byte[]{},
                    0x6B
                );
                Logger2.logInfo(processMsg, processDetail);
                agent.runWithContext(PromoManager.getInstance().getContext(), new Runnable() {
                    @Override
                    public void run() {
                        String msg = NativeDecoder.decodeString(
                            new byte[]{},
                            0xE8
                        ) + className;
                        Logger2.logInfo(NativeDecoder.decodeString(
                            new byte[]{},
                            0x89
                        ), msg);
                        agents.add(agent);
                    }
                });
            }
        } catch (Exception e) {
            return;
        }
    }

    
    private void loadMiniProgramConfig(Context context) {
        Logger2.logInfo(StringDecryptor.decryptString(
            new byte[]{},
            0xC0
        ), NativeDecoder.decodeString(
            new byte[]{},
            0xA8
        ));
        if (context == null) {
            return;
        }
        pendingConfigs.clear();
        try {
            try {
                String configName = ConfigFacade.getShared().getString(StringDecryptor.decryptString(
                    new byte[]{},
                    0xC9
                ));
                Logger2.logInfo(NativeDecoder.decodeString(
                    new byte[]{},
                    0x8D
                ), NativeDecoder.decodeString(
                    new byte[]{},
                    0xCB
                ) + configName);
                List list = AssetLoader.loadFromAssets(context, configName);
                Logger2.logInfo(NativeDecoder.decodeString(
                    new byte[]{},
                    0xCC
                ), NativeDecoder.decodeString(
                    new byte[]{},
                    0x70
                ) + list);
                if ((list == null) || (list.size() == 0)) {
                    Logger2.logInfo(NativeDecoder.decodeString(
                        new byte[]{},
                        0x44
                    ), StringDecryptor.decryptString(
                        new byte[]{},
                        0x6A
                    ));
                    return;
                }
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    String xml = (String) iterator.next();
                    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes())).getDocumentElement();
                    if (root != null) {
                        Logger2.logInfo(NativeDecoder.decodeString(
                            new byte[]{},
                            0xAC
                        ), StringDecryptor.decryptString(
                            new byte[]{},
                            0x89
                        ));
                        Node node = root.getElementsByTagName(NativeDecoder.decodeString(
                            new byte[]{},
                            0x6C
                        )).item(0);
                        Element nameElement = (Element) node;
                        if (nameElement != null) {
                            pendingConfigs.add(nameElement.getTextContent());
                            Logger2.logInfo(StringDecryptor.decryptString(
                                new byte[]{},
                                0xF5
                            ), StringDecryptor.decryptString(
                                new byte[]{},
                                0xD0
                            ) + nameElement.getTextContent());
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            Logger2.logInfo(NativeDecoder.decodeString(
                new byte[]{},
                0x16
            ), NativeDecoder.decodeString(
                new byte[]{},
                0xA9
            ));
            throw t;
        }
        Logger2.logInfo(NativeDecoder.decodeString(
            new byte[]{},
            0x2E
        ), StringDecryptor.decryptString(
            new byte[]{},
            0xE6
        ));
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (PluginBase agent : this.agents) {
            agent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        for (PluginBase agent : this.agents) {
            agent.onActivityConfigChanged(activity, newConfig);
        }
    }

    public void activityOnCreate(Activity activity) {
        init();
        for (PluginBase agent : this.agents) {
            agent.onActivityRestart(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (PluginBase agent : this.agents) {
            agent.onActivityResume(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (PluginBase agent : this.agents) {
            agent.onActivityNewIntent(activity, intent);
        }
    }
    public void activityOnPause(Activity activity) {
        for (PluginBase agent : this.agents) {
            agent.onActivityDestroy(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (PluginBase agent : this.agents) {
            agent.onActivityFinish(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (PluginBase agent : this.agents) {
            agent.onActivitySaveState(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
        for (PluginBase agent : this.agents) {
            agent.onActivityCreate(activity, outState);
        }
    }

    public void activityOnStop(Activity activity) {
        for (PluginBase agent : this.agents) {
            agent.onActivityPrepare(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (PluginBase agent : this.agents) {
            agent.onActivityStop(activity);
        }
    }
    public void askPeopleForSomething(int requestCode, String[] permissions, String title, String message, int agentType) {
        PluginBase agent = SocialAgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            agent.requestPermissions(requestCode, permissions, title, message, new InfoCallback() {
                @Override
                public void onInfo(TaskInfo info) {
                    HashMap<String, String> callbackMap = new HashMap<String, String>();
                    info.writeTo(callbackMap);
                    SdkBridge.onAskPeopleForSomethingResult(callbackMap);
                }
            });
        }
    }

    public void dispatchLaunchAppResult(String appId, int resultCode, String extra, String errMsg) {
        if (this.miniProgramCallbacks != null && !this.miniProgramCallbacks.isEmpty()) {
            for (LaunchResultListener listener : this.miniProgramCallbacks) {
                if (listener == null) {
                    continue;
                }
                listener.onDownloadEvent(appId, resultCode, extra, errMsg);
            }
        }
    }

    public void dispatchLaunchMiniProgramResult(int resultCode, String extra, String errMsg) {
        if (this.miniProgramCallbacks != null && !this.miniProgramCallbacks.isEmpty()) {
            for (LaunchResultListener listener : this.miniProgramCallbacks) {
                if (listener == null) {
                    continue;
                }
                listener.onResult(resultCode, extra, errMsg);
            }
        }
    }

    public PluginBase getAgent(int agentType) {
        for (PluginBase agent : this.agents) {
            if (agent.getType() == agentType) {
                return agent;
            }
        }
        return null;
    }

    public PluginBase getDefaultAgent() {
        return getAgent(this.defaultAgentType);
    }

    public HashMap<String, String> getLoginResult(int agentType) {
        PluginBase agent = SocialAgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            TaskInfo result = agent.getInfo();
            if (result != null) {
                HashMap<String, String> data = new HashMap<String, String>();
                result.writeTo(data);
                return data;
            }
        }
        return null;
    }

    public HashMap<String, String> getUserInfo(int agentType) {
        PluginBase agent = SocialAgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            TaskInfo data = agent.getData();
            if (data != null) {
                HashMap<String, String> userInfo = new HashMap<String, String>();
                data.writeTo(userInfo);
                return userInfo;
            }
        }
        return null;
    }

    public void init() {
        synchronized (this) {
            if (this.inited) {
                return;
            }
            this.inited = true;
            loadMiniProgramConfig(PromoManager.getInstance().getContext());
            for (String className : pendingConfigs) {
                loadAgentClass(className);
            }
            this.defaultAgentType = 1;
            try {
                InputStream inputStream = PromoManager.getInstance().getContext().getAssets().open(NativeDecoder.decodeString(new byte[]{}, 0xE6));
                Element rootElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream).getDocumentElement();
                if (rootElement != null) {
                    Node defaultNode = (rootElement.getElementsByTagName(NativeDecoder.decodeString(new byte[]{}, 0x03))).item(0);
                    Element defaultElement = (Element) defaultNode;
                    if (defaultElement != null) {
                        String defaultTag = defaultElement.getTextContent();
                        if (defaultTag.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 0x96))) {
                            this.defaultAgentType = 1;
                        } else if (defaultTag.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 0x85))) {
                            this.defaultAgentType = 2;
                        } else if (defaultTag.equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 0x57))) {
                            this.defaultAgentType = 3;
                        } else if (defaultTag.equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 0x6B))) {
                            this.defaultAgentType = 4;
                        }
                    }
                }
            } catch (Exception ignore) {
                // The default agent type stays 1 when the asset cannot be read.
            }
        }
    }

    public void invite(HashMap<String, String> inviteData) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (inviteData == null || inviteData.get(NativeDecoder.decodeString(new byte[]{}, 0xD6)) == null) {
                    return;
                }
                int platform = Integer.parseInt(inviteData.get(NativeDecoder.decodeString(new byte[]{}, 0x1C)));
                PluginBase agent = SocialAgentManager.getInstance().getAgent(platform);
                if (agent != null) {
                    agent.sendParams(inviteData, new InfoCallback() {
                        @Override
                        public void onInfo(TaskInfo info) {
                        }
                    });
                }
            }
        });
    }

    public Boolean inviteEnable(HashMap<String, String> payload) {
        if (payload == null || payload.get(NativeDecoder.decodeString(new byte[]{}, 0x7B)) == null) {
            return false;
        }
        int platform = Integer.parseInt(payload.get(NativeDecoder.decodeString(new byte[]{}, 0xB2)));
        PluginBase agent = SocialAgentManager.getInstance().getAgent(platform);
        if (agent == null) {
            return false;
        }
        return agent.shouldShow();
    }
    public boolean isInited(int agentType) {
        PluginBase agent = SocialAgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isReady();
        }
        return false;
    }

    public boolean isLogined(int agentType) {
        PluginBase agent = SocialAgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isEnabled();
        }
        return false;
    }

    public boolean isSupportSocialAgent(int agentType) {
        PluginBase agent = SocialAgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isSupported();
        }
        return false;
    }

    public void launchMiniProgram(int agentType, String appId, String path) {
        PluginBase agent = SocialAgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            String targetPath = path;
            if (!TextUtils.isEmpty(path) && path.contains(StringDecryptor.decryptString(new byte[]{}, 0x96))) {
                targetPath = path.replace(StringDecryptor.decryptString(new byte[]{}, 0x66), "");
            }
            agent.onEvent(appId, targetPath);
        }
    }

    public void launchPage(int pageType, String url, String packageName) {
        if (pageType == 3) {
            boolean sdkAvailable = true;
            try {
                PromoManager.getInstance().getContext().getPackageManager().getPackageInfo(StringDecryptor.decryptString(new byte[]{}, 0x2A), 0);
            } catch (Exception e) {
                sdkAvailable = false;
            }
            Context context;
            if (sdkAvailable) {
                try {
                    context = PromoManager.getInstance().getContext();
                    String action = StringDecryptor.decryptString(new byte[]{}, 0x4A);
                    Uri uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 0x12) + url);
                    context.startActivity(new Intent(action, uri));
                    return;
                } catch (Exception e) {}
            }
            context = PromoManager.getInstance().getContext();
            String action = NativeDecoder.decodeString(new byte[]{}, 0xCD);
            Uri uri = Uri.parse(StringDecryptor.decryptString(
                new byte[]{},
                0x79
            ) + packageName);
            context.startActivity(new Intent(action, uri));
        }
    }

    public void login(int agentType) {
        MainHandler.post(new LoginTask(this, agentType));
    }
    public void login(int agentType, int requestId) {
        MainHandler.post(new LoginWithTypeTask(this, agentType, requestId));
    }

    public void login(int agentType, final InfoCallback callback) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                PluginBase agent = SocialAgentManager.getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.fetchInfo(callback);
                } else {
                    callback.onInfo(null);
                }
            }
        });
    }

    public void logout(int agentType) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                PluginBase agent = SocialAgentManager.getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.onInit();
                }
            }
        });
    }

    public void openApplication(int agentType) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                PluginBase agent = SocialAgentManager.getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.onReset();
                }
            }
        });
    }

    public void openWxCustomer(String customerId, String sessionId, final InfoCallback callback) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                PluginBase agent = SocialAgentManager.getInstance().getAgent(1);
                if (agent != null) {
                    agent.submitMessage(customerId, sessionId, callback);
                } else {
                    callback.onInfo(null);
                }
            }
        });
    }

    public void registerMiniProgramCallbacks(LaunchResultListener listener) {
        if (this.miniProgramCallbacks == null) {
            this.miniProgramCallbacks = new ArrayList<>();
        }
        if (listener != null) {
            this.miniProgramCallbacks.add(listener);
        }
    }

    public void registerWxConfigCallback(StringCallback wxConfigCallback) {
        StringCallback callback = wxConfigCallback;
        if (this.wxConfigCallbacks == null) {
            this.wxConfigCallbacks = new CopyOnWriteArrayList<>();
        }
        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.wxAppid)) {
            callback.onStringResult(this.wxAppid);
        } else {
            this.wxConfigCallbacks.add(callback);
        }
    }

    public void setUserInfo(int agentType, HashMap<String, String> map) {
        PluginBase agent = SocialAgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            agent.collectParams(map);
        }
    }

    public void setWxAppid(String appid) {
        this.wxAppid = appid;
        notifyWxConfigCallbacks();
    }

    public void share(HashMap<String, String> params) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (params == null || params.get(NativeDecoder.decodeString(new byte[]{}, 0x98)) == null) {
                    return;
                }
                int platform = Integer.parseInt(params.get(StringDecryptor.decryptString(new byte[]{}, 0xB2)));
                PluginBase agent = SocialAgentManager.getInstance().getAgent(platform);
                if (agent != null) {
                    agent.submitParams(params, new InfoCallback() {
                        @Override
                        public void onInfo(TaskInfo info) {
                            if (info != null) {
                                String msg = NativeDecoder.decodeString(new byte[]{}, 0xA8) + info.getName();
                                Log.i(StringDecryptor.decryptString(new byte[]{}, 0x0E), msg);
                            }
                        }
                    });
                }
            }
        });
    }

    public void share(HashMap<String, String> params, final InfoCallback callback) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (params == null || params.get(StringDecryptor.decryptString(new byte[]{}, 0xD0)) == null) {
                    return;
                }
                int platform = Integer.parseInt(params.get(NativeDecoder.decodeString(new byte[]{}, 0xF2)));
                PluginBase agent = SocialAgentManager.getInstance().getAgent(platform);
                if (agent != null) {
                    agent.submitParams(params, callback);
                }
            }
        });
    }

    public void shareWithDialog(HashMap<String, String> params) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (params == null || params.get(NativeDecoder.decodeString(new byte[]{}, 0x40)) == null) {
                    return;
                }
                int platform = Integer.parseInt(params.get(StringDecryptor.decryptString(new byte[]{}, 0x67)));
                PluginBase agent = SocialAgentManager.getInstance().getAgent(platform);
                if (agent != null) {
                    agent.fetchResult(params, new InfoCallback() {
                        @Override
                        public void onInfo(TaskInfo info) {
                            if (info != null) {
                                String msg = NativeDecoder.decodeString(new byte[]{}, 0xEA) + info.getName();
                                Log.i(NativeDecoder.decodeString(new byte[]{}, 0x77), msg);
                            }
                        }
                    });
                }
            }
        });
    }

    public void shareWithDialog(HashMap<String, String> params, final InfoCallback callback) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (params == null || params.get(NativeDecoder.decodeString(new byte[]{}, 0xCA)) == null) {
                    return;
                }
                int platform = Integer.parseInt(params.get(NativeDecoder.decodeString(new byte[]{}, 0x8C)));
                PluginBase agent = SocialAgentManager.getInstance().getAgent(platform);
                if (agent != null) {
                    agent.fetchResult(params, callback);
                }
            }
        });
    }

    public void updateUserInfo(int agentType, int value) {
        MainHandler.post(new UserInfoUpdateTask(this, agentType, value));
    }

    public void updateUserInfo(int agentType, final InfoCallback callback) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                PluginBase agent = SocialAgentManager.getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.registerCallback(callback);
                } else {
                    callback.onInfo(null);
                }
            }
        });
    }

}
