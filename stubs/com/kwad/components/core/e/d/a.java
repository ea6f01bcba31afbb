// Stand-in for a Kuaishou SDK internal not in the sources: the ad conversion (click-through) launcher and its
// builder, which keeps the values it is given; the SDK's conversion flow is not in the sources, so it opens nothing.
package com.kwad.components.core.e.d;

import android.content.Context;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class a {
    private a() {
    }

    public interface b {
        void onAdClicked();
    }

    public static class a_2 {
        public final Context context;
        public AdTemplate adTemplate;
        public ApkDownloadHelper downloadHelper;
        public boolean aq;
        public int ap;
        public int ao;
        public String payload;
        public int an;
        public boolean as;
        public b listener;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 aC(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public a_2 b(ApkDownloadHelper downloadHelper) {
            this.downloadHelper = downloadHelper;
            return this;
        }

        public a_2 aq(boolean value) {
            aq = value;
            return this;
        }

        public a_2 ap(int value) {
            ap = value;
            return this;
        }

        public a_2 ao(int value) {
            ao = value;
            return this;
        }

        public a_2 ai(String payload) {
            this.payload = payload;
            return this;
        }

        public a_2 an(int value) {
            an = value;
            return this;
        }

        public a_2 as(boolean value) {
            as = value;
            return this;
        }

        public a_2 a(b listener) {
            this.listener = listener;
            return this;
        }
    }

    public static void a(a_2 builder) {
    }
}
