/*
 * Shows an ad template as a full-window dialog fragment and drives it with a presenter tree. A
 * Builder collects the settings, and fromBuilder copies them into a new fragment and puts a
 * template id into its arguments, which onCreate reads. When the view is created, bindPresenter
 * copies the fragment's fields into a TachikomaPageHandler model and binds a Presenter. That
 * presenter's child depends on whether a TkHost was set. onActivityCreated configures the window
 * and back-key handling, and the dismiss and destroy callbacks fan out to listeners, the
 * controller and the scene and content callbacks.
 */
package com.kwad.components.core.webview.tachikoma.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.components.core.webview.tachikoma.TkHost;
import com.kwad.components.core.webview.tachikoma.callback.TachikomaWebConfig;
import com.kwad.components.core.webview.tachikoma.callback.TkSceneCallback;
import com.kwad.components.offline.api.tk.model.StyleTemplate;
import com.kwad.sdk.R;
import com.kwad.sdk.components.DialogController;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.widget.KSFrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.text.StringDecryptor;

public class TachikomaDialogFragment extends ProxyDialogFragment {

    /**
     * A copy-on-write list lets a listener add or remove listeners while onDismiss is iterating,
     * without a ConcurrentModificationException.
     */
    public List<DialogInterface.OnDismissListener> dismissListeners = new CopyOnWriteArrayList<>();
    public TachikomaPageHandler model;
    /**
     * When true, the key listener consumes every back press before the presenter sees it.
     */
    public boolean backPressBlocked = false;
    public StyleTemplate styleTemplate;
    public BackPressListener backPressListener;
    public DialogController dialogController;
    public boolean fullScreen;
    public AdResultData mAdResultData;
    public TachikomaWebConfig contentCallback;
    public TkHost tkHost;
    public String templateId;
    private KSFrameLayout rootView;
    private Presenter mPresenter;
    private TkPresenterHolder tkPresenter;
    private TkSceneCallback sceneCallback;

    /**
     * Returns true only when the activity window's flags include FLAG_FULLSCREEN; a null activity
     * gives false.
     */
    private static boolean isFlagFullScreen(Activity activity) {
        if (activity == null) {
            return false;
        }
        return ((activity.getWindow().getAttributes().flags & WindowManager. LayoutParams.FLAG_FULLSCREEN) ==
                WindowManager. LayoutParams.FLAG_FULLSCREEN);
    }

    public final void addDismissListener(DialogInterface.OnDismissListener dismissListener) {
        if (dismissListener != null) {
            dismissListeners.add(dismissListener);
        }
    }

