/*
 * Shows a splash ad's action area as a web page in a KsAdWebView and falls back to a native
 * presenter or native action bar when the page cannot be shown. as() builds the web view,
 * registers a script bridge and posts a timeout. Bridge handlers send clicks into a(boolean, int,
 * int, String), and page status either confirms the page or triggers md(), the single fallback
 * path. Gt records that the fallback ran and stops shake detection from starting afterwards, while
 * Gs keeps the mc() log to one send per bind. onUnbind() stops shake detection, detaches the
 * listener and destroys the bridge.
 */
package com.kwad.components.ad.splashscreen.presenter;

import com.Oo.o.Oo.NativeDecoder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.splashscreen.e_2;
import com.kwad.components.core.webview.jshandler.ab;
import com.kwad.components.core.webview.jshandler.ae;
import com.kwad.components.core.webview.jshandler.al;
import com.kwad.components.core.webview.jshandler.ar;
import com.kwad.components.core.webview.jshandler.ay;
import com.kwad.components.core.webview.jshandler.ba;
import com.kwad.components.core.webview.jshandler.bb;
import com.kwad.components.core.webview.jshandler.y;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.c_2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.b_2;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.OrientationUtils;


import protect.runtime.text.cipher.impl.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class s extends e implements e_2, com.kwad.components.ad.splashscreen.g, com.kwad.sdk.core.h.c {
    /**
     * Native action bar built by me() when no style presenter matches; unbound in onUnbind().
     */
    private com.kwad.components.ad.splashscreen.e.b Gr;
    /**
     * Guard that limits mc() to one log per bind; as() resets it.
     */
    private boolean Gs;
    /**
     * Replaced with a new instance each time handlers are registered; a success status calls
     * tY()/tZ() on it unless the timeout already fired, and onUnbind() calls ua()/ub().
     */
    private ay Gv;
    /**
     * Bridge for the current page; ba() destroys it before a replacement is made and again on
     * unbind.
     */
    private com.kwad.components.core.webview.a_2 eb;
    /**
     * Set by md(); once true, cb() no longer creates a shake detector.
     */
    private boolean Gt;
    /**
     * Created lazily by cb() and reused; li(), bn() and bm() only act once it exists.
     */
    private com.kwad.sdk.core.sensor.ShakeDetector fx;
    /**
     * Bind time; a success status stores the elapsed time since it into ES.Eu.
     */
    private long mStartTime;
    /**
     * Set by the timeout; a later success status then only sets isWebTimeout because the native
     * fallback is already showing.
     */
    private boolean Gw;
    @Nullable
    private KsAdWebView dZ;
    /**
     * Time the URL load began; every monitor report measures its duration from here.
     */
    private long Gu;
    /**
     * Context built by aX() and captured by each script handler, so it must exist before the
     * handlers are created.
     */
    private b_2 ec;
    /**
     * Container that holds dZ; md() hides it together with the web view.
     */
    private ViewGroup Gx;
    private AdInfo mAdInfo;
    private AdTemplate mAdTemplate;
    /**
     * Fetched on the first accepted shake and kept for later vibrations.
     */
    private Vibrator fz;

    // Falls back to the native layout when the web page has not reported its state in time.
    private final Runnable Gy = new Runnable() {
        @Override
        public final void run() {
            // Flag the timeout first so that a status arriving late does not touch Gv.
            s.this.Gw = true;
            com.kwad.components.ad.splashscreen.monitor.c.a(s.this.mAdTemplate, com.kwad.sdk.core.response.b.b.cx(s.this.mAdTemplate),
                    SystemClock.elapsedRealtime() - s.this.Gu, 1, "");
            // Same fallback as an HTTP error or a failed status.
            s.this.md();
        }
    };

    public s() {
        this.Gt = false;
        this.Gw = false;
    }

    /**
     * Reports an accepted shake through ES.a with fixed codes, putting the shake strength into the
     * log params builder; does nothing while ES is null.
     */
    private void h(final double value) {
        if (this.ES != null) {
            this.ES.a(1, getContext(), 157, 2, new com.kwad.components.ad.splashscreen.h.a() {
                @Override
                public final void b(@NonNull com.kwad.sdk.core.adlog.c.b paramsBuilder) {
                    paramsBuilder.l(value);
                }
            });
        }
    }

    /**
     * Gives null for a null context; otherwise looks up a system service from the presenter's own
     * context and casts it to Vibrator.
     */
    private Vibrator E(Context context) {
        if (context != null) {
            return (Vibrator) getContext().getSystemService(StringCipher.decrypt(new byte[]{}, 116));
        }
        return null;
    }

    /**
     * Builds the y handler; its callback forwards a click only when CM() is false and either JQ()
     * holds or h.n(mAdInfo) holds, passing abK as click type, lH as log type and abL.NR as
     * payload.
     */
    private y mf() {
        return new y(this.ec, this.ES.mApkDownloadHelper, new com.kwad.sdk.core.webview.d.a.a() {
            @Override
            public final void a(com.kwad.sdk.core.webview.d.b.a params) {
                if (!com.kwad.sdk.c.a.a.CM() && (params.JQ() || com.kwad.components.ad.splashscreen.h.n(s.this.mAdInfo))) {
                    s.this.a(false, params.abK, params.lH, params.abL.NR);
                }
            }
        });
    }

    /**
     * Rebuilds ec for each load: orientation 0, the root container as both aJZ and RR, the web
     * view as Rl, and aKc from the same h.n check that the click callbacks use.
     */
    private void aX() {
        this.ec = new b_2();
        this.ec.setAdTemplate(this.mAdTemplate);
        b_2 jsWebContext = this.ec;
        jsWebContext.mScreenOrientation = 0;
        AdBaseFrameLayout adBaseFrameLayout = this.ES.mRootContainer;
        jsWebContext.aJZ = adBaseFrameLayout;
        jsWebContext.RR = adBaseFrameLayout;
        jsWebContext.Rl = this.dZ;
        jsWebContext.mReportExtData = null;
        jsWebContext.aKb = false;
        jsWebContext.aKc = com.kwad.components.ad.splashscreen.h.n(this.mAdInfo);
    }

    /**
     * Builds the ab handler; a click is forwarded when abI is set, with click type 1, or when
     * h.n(mAdInfo) is false, with click type 3. The empty payload sends both cases down the logged
     * path in a().
     */
    private ab mg() {
        return new ab(this.ec, this.ES.mApkDownloadHelper, new com.kwad.sdk.core.webview.d.a.a() {
            @Override
            public final void a(com.kwad.sdk.core.webview.d.b.a params) {
                if (params.abI || !com.kwad.components.ad.splashscreen.h.n(s.this.mAdInfo)) {
                    int i = 1;
                    if (!params.abI) {
                        i = 3;
                    }
                    s.this.a(false, i, params.lH, "");
                }
            }
        }, (byte) 0);
    }

    // Picks the native style presenter that replaces the web action bar, or null if none applies.
    private Presenter y(AdInfo adInfo) {
        e presenter = null;
        // When do__2 holds for the template's ad info, only dR is tried. Otherwise the first
        // matching check wins, and the last three also require portrait orientation.
        if (com.kwad.sdk.core.response.b.a.do__2(com.kwad.sdk.core.response.info.AdTemplateHelper.getAdInfo(((AdPresenter) this.ES).mAdTemplate))) {
            if (com.kwad.sdk.core.response.b.b.dR(adInfo)) {
                presenter = new m();
            }
        } else if (com.kwad.sdk.core.response.b.b.dP(this.mAdInfo)) {
            presenter = new o();
        } else if (com.kwad.sdk.core.response.b.b.dR(this.mAdInfo)) {
            presenter = new m();
        } else if (com.kwad.sdk.core.response.b.b.dU(this.mAdInfo)) {
            presenter = new q();
        } else if (OrientationUtils.isOrientationPortrait() && com.kwad.sdk.core.response.b.b.dV(this.mAdInfo)) {
            presenter = new l();
        } else if (OrientationUtils.isOrientationPortrait() && com.kwad.sdk.core.response.b.b.dW(this.mAdInfo)) {
            presenter = new n();
        } else if (OrientationUtils.isOrientationPortrait() && com.kwad.sdk.core.response.b.b.dX(this.mAdInfo)) {
            presenter = new p();
        }
        return presenter;
    }

    /**
     * Makes the view transparent (colour 0) and visible (0 is VISIBLE), builds the context and
     * bridge, then attaches a page listener before loading. Both an HTTP error and a throwing
     * loadUrl end in md().
     */
    private void a(KsAdWebView ksAdWebView, final String url) {
        ksAdWebView.setBackgroundColor(0);
        ksAdWebView.setVisibility(0);
        aX();
        a((WebView) ksAdWebView, url);
        ksAdWebView.setClientConfig(ksAdWebView.getClientConfig().setAdTemplate(((AdPresenter) this.ES).mAdTemplate).setPageListener(new com.kwad.sdk.core.webview.f() {
            @Override
            public final void onPageFinished() {
                super.onPageFinished();
                com.kwad.components.ad.splashscreen.monitor.c.b(s.this.mAdTemplate, url, SystemClock.elapsedRealtime() - s.this.Gu);
            }

            @Override
            public final void onReceivedHttpError(int errorCode, String description, String failingUrl) {
                super.onReceivedHttpError(errorCode, description, failingUrl);
                // Cancel the pending timeout so that md() does not run a second time.
                ExceptionUtils.removeCallbacks(s.this.Gy);
                s.this.md();
                com.kwad.components.ad.splashscreen.monitor.c.a(s.this.mAdTemplate, url, SystemClock.elapsedRealtime() - s.this.Gu, 2, description);
            }
        }));
        com.kwad.components.ad.splashscreen.monitor.c.d(url, this.mAdTemplate);
        try {
            ksAdWebView.loadUrl(url);
        } catch (Throwable ignored) {
            md();
        }
    }

    /**
     * Registers the page's script handlers on the bridge. The ar handler receives the page status,
     * and the ba handler starts shake detection through cb().
     */
    private void a(com.kwad.components.core.webview.a_2 bridge, final String url) {
        bridge.a(new bb(this.ec, this.ES.mApkDownloadHelper));
        bridge.a(mg());
        bridge.a(mf());
        bridge.a(new ae(this.ec));
        bridge.a(new com.kwad.components.core.webview.tachikoma.b.f());
        bridge.a(new ar(new ar.b() {
            @Override
            public final void a(ar.a state) {
                com.kwad.sdk.core.log.LogCenter.d(NativeDecoder.decode(new byte[]{}, 182),
                        new StringBuilder(StringCipher.decrypt(new byte[]{}, 79)).append(state).toString());
                // Any status report cancels the timeout, whether it is success or failure.
                ExceptionUtils.removeCallbacks(s.this.Gy);
                if (state.status == 1) {
                    // Status 1 means the page is ready; the time to readiness is measured from
                    // bind, not from loadUrl.
                    s.this.ES.Eu = SystemClock.elapsedRealtime() - s.this.mStartTime;
                    if (s.this.Gw) {
                        s.this.ES.isWebTimeout = true;
                    } else if (s.this.Gv != null) {
                        s.this.Gv.tY();
                        s.this.Gv.tZ();
                    }
                    // When dZ holds for the ad, the mc() log is sent as soon as the page is ready.
                    if (com.kwad.sdk.core.response.b.b.dZ(s.this.mAdInfo)) {
                        s.this.mc();
                    }
                } else {
                    // Any other status is reported with code 3 and falls back.
                    com.kwad.components.ad.splashscreen.monitor.c.a(s.this.mAdTemplate, url, SystemClock.elapsedRealtime() - s.this.Gu, 3, "");
                    s.this.md();
                }
            }
        }, url));
        bridge.a(new ba(new ba.a() {
            @Override
            public final void ch() {
                s.this.cb();
            }
        }));
        bridge.a(new al(this.ec));
        bridge.b(new com.kwad.components.core.webview.jshandler.n(this.ec));
        bridge.b(new com.kwad.components.core.webview.jshandler.m(this.ec));
        // A fresh instance each time, so the unbind calls only reach the handler of the latest
        // page.
        this.Gv = new ay();
        bridge.a(this.Gv);
    }

    // Logs the click (only when no payload is given) and hands it on to the ad conversion handler.
    private void a(boolean alternateType, int clickType, int logType, String payload) {
        // With an empty payload, the current playback position (when ES.Ec exists) and a log code
        // are written: 153 if alternateType, else 132 if clickType is 1, else 0. For example,
        // h(true, true) gives a(false, 1, 132, null), which logs 132. A non-empty payload skips
        // this log and passes logType through unchanged.
        this.ES.W();
        boolean isEmpty = TextUtils.isEmpty(payload);
        int i3 = logType;
        int i4 = 0;
        boolean z2 = clickType == 1;
        if (!isEmpty) {
            i3 = logType;
        } else if (this.ES != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                if (this.ES.Ec != null) {
                    jSONObject.put(NativeDecoder.decode(new byte[]{}, 113), this.ES.Ec.getCurrentPosition());
                }
                if (alternateType) {
                    i4 = 153;
                } else if (z2) {
                    i4 = 132;
                }
                i3 = i4;
                com.kwad.sdk.core.adlog.c.b paramsBuilder = new com.kwad.sdk.core.adlog.c.b().cP(i4);
                c_2.a(((AdPresenter) this.ES).mAdTemplate, paramsBuilder, jSONObject);
            } catch (JSONException e) {
                com.kwad.sdk.core.log.LogCenter.printStackTrace(e);
            }
        }
        // The third argument to ao() is the computed code only for an empty payload, and as() is
        // true exactly when a payload exists.
        com.kwad.components.core.e.d.a.a(new com.kwad.components.core.e.d.a.a_2(this.ES.mRootContainer.getContext())
                .aC(((AdPresenter) this.ES).mAdTemplate).b(this.ES.mApkDownloadHelper).aq(z2).ap(clickType).ao(isEmpty ? i3 : logType)
                .ai(payload).an(1).as(!isEmpty).a(new com.kwad.components.core.e.d.a.b() {
            @Override
            public final void onAdClicked() {
            }
        }));
    }

    /**
     * The single fallback path: marks Gt, hides the web view and its container, then attaches a
     * matching style presenter on the UI thread or builds the native action bar.
     */
    private void md() {
        this.Gt = true;
        if (this.dZ != null) {
            this.dZ.setVisibility(8);
        }
        if (this.Gx != null) {
            this.Gx.setVisibility(8);
        }
        final Presenter presenter = y(this.mAdInfo);
        if (presenter != null) {
            ExceptionUtils.postOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    s.this.a(presenter, true);
                }
            });
        } else {
            me();
        }
    }

    /**
     * Destroys any previous bridge, disables file access, registers all handlers, and only then
     * exposes the bridge to page script.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void a(WebView webView, String url) {
        ba();
        webView.getSettings().setAllowFileAccess(false);
        this.eb = new com.kwad.components.core.webview.a_2(webView);
        a(this.eb, url);
        webView.addJavascriptInterface(this.eb, NativeDecoder.decode(new byte[]{}, 224));
    }

    /**
     * Starts shake detection at most once and not after fallback, using the template's shake
     * acceleration as the threshold. A shake counts only when ES.Ee.vA() holds and no AdDialog is
     * showing: it is logged, the device vibrates and the detector stops, so each start() accepts
     * one shake.
     */
    private void cb() {
        if (this.fx == null && !this.Gt) {
            this.fx = new com.kwad.sdk.core.sensor.ShakeDetector(com.kwad.sdk.core.response.info.AdMatrixUtils.getSplashShakeAcceleration(((AdPresenter) this.ES).mAdTemplate));
            this.fx.setCallback(new com.kwad.sdk.core.sensor.ShakeCallback() {
                @Override
                public final void onSensorFailed() {
                }

                @Override
                public final void onShake(double value) {
                    boolean isAnyShowing = com.kwad.components.core.dialog.AdDialog.isAnyShowing();
                    if (s.this.ES.Ee.vA() && !isAnyShowing) {
                        s.this.h(value);
                        if (s.this.fz == null) {
                            s.this.fz = s.this.E(s.this.getContext());
                        }
                        ExceptionUtils.vibrate(s.this.getContext(), s.this.fz);
                        // bm() can start it again later.
                        s.this.fx.stop(s.this.getContext());
                    }
                }
            });
            this.fx.start(getContext());
        }
    }

    /**
     * Nulls the field after destroying, so repeated calls do nothing.
     */
    private void ba() {
        if (this.eb != null) {
            this.eb.destroy();
            this.eb = null;
        }
    }

    /**
     * Sends the mc() log, then inflates the native action bar from its stub, binds the template,
     * registers this presenter with it and shows it.
     */
    private void me() {
        mc();
        this.Gr = new com.kwad.components.ad.splashscreen.e.b((ViewGroup) getRootView(), (ViewStub) findViewById(R.id.ksad_splash_actionbar_native_stub), com.kwad.sdk.core.response.b.d.dX(this.mAdTemplate), this.ES.mApkDownloadHelper);
        this.Gr.at(this.mAdTemplate);
        this.Gr.a(this);
        this.Gr.md();
    }

    /**
     * Logs code 123 with extra data from local.b.s and adds 123 to CodeFilter on the UI thread,
     * guarded by Gs so it runs once per bind.
     */
    @SuppressLint("WrongConstant")
    public final void mc() {
        if (!this.Gs) {
            this.Gs = true;
            com.kwad.sdk.core.adlog.a_2.a adLogExtra = new com.kwad.sdk.core.adlog.a_2.a();
            adLogExtra.aur = com.kwad.components.ad.splashscreen.local.b.s(this.mAdInfo);
            com.kwad.sdk.core.adlog.c.b paramsBuilder = new com.kwad.sdk.core.adlog.c.b().cR(123).b(adLogExtra);
            c_2.d(((AdPresenter) this.ES).mAdTemplate, null, paramsBuilder);
            com.kwad.components.core.webview.tachikoma.codes.CodeFilter.getInstance().addCodeOnUiThread(123);
        }
    }

    /**
     * Records the bind time, registers with ES.Ee and shows the container. A web view that fails
     * to construct leaves dZ null, which later triggers fallback. Flags are reset on every bind,
     * and ES.a(this) runs on both branches.
     */
    @Override
    public final void as() {
        super.as();
        this.mStartTime = SystemClock.elapsedRealtime();
        this.ES.Ee.a(this);
        this.Gx = (ViewGroup) findViewById(R.id.ksad_splash_webview_container);
        this.Gx.setVisibility(0);
        try {
            this.dZ = new KsAdWebView(getContext());
            // -1 is MATCH_PARENT for both width and height.
            this.dZ.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            this.Gx.addView(this.dZ);
        } catch (Throwable ignored) {
        }
        this.mAdTemplate = ((AdPresenter) this.ES).mAdTemplate;
        this.mAdInfo = com.kwad.sdk.core.response.info.AdTemplateHelper.getAdInfo(this.mAdTemplate);
        this.Gs = false;
        this.Gt = false;
        final String url = com.kwad.sdk.core.response.b.b.cx(this.mAdTemplate);
        // Falls back at once when there is no web view, no URL, or ES.Ej is set.
        if (this.dZ == null || TextUtils.isEmpty(url) || this.ES.Ej) {
            md();
        } else {
            this.Gu = SystemClock.elapsedRealtime();
            com.kwad.components.ad.splashscreen.monitor.c.as(this.mAdTemplate);
            a(this.dZ, url);
            // The timeout delay comes from eb(mAdInfo); if no status arrives first, Gy falls back.
            ExceptionUtils.postDelayed(this.Gy, null, com.kwad.sdk.core.response.b.b.eb(this.mAdInfo));
        }
        this.ES.a(this);
    }

    /**
     * Undoes as(): unbinds the native bar, stops shaking, notifies Gv, detaches from ES.Ee and
     * destroys the bridge.
     */
    @Override
    public final void onUnbind() {
        super.onUnbind();
        if (this.Gr != null) {
            this.Gr.onUnbind();
        }
        if (this.fx != null) {
            this.fx.stop(getContext());
        }
        if (this.Gv != null) {
            this.Gv.ua();
            this.Gv.ub();
        }
        if (this.ES != null) {
            if (this.ES.Ee != null) {
                this.ES.Ee.b(this);
            }
        }
        ba();
    }

    @Override
    public final void Y(int i) {
    }

    /**
     * Routes the click with alternateType = !flag, click type 1 for primary or 2 otherwise, log
     * type 132 and no payload. For example, flag false and primary false give log code 153.
     */
    @Override
    public final void h(boolean flag, boolean primary) {
        com.kwad.sdk.core.log.LogCenter.d(StringCipher.decrypt(new byte[]{}, 58),
                new StringBuilder(NativeDecoder.decode(new byte[]{}, 193)).append(flag)
                        .append(NativeDecoder.decode(new byte[]{}, 56))
                        .append(primary).toString());
        a(!flag, primary ? 1 : 2, 132, null);
    }

    /**
     * Pauses shake detection without discarding the detector.
     */
    @Override
    public final void li() {
        if (this.fx != null) {
            this.fx.stop(getContext());
        }
    }

    @Override
    public final void bn() {
        if (this.fx != null) {
            this.fx.stop(getContext());
        }
    }

    /**
     * Resumes a detector created earlier; does nothing before cb() has run.
     */
    @Override
    public final void bm() {
        if (this.fx != null) {
            this.fx.start(getContext());
        }
    }
}
