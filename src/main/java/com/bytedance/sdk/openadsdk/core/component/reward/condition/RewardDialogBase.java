/*
 * Base class for reward tip dialogs: subclasses decide availability, scale, type code and the data
 * object (toJson), while this class loads a template, renders it into a dialog and routes its
 * button actions. showDialog checks isAvailable, requests the template through UgenoDataLoader and
 * waits up to 500 ms for the callback. That callback builds the view tree, records a success
 * result holding the dialog, and posts the actual show to the activity's UI thread. Taps on
 * template nodes either start an event request or call onSuccess or the callback's onCancel. Most
 * fields are public mutable state that RewardConditionManager copies into each condition before
 * validate.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.cy.ActionData;
import com.bytedance.adsdk.ugeno.model.ActionHandler;
import com.bytedance.adsdk.ugeno.model.ComponentNode;
import com.bytedance.adsdk.ugeno.model.NodeTreeBuilder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.event.dispatch.request.EventRequest;
import com.bytedance.sdk.component.event.model.store.EventConfigStore;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.RewardTemplateItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateRequest;
import com.bytedance.sdk.openadsdk.core.ugeno.widget.UgenoDataLoader;
import com.bytedance.sdk.openadsdk.core.widget.RewardTipDialog;

import app.common.text.StringDecryptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖励弹窗基类
 */
public abstract class RewardDialogBase {

    public String rewardTitle;
    public String rewardDesc;
    public Activity activity;
    public AdInfo3 adSlot;
    public RewardTemplateItem material;
    public NodeTreeBuilder engine;
    public String json;
    /**
     * Replaced by showDialog's loader callback, and dismiss and isShowing act on the dialog held
     * here.
     */
    public Result2 result = new Result2(false, 0, "");
    /**
     * Set once showDialog stops waiting and never reset, so any loader callback after that is
     * dropped, and a second showDialog on the same object returns the earlier result.
     */
    public AtomicBoolean finished = new AtomicBoolean(false);
    public Map<String, Object> extras;
    public int count;
    public boolean countEnabled;
    public boolean flag;
    public boolean isClickable;
    public String value;
    public String label;
    /**
     * Copied in by the manager, and DurationCondition compares it against its maximum.
     */
    public int playedDuration;
    /**
     * ExitCondition uses this flag as its whole availability test.
     */
    public boolean available;
    public String sourceId;
    public Map<String, Object> extraParams;
    public String extraInfo;
    public String fallbackJson;
    public String rewardValue;

    public RewardDialogBase(Activity activity, AdInfo3 adSlot, RewardTemplateItem material) {
        this(activity, adSlot);
        this.material = material;
    }

    public RewardDialogBase(Activity activity, AdInfo3 adSlot) {
        this.activity = activity;
        this.adSlot = adSlot;
    }

    /**
     * The default lets showDialog proceed, and subclasses override it to gate the dialog.
     */
    public boolean isAvailable() {
        return true;
    }

    public boolean ready;
    public boolean skippable;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void onPrepare() {

    }

    public boolean loading;

    public void showLoading() {
        loading = true;
    }

    public void hideLoading() {
        loading = false;
    }

    public void onStart() {

    }