    public final void removeDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dismissListeners.remove(dismissListener);
    }

    /**
     * createModel and createDelegate are overridable factories. createModel supplies the model
     * that bindPresenter fills, and createDelegate supplies the child presenter used when no
     * TkHost is set.
     */
    public TachikomaPageHandler createModel() {
        return new TachikomaPageHandler();
    }

    public TachikomaJsBridge createDelegate() {
        return new TachikomaJsBridge();
    }

    /**
     * Runs on every bind, so the model always reflects the fragment's current fields. It relies on
     * onCreateView having already set rootView.
     */
    public void applyToModel() {
        model.setAdResultData(mAdResultData);
        model.mActivity = getActivity();
        model.dialogFragment = this;
        model.rootView = this.rootView;
        model.templateId = this.templateId;
        model.styleTemplate = this.styleTemplate;
        model.fullScreen = this.fullScreen;
        model.dialogController = this.dialogController;
        model.tkHost = this.tkHost;
        model.backPressListener = this.backPressListener;
        model.contentCallback = this.contentCallback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // An exception from the superclass is swallowed so that the window setup below still runs.
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Throwable ignore) {
        }
        // Without a dialog or window, nothing here applies, including the back-key listener.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The dialog fills the window with no dimming, no padding and a transparent background, so
        // only the template layout is visible. ADJUST_RESIZE shrinks the content when the soft
        // keyboard opens.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // A touch outside the content does not cancel the dialog; only back handling or code can
        // close it.
        getDialog().setCanceledOnTouchOutside(false);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Matches the owner activity's fullscreen flag, so the dialog does not bring the status
        // bar back over a fullscreen activity.
        if (isFlagFullScreen(getDialog().getOwnerActivity())) {
            window.setFlags(WindowManager. LayoutParams.FLAG_FULLSCREEN, WindowManager . LayoutParams.FLAG_FULLSCREEN);
        }
        try {
            // Bars are hidden only when the controller asks for it and a dimension resource looked
            // up by name gives a positive pixel size. getIdentifier returns 0 when nothing is
            // found, which leaves result at 0.
            if (dialogController.isHideNavigationBar()) {
                int result = 0;
                if (getContext() != null) {
                    Resources resources = getContext().getResources();
                    if (resources != null) {
                        int resourceId = resources.getIdentifier(NativeDecoder.decode(new byte[]{}, 224),
                                StringDecryptor.decrypt(new byte[]{}, 223),
                                NativeDecoder.decode(new byte[]{}, 25));
                        if (resourceId > 0) {
                            result = getContext().getResources().getDimensionPixelSize(resourceId);
                        }
                    }
                }
                if (result > 0) {
                    /**
                     * Set the dialog to be fullscreen and hide the virtual navigation bar.
                     */
                    int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN) :
                            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    getDialog().getWindow().getDecorView().setSystemUiVisibility(flags);
                }
            }
        } catch (Throwable t) {
            // Any failure in this block, such as a null dialogController, is only logged. The
            // dialog then stays shown without hidden bars.
            LogCenter.printStackTraceOnly(t);
        }
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of the back key is examined, so each press is judged once.
                // Returning true consumes the key, and false leaves it to the dialog's default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    /**
                     * Compatible with scenes where back events have been blocked
                     */
                    if (backPressBlocked) {
                        return true;
                    }
                    // tkPresenter exists only when createPresenter took the TkHost branch;
                    // otherwise the key falls through to false.
                    if (getTkPresenter(TachikomaDialogFragment.this) != null) {
                        return getTkPresenter(TachikomaDialogFragment.this).onBackPressed();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Static accessor that the anonymous key listener uses to reach the private presenter field.
     */
    public static TkPresenterHolder getTkPresenter(TachikomaDialogFragment dialogFragment) {
        return dialogFragment.tkPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the templateId set by fromBuilder with a string from the arguments bundle. A
        // fragment created without arguments throws a NullPointerException here.
        templateId = getArguments().getString(StringDecryptor.decrypt(new byte[]{}, 102));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed before the model is released, and each is nulled so that a
        // later call skips it.
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
        } catch (Throwable throwable) {
            LogCenter.e(NativeDecoder.decode(new byte[]{}, 18), NativeDecoder.decode(new byte[]{}, 120) + throwable);
        }
        // A rootView that is still attached is removed and cleared, so the next onCreateView
        // inflates a fresh one. A detached rootView is kept and reused.
        if (rootView != null) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
                rootView = null;
            }
        }
        // The scene callback hears of dismissal at view teardown, while contentCallback is told in
        // onDismiss.
        if (sceneCallback != null) {
            sceneCallback.onDialogDismissed();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (contentCallback != null) {
            contentCallback.onDialogDismissed();
        }
        // Listeners run in the order they were added, after contentCallback and before the
        // controller.
        for (DialogInterface.OnDismissListener listener : dismissListeners) {
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
        if (dialogController != null) {
            dialogController.callbackDialogDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first, so presenters are ready before either callback reports the dialog
        // as shown.
        bindPresenter(view);
        if (contentCallback != null) {
            contentCallback.onDialogShown();
        }
        if (sceneCallback != null) {
            sceneCallback.onDialogShown();
        }
    }

    private void bindPresenter(View view) {
        // The model and presenter are created once and survive view re-creation. Each call
        // refreshes the model's fields and binds it again, but create(view) runs only with the
        // first view.
        if (model == null) {
            model = createModel();
        }
        applyToModel();
        if (mPresenter == null) {
            mPresenter = createPresenter();
            mPresenter.create(view);
        }
        mPresenter.bind(model);
    }

    public final void setSceneCallback(TkSceneCallback callback) {
        this.sceneCallback = callback;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates only while no cached view exists; otherwise the same KSFrameLayout is returned.
        if (this.rootView == null) {
            this.rootView = (KSFrameLayout) inflater.inflate(R.layout.ksad_video_tk_dialog_layout, container, false);
        }
        return this.rootView;
    }

    private Presenter createPresenter() {
        // Also stores the presenter in mPresenter before returning it. The child is chosen once:
        // TkPresenterHolder when model.tkHost is set, which is also what enables back-press
        // delegation, otherwise createDelegate(). model must already be non-null, which
        // bindPresenter ensures.
        Presenter presenter = new Presenter();
        this.mPresenter = presenter;
        if (model.tkHost != null) {
            presenter.addPresenter(ensureTkPresenter());
        } else {
            presenter.addPresenter(createDelegate());
        }
        return mPresenter;
    }

    public interface BackPressListener {
        boolean onBackPressed();
    }

    private TkPresenterHolder ensureTkPresenter() {
        if (tkPresenter == null) {
            tkPresenter = new TkPresenterHolder();
        }
        return tkPresenter;
    }

    /**
     * Copies the builder settings into a new fragment and stores the template id in a fresh
     * arguments bundle. contentCallback and backPressListener are not part of the Builder and are
     * assigned on the public fields afterwards.
     */
    public static TachikomaDialogFragment fromBuilder(Builder builder) {
        TachikomaDialogFragment p = new TachikomaDialogFragment();
        p.mAdResultData = builder.getAdResultData();
        p.templateId = builder.getTemplateId();
        p.fullScreen = Builder.readFullScreen(builder);
        p.backPressBlocked = Builder.readBackPressBlocked(builder);
        p.styleTemplate = Builder.readStyleTemplate(builder);
        p.dialogController = Builder.readDialogController(builder);
        p.tkHost = Builder.readTkHost(builder);

        Bundle bundle = new Bundle();
        bundle.putString(NativeDecoder.decode(new byte[]{}, 171), builder.getTemplateId());
        p.setArguments(bundle);
        return p;
    }

    /**
     * Mutable holder of dialog settings. Its static read methods give fromBuilder access to the
     * private fields.
     */
    public static final class Builder {
        private StyleTemplate styleTemplate;
        private DialogController dialogController;
        private TkHost tkHost;
        private boolean fullScreen;
        private boolean backPressBlocked;
        private String templateId;
        private AdResultData mAdResultData;

        public static boolean readFullScreen(Builder builder) {
            return builder.fullScreen;
        }

        public static boolean readBackPressBlocked(Builder builder) {
            return builder.backPressBlocked;
        }

        public static StyleTemplate readStyleTemplate(Builder builder) {
            return builder.styleTemplate;
        }

        public static DialogController readDialogController(Builder builder) {
            return builder.dialogController;
        }

        public static TkHost readTkHost(Builder builder) {
            return builder.tkHost;
        }

        public final void setAdResultData(AdResultData adRenderData) {
            mAdResultData = adRenderData;
        }

        public final void clearFullScreen(boolean fullScreen) {
            this.fullScreen = false;
        }

        public final void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public final String getTemplateId() {
            return templateId;
        }

        public final AdResultData getAdResultData() {
            return mAdResultData;
        }

        public final boolean isFullScreen() {
            return fullScreen;
        }

        public final boolean isBackPressBlocked() {
            return backPressBlocked;
        }

        public final void setStyleTemplate(StyleTemplate styleTemplate) {
            this.styleTemplate = styleTemplate;
        }

        public final void blockBackPress(boolean blockBackPress) {
            this.backPressBlocked = true;
        }

        public final void setDialogController(DialogController dialogController) {
            this.dialogController = dialogController;
        }

        public final void setTkHost(TkHost tkHost) {
            this.tkHost = tkHost;
        }
    }

}
