/*
 * Drives the download-confirmation dialog shown after an ad click, and reports its events. A
 * caller binds an AbstractDownloadGuard. applyStateAndCheck pushes the stored dialog settings into
 * it and asks whether the click may proceed. loadAdAndShow or showDialogFor then builds the dialog
 * extras and either shows a template-rendered dialog or the standard one. The dialog buttons,
 * template render results and prompts each send an event whose base JSON carries the bound
 * handler's type.
 */
package com.bytedance.sdk.openadsdk.core.fc.dialog;

import android.content.Context;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.config.AdDetail;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial2;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial3;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.config.TrackingInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.fc.common.AdUtils;
import com.bytedance.sdk.openadsdk.core.interaction.dialog.callback.ConfirmListener;
import com.bytedance.sdk.openadsdk.core.interaction.dialog.callback.LoadCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.widget.RenderListener;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击后的下载确认对话框控制，并缓存当前会话的行为配置。
 */
public class ClickDialogController {
    /**
     * The context and ad are copied into each handler at bind time, so changing them later does
     * not update a handler that is already bound.
     */
    private Context context;
    /**
     * This is pushed to the handler only inside bindHandler.
     */
    private boolean reportEnabled = true;
    private AbstractDownloadGuard actionHandler;
    private AdInfo3 adInfo;
    /**
     * These three settings are stored here and copied into a DefaultStrategy handler on each
     * applyStateAndCheck call.
     */
    private boolean directDownload = false;
    private int dialogType = 0;
    private boolean forceShow = false;
    private ConfirmListener feedbackInfo;

    public ClickDialogController(Context context, AdInfo3 ad) {
        this.context = context;
        this.adInfo = ad;
    }