    public void onEnd() {

    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPlayedDuration(int playedDuration) {
        this.playedDuration = playedDuration;
    }

    public void setFallbackJson(String fallbackJson) {
        this.fallbackJson = fallbackJson;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void dismiss() {
        result.dismissDialog();
    }

    public boolean isShowing() {
        return result.isDialogShowing();
    }

    public void pauseDialog() {
    }

    public void resumeDialog() {
    }

    /**
     * The default, like evaluate, returns failure, and the conditions shown here override it to
     * call showDialog.
     */
    public Result2 validate(RewardCallback callback) {
        return new Result2(false, 0, "");
    }

    public Result2 evaluate(RewardCallback callback) {
        return new Result2(false, 0, "");
    }

    /**
     * On success, code carries the condition's getType value, message the template URL, and dialog
     * the shown dialog; a failure result has code 0, an empty message and no dialog.
     */
    public static class Result2 {
        private boolean success;
        private int code;
        private String message;
        private Dialog dialog;

        public Result2(boolean success, int code, String message) {
            this(success, code, message, null);
        }

        public Result2(boolean success, int code, String message, Dialog dialog) {
            this.success = success;
            this.code = code;
            this.message = message;
            this.dialog = dialog;
        }

        public void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public boolean isSuccess() {
            return success;
        }

        public boolean isDialogShowing() {
            if (dialog == null) {
                return false;
            }
            return dialog.isShowing();
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The default success handling only completes the callback, while DurationCondition reports
     * progress first.
     */
    public void onSuccess(RewardCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public float getScale() {
        return 0.55f;
    }

    /**
     * Clears the window background so only the rendered template is visible around the content.
     */
    public void setTransparentBackground(RewardTipDialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public Result2 showDialog(RewardCallback callback) {
        // An unavailable condition returns here without creating a dialog or changing result.
        if (!isAvailable()) {
            return new Result2(false, 0, "");
        }

        final RewardTipDialog rewardTipDialog = new RewardTipDialog(activity);
        setTransparentBackground(rewardTipDialog);

        final FrameLayout frameLayout = new FrameLayout(activity);
        // Detaching the render listener on dismiss stops template actions from reaching this
        // object after the dialog closes.
        rewardTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (engine != null) {
                    engine.setRenderListener((ActionHandler) null);
                }
            }
        });

        TemplateRequest request = new TemplateRequest();
        // The item's URL serves as both the request URL and the template URL, and it reappears as
        // the success message.
        request.setUrl(material.getUrl());
        request.setTitle(material.getTitle());
        request.setTemplateUrl(material.getUrl());
        // The loader callback counts this down in both the empty and the rendered case, so the
        // waiting thread returns as soon as the template arrives.
        final CountDownLatch done = new CountDownLatch(1);
        UgenoDataLoader.load(request, new UgenoDataLoader.JsonCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (finished.get()) {
                    return;
                }
                // A missing template yields failure with no dialog attached.
                if (jsonObject == null) {
                    result = new Result2(false, 0, "");
                    done.countDown();
                    return;
                }
                // renderView only posts the show to the UI thread, so result reports success
                // before the dialog is actually visible.
                renderView(rewardTipDialog, frameLayout, callback, jsonObject);
                result = new Result2(true, getType(), material.getUrl(), rewardTipDialog);
                done.countDown();
            }
        });
        try {
            // Blocks the calling thread for at most 500 ms; if the loader has not answered by
            // then, the previous result is returned, which is failure on a first call, and a late
            // answer is dropped through finished.
            done.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            Logger2.error(ex);
        }
        finished.set(true);
        return result;
    }

    /**
     * Page number 1 only lifts the window 20 dp, while page number 2 scales the content from its
     * top edge and places it with margins.
     */
    public void adjustLayout(Dialog rewardTipDialog, View contentView, float adjust) {
        if (rewardTipDialog == null || contentView == null) {
            return;
        }
        if (adSlot.getPageNum() == 1) {
            WindowManager.LayoutParams attributes = rewardTipDialog.getWindow().getAttributes();
            attributes.y = ScreenUtils2.dpToPx(activity, -20.0F);
            rewardTipDialog.getWindow().setAttributes(attributes);
        }
        if (adSlot.getPageNum() == 2) {
            contentView.setScaleX(adjust);
            contentView.setScaleY(adjust);
            contentView.setPivotY(0);
            // A spec of 0 is MeasureSpec.UNSPECIFIED, so the view reports its natural size, which
            // the margins below depend on.
            contentView.measure(0, 0);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight());
            // For a view measured 1000 by 800 px at scale 0.6 on a 2000 px screen with a 60 px
            // status bar, leftMargin is 1000 * 0.4 = 400 and topMargin is max((2000 - 480) / 2 -
            // 60, 60) = 700; the status bar height is the lower bound.
            layoutParams.leftMargin = (int) (contentView.getMeasuredWidth() * (1 - adjust));
            layoutParams.topMargin = (int) Math.max((ScreenUtils2.getScreenHeight((Context) activity) - (contentView.getMeasuredHeight() * adjust)) / 2 - ScreenUtils2.getStatusBarHeight(activity), ScreenUtils2.getStatusBarHeight(activity));

            contentView.setLayoutParams(layoutParams);
        }
    }