    /**
     * 预处理当前对话框策略，返回是否可以立即触发点击事务。
     */
    public boolean applyStateAndCheck(boolean forceShow) {
        // With no handler bound, the click always proceeds.
        if (actionHandler == null) {
            return true;
        }
        if (actionHandler instanceof DefaultStrategy) {
            DefaultStrategy switcher = (DefaultStrategy) actionHandler;
            // The stored flag and the argument are ORed, so either one can force the dialog.
            switcher.setForceShow(this.forceShow || forceShow);
            switcher.setDirectDownload(directDownload);
            switcher.setDialogType(dialogType);
        }
        // Handlers of other types receive none of the stored settings.
        return actionHandler.execute();
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public void setDirectDownload(boolean direct) {
        this.directDownload = direct;
    }

    public void setDialogType(int type) {
        this.dialogType = type;
    }

    public void setFeedbackInfo(ConfirmListener info) {
        this.feedbackInfo = info;
    }

    /**
     * A copy-on-write list, so additions from different threads need no locking. addCallback skips
     * null.
     */
    private final java.util.List<com.bytedance.sdk.openadsdk.core.download.impl.callback.PageLoadCallback> pageLoadCallbacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addCallback(com.bytedance.sdk.openadsdk.core.download.impl.callback.PageLoadCallback callback) {
        if (callback != null) {
            pageLoadCallbacks.add(callback);
        }
    }

    /**
     * Builds the button listener for one dialog. "No" does nothing.
     */
    private AdClickHandler.DialogCallback createDialogListener(final String codeId, final LoadCallback callback) {
        return new AdClickHandler.DialogCallback() {
            @Override
            public void onDialogBtnNo() {
            }

            @Override
            public void onDialogBtnYes() {
                // On confirm, the caller's callback runs first, then the feedback listener. After
                // that the shared confirmed flag is set and the confirm event is sent.
                if (callback != null) {
                    callback.onConfirm();
                }

                if (feedbackInfo != null) {
                    feedbackInfo.onConfirm();
                }

                ExposureState.dialogConfirmed = true;
                AdEventReporter2.sendEvent(adInfo, codeId, StringDecryptor.decryptString(new byte[]{}, 168), getBaseJson(ClickDialogController.this));
            }

            @Override
            public void onDialogCancel() {
                AdEventReporter2.sendEvent(adInfo, codeId, StringDecryptor.decryptString(new byte[]{}, 189), getBaseJson(ClickDialogController.this));
            }
        };
    }

    /**
     * 触发下载对话框主流程。
     */
    public void showDialogFor(String codeId, LoadCallback callback) {
        // With no ad, nothing is shown and no callback is invoked.
        if (adInfo == null) {
            return;
        }
        showAdDialog(null, codeId, callback);
    }

    private String appendAdExtras(String extra) {
        // Only load modes 4 and 3 change the extras. Any other mode, or extras that are not valid
        // JSON, returns the input string unchanged.
        int loadMode = AdSettings.getLoadMode(adInfo);
        try {
            if (loadMode == 4) {
                JSONObject realExtras = new JSONObject(extra);
                realExtras.put(StringDecryptor.decryptString(new byte[]{}, 53), AdSettings.getName(adInfo));
                realExtras.put(StringDecryptor.decryptString(new byte[]{}, 127), AdSettings.getUrl(adInfo));
                // The check-info count is rounded by formatCountShort.
                realExtras.put(StringDecryptor.decryptString(new byte[]{}, 204), formatCountShort(adInfo.getCheckInfo()));
                TrackingInfo info = adInfo.getInteractionInfo();
                // Without interaction info, the size and index entries are left out, but the
                // fields added above are kept.
                if (info == null) {
                    return realExtras.toString();
                }
                realExtras.put(StringDecryptor.decryptString(new byte[]{}, 252), formatFileSizeMb(info.getCount()));
                realExtras.put(StringDecryptor.decryptString(new byte[]{}, 29), formatCountCompact(info.getIndex()));
                return realExtras.toString();
            } else if (loadMode == 3) {
                JSONObject realExtras = new JSONObject(extra);
                realExtras.put(NativeDecoder.decodeString(new byte[]{}, 163), NativeDecoder.decodeString(new byte[]{}, 118));
                return realExtras.toString();
            }
            return extra;
        } catch (JSONException e) {
            return extra;
        }
    }

    /**
     * 需要时先异步加载广告详情，再展示对话框。
     */
    public void loadAdAndShow(AdDetail ad, String codeId, String meta, LoadCallback callback) {
        if (adInfo == null) {
            return;
        }
        // The detail is fetched first only when none was passed in, getMinDuration() is 2, and the
        // handler is not a ReuseStrategy. In every other case the dialog is shown directly with
        // the given detail, which may be null.
        if (ad == null && adInfo.getMinDuration() == 2 && !(actionHandler instanceof ReuseStrategy)) {
            ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 234)) {
                @Override
                public void run() {
                    // This fetch and the dialog it leads to run on the pool thread, not on the
                    // caller's thread.
                    AdDetail loadAd = SdkContext.getInstance().fetchAdDetail(adInfo, meta);
                    dispatchDialog(ClickDialogController.this, loadAd, codeId, callback);
                }
            });
        } else {
            showAdDialog(ad, codeId, callback);
        }
    }

    /**
     * 拼接扩展数据并展示下载确认对话框。
     */
    private void showAdDialog(AdDetail ad, final String codeId, final LoadCallback callback) {
        AdClickHandler.DialogCallback listener = createDialogListener(codeId, callback);

        try {
            String extras;
            String urlValue;
            String downloadUrl = "";

            // With a loaded detail, the extras, id and download URL come from the detail, after
            // the reward fields are copied onto it. Without one, they come from the ad's logo URL,
            // its landing page and its primary card.
            if (ad != null) {
                AdMaterial3 reward = adInfo.getRewardDetail();
                if (reward != null) {
                    ad.setExtras(reward.getExtras());
                    ad.setScore(reward.getScore());
                }
                extras = ad.toJsonString();
                urlValue = ad.getAdId();
                downloadUrl = ad.getDownloadUrl();
            } else {
                extras = adInfo.getLogoUrl();
                urlValue = AdUtils.getLandingPageUrl(adInfo);

                AdMaterial2 first = adInfo.getPrimaryCard();
                if (first != null) {
                    downloadUrl = first.getDownloadUrl();
                }
            }

            // Template ads that are not ready send a prompt event carrying the template version as
            // its type. Non-template ads send the click event instead. Ready template ads send
            // neither here.
            if (UgenoUtils.isUgenoAd(adInfo)) {
                if (!UgenoUtils.isTemplateReady(context, adInfo, urlValue)) {
                    int ugenoVersion = UgenoUtils.getUgenoVersion(context, adInfo, urlValue);
                    sendPromptEvent(adInfo, codeId, ugenoVersion, 0, "");
                }
            } else {
                // 点击事件上报
                AdEventReporter2.sendEvent(adInfo, codeId, StringDecryptor.decryptString(new byte[]{}, 38), createBaseJson());
            }

            // 初始化额外广告数据
            JSONObject extra = new JSONObject();
            extra.put(NativeDecoder.decodeString(new byte[]{}, 82), urlValue);
            extra.put(NativeDecoder.decodeString(new byte[]{}, 2), downloadUrl);
            extra.put(NativeDecoder.decodeString(new byte[]{}, 6), adInfo.getSourceName());

            // 拼接扩展数据
            extras = appendAdExtras(extras);

            // This must run before the dialog is shown, so the render listener is in place for
            // load mode 4.
            showPermissionPrompt(codeId);

            // When the template is ready, the dialog is shown through the template path with
            // render callbacks. Otherwise the standard dialog gets the extras JSON as a string.
            if (UgenoUtils.isTemplateReady(context, adInfo, urlValue)) {
                sendDownloadEvent(codeId, listener, extras, downloadUrl, extra);
            } else {
                AdClickHandler.showDialog(
                        context, adInfo.getUniqueKey(), extras, extra.toString(), listener, adInfo);
            }
        } catch (JSONException e) {
            // A JSON failure while building the extras means no dialog is shown, and the error is
            // only logged.
            Logger2.logError(e);
        }
    }

    /**
     * 在指定加载模式下注册渲染结果回调。
     */
    private void showPermissionPrompt(final String codeId) {
        // Registers a render listener only in load mode 4. Each outcome sends a status event (0 on
        // success, 1 on failure with its message) and then clears the listener.
        if (AdSettings.getLoadMode(adInfo) != 4) {
            return;
        }
        TTDelegateActivity.setRenderListener(new RenderListener() {
            @Override
            public void onRenderFailed(int errorCode, String message) {
                sendEventStatus(ClickDialogController.this, codeId, 1, message);
                // 移除回调监听
                TTDelegateActivity.setRenderListener(null);
            }

            @Override
            public void onRenderSuccess(BaseView<View> view) {
                sendEventStatus(ClickDialogController.this, codeId, 0, "");
                // 移除回调监听
                TTDelegateActivity.setRenderListener(null);
            }
        });
    }

    /**
     * 创建渲染结果回调。
     */
    private RenderListener createPermissionCallback(final String codeId) {
        // Used by the template dialog path. Success sends prompt type 5, and failure sends type 6
        // with the error code and message. Both outcomes then clear the activity's listener.
        return new RenderListener() {
            @Override
            public void onRenderFailed(int errorCode, String message) {
                sendPromptEvent(adInfo, codeId, 6, errorCode, message);
                // 移除回调监听
                TTDelegateActivity.setRenderListener(null);
            }

            @Override
            public void onRenderSuccess(BaseView<View> nativeAdView) {
                sendPromptEvent(adInfo, codeId, 5, 0, "");
                // 移除回调监听
                TTDelegateActivity.setRenderListener(null);
            }
        };
    }

    /**
     * 发送状态事件
     */
    private void sendEventStatus(String codeId, int status, String message) {
        // Failures while adding the fields are ignored, so the event is still sent with whatever
        // the base JSON holds.
        JSONObject json = createBaseJson();
        try {
            json.put(NativeDecoder.decodeString(new byte[]{}, 27), message);
            json.put(NativeDecoder.decodeString(new byte[]{}, 225), status);
        } catch (Exception e) {
        }
        AdEventReporter2.sendEvent(adInfo, codeId, NativeDecoder.decodeString(new byte[]{}, 134), json);
    }

    /**
     * 按模板数据展示对话框。
     */
    private void sendDownloadEvent(String codeId, AdClickHandler.DialogCallback realUgenoListener, String extras, String downloadUrl, JSONObject extra) throws JSONException {
        // Marks the extra JSON before the template data is built from the extras and download URL.
        extra.put(NativeDecoder.decodeString(new byte[]{}, 68), true);
        extras = UgenoUtils.buildTemplateData(context, extras, adInfo, downloadUrl);
        AdClickHandler.showDialogWithCallback(
                context, adInfo.getUniqueKey(), extras, extra.toString(), realUgenoListener, createPermissionCallback(codeId), adInfo);
    }

    /**
     * 发送提示事件
     */
    private void sendPromptEvent(AdInfo3 result, String codeId, int dialogType, int errorCode, String message) {
        JSONObject json = createBaseJson();
        try {
            // Only type 6 adds the error code. The message and stored lookup value are added only
            // when an ad is given as well. Any exception while filling these fields is swallowed,
            // and the event is still sent with the type field added if it was reached.
            if (6 == dialogType) {
                json.put(NativeDecoder.decodeString(new byte[]{}, 185), errorCode);

                if (result != null) {
                    String privacyKey = result.getVideoInfo().getPrivacyKey();
                    json.put(StringDecryptor.decryptString(new byte[]{}, 28), message);
                    json.put(NativeDecoder.decodeString(new byte[]{}, 79), lookupConfigString(privacyKey));
                }
            }
            json.put(NativeDecoder.decodeString(new byte[]{}, 55), dialogType);
        } catch (Exception e) {
        }
        AdEventReporter2.sendEvent(adInfo, codeId, StringDecryptor.decryptString(new byte[]{}, 183), json);
    }

    /**
     * 通过 key 读取配置字符串
     */
    private String lookupConfigString(String key) {
        // Returns null when no store is available, and an empty string when the key is missing.
        KeyValueStore sp = AppConfig.getInstance();
        if (sp == null) {
            return null;
        }
        return sp.getString(key, "");
    }

    /**
     * Static forwarders like this one give the anonymous listener classes access to private
     * members.
     */
    public static JSONObject getBaseJson(ClickDialogController fileLoadResult) {
        return fileLoadResult.createBaseJson();
    }

    /**
     * 返回事件记录基础数据
     */
    private JSONObject createBaseJson() {
        // The bound handler's type is recorded, or 0 when no handler is bound.
        JSONObject json = new JSONObject();
        try {
            int networkType = 0;
            if (actionHandler != null) {
                networkType = actionHandler.getType();
            }
            json.put(StringDecryptor.decryptString(new byte[]{}, 130), networkType);
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return json;
    }

    public static ConfirmListener getFeedbackInfo(ClickDialogController fileLoadResult) {
        return fileLoadResult.feedbackInfo;
    }

    public static AdInfo3 getAdInfo(ClickDialogController fileLoadResult) {
        return fileLoadResult.adInfo;
    }

    public static void dispatchDialog(ClickDialogController holder, AdDetail loadedAd, String codeId, LoadCallback callback) {
        holder.showAdDialog(loadedAd, codeId, callback);
    }

    public static void sendEventStatus(ClickDialogController target, String codeId, int status, String message) {
        target.sendEventStatus(codeId, status, message);
    }

    public static void dispatchPromptEvent(ClickDialogController target, AdInfo3 ad, String codeId, int type, int code, String message) {
        target.sendPromptEvent(ad, codeId, type, code, message);
    }

    /**
     * 绑定处理器同时继承广告信息。
     */
    public void bindHandler(AbstractDownloadGuard handler) {
        bindHandler(handler, adInfo);
    }

    /**
     * 绑定处理器并同步上下文、广告信息。
     */
    public void bindHandler(AbstractDownloadGuard handler, AdInfo3 ad) {

        // The handler is replaced even when null. A null handler makes applyStateAndCheck return
        // true without any checks.
        this.actionHandler = handler;
        if (handler == null) {
            return;
        }
        handler.setContext(context);
        handler.setAdInfo(ad);
        // Later calls to setReportEnabled do not reach a handler that is already bound.
        handler.setEnabled(reportEnabled);
    }

    /**
     * 设置处理器是否启用。
     */
    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public String formatFileSizeMb(long totalDownloadSize) {
        // Zero or negative sizes get a fixed string. Otherwise bytes are divided by 1024 twice.
        // For example, 52428800 becomes 50.0 before it is formatted.
        if (totalDownloadSize <= 0) {
            return StringDecryptor.decryptString(new byte[]{}, 17);
        }
        return String.format(StringDecryptor.decryptString(new byte[]{}, 93), (double) totalDownloadSize / 1024 / 1024);
    }

    /**
     * 格式化数量，超过一万时四舍五入缩写。
     */
    public String formatCountShort(long num) {
        // Values are rounded to the nearest unit. For example, 123456 gives round(12.3456) = 12,
        // and 150000000 gives round(1.5) = 2 in the larger unit. Values from 1 to 9999 are printed
        // as plain digits, and zero or negatives get a fixed string.
        if (num >= 100000000) {
            long unitLeft = Math.round(num / 100000000D);
            return String.format(NativeDecoder.decodeString(new byte[]{}, 149), unitLeft);
        } else if (num >= 10000) {
            long unitLeft = Math.round(num / 10000D);
            return String.format(NativeDecoder.decodeString(new byte[]{}, 91), unitLeft);
        } else if (num > 0) {
            return String.valueOf(num);
        } else {
            return NativeDecoder.decodeString(new byte[]{}, 130);
        }
    }

    /**
     * 格式化数量，超过一万时截断缩写。
     */
    public String formatCountCompact(long starIndex) {
        long value = starIndex;
        // Integer division truncates. For example, 199999999 gives 1 and 123456 gives 12. The
        // thresholds and the fallback for zero or negatives match formatCountShort, but the format
        // strings differ.
        if (value >= 100000000) {
            value = value / 100000000;
            return String.format(NativeDecoder.decodeString(new byte[]{}, 239), value);
        } else if (value >= 10000) {
            value = value / 10000;
            return String.format(NativeDecoder.decodeString(new byte[]{}, 228), value);
        } else if (value > 0) {
            return String.valueOf(value);
        } else {
            return StringDecryptor.decryptString(new byte[]{}, 31);
        }
    }
}