    public int getType() {
        return 0;
    }

    public View createView(JSONObject adJson, JSONObject data, ActionHandler callback) {
        // Replaces any previous engine, and the dismiss listener clears whichever engine is
        // current at that moment.
        engine = new NodeTreeBuilder(activity);

        // bind server data -> object data structure
        BaseView<View> view = engine.renderFromData(adJson);

        // setup actions listener
        engine.setRenderListener(callback);

        // bind dynamic data
        engine.refresh(data);

        // return sub view
        if (view == null) {
            return null;
        }
        return view.getView();
    }

    /**
     * A stored non-empty JSON string takes precedence, and only a null or empty one falls back to
     * the subclass's toJson.
     */
    public String getJson() {
        if (!TextUtils.isEmpty(json)) {
            return json;
        }
        return toJson();
    }

    public abstract String toJson();

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * The first non-null map is kept by reference and later maps are merged into that same map, so
     * the first caller's map is modified.
     */
    public void addExtras(Map<String, Object> extras) {
        if (extras == null) {
            return;
        }
        if (this.extras == null) {
            this.extras = extras;
            return;
        }
        this.extras.putAll(extras);
    }

    public void renderView(RewardTipDialog rewardTipDialog, ViewGroup frameLayout, RewardCallback callback, JSONObject jsonObject) {
        JSONObject json;
        try {
            // Unparseable data falls back to an empty object, so the template still renders
            // without bound values.
            json = new JSONObject(getJson());
        } catch (JSONException ignored) {
            json = new JSONObject();
        }

        final JSONObject finalJson = jsonObject;
        View subView = createView(jsonObject, json, new ActionHandler() {
            @Override
            public void onEvent(BaseView view, String id, ActionData.Info data) {
            }

            @Override
            public void onAction(ComponentNode node, Object event, Object payload) {
                JSONObject nodeJson = node.getJson();
                if (nodeJson == null) {
                    return;
                }
                String viewId = nodeJson.optString(NativeDecoder.decodeString(new byte[]{}, 27));

                JSONObject actionConfig = finalJson.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 89));
                boolean directAction = nodeJson.optBoolean(NativeDecoder.decodeString(new byte[]{}, 6), false);
                // A node flagged for direct action, when the template carries an action config and
                // the slot exists, closes the dialog and passes the callback to an event request
                // named by the node id instead of taking the success or cancel paths.
                if (actionConfig != null && directAction && adSlot != null) {
                    rewardTipDialog.dismiss();
                    AdUtils2.registerJsBridges();
                    EventConfigStore.update(actionConfig);
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringDecryptor.decryptString(new byte[]{}, 8), callback);
                    new EventRequest(viewId).withAd(adSlot.toJson()).withParams(params).build().execute();
                    return;
                }
                // Otherwise two specific node ids act as buttons, one dismissing and running
                // onSuccess and the other dismissing and cancelling, and any other id does
                // nothing.
                if (viewId.equals(NativeDecoder.decodeString(new byte[]{}, 157))) {
                    rewardTipDialog.dismiss();
                    onSuccess(callback);
                } else if (viewId.equals(NativeDecoder.decodeString(new byte[]{}, 175))) {
                    rewardTipDialog.dismiss();
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            }
        });
        // When no view was built, nothing is added or shown.
        if (subView == null) {
            return;
        }

        Window window = activity.getWindow();
        // Posting to the decor view moves the view and dialog work onto the activity's UI thread,
        // whichever thread delivered the template.
        window.getDecorView().post(new Runnable() {
            @Override
            public void run() {
                frameLayout.addView(subView);
                // Layout is adjusted before show, so the first frame already uses the subclass's
                // scale.
                adjustLayout(rewardTipDialog, subView, getScale());
                rewardTipDialog.setContentView(frameLayout);
                rewardTipDialog.show();
            }
        });
    }
}
