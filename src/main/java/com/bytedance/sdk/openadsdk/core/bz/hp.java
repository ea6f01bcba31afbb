/*
 * Holds up to three parsed parts for an ad: two models of type m.m (fields vf_4 and s_3) and one
 * of type m.vf (field m). The constructor reads them from nested JSON objects, and vf(JSONObject)
 * writes them back. Static helpers take a yr, reach its hp through xg (ad.px()), and return an
 * empty default ("", 0, false or null) when either is missing. Many helpers pick a source in a
 * fixed order: sf values when core.video.m.vf.vf(ad) holds, then the m.vf settings when
 * pa.b.vf(ad) holds, otherwise the vf_4 model. g() may build a vf_4 model from the settings and
 * store it, and the vf(int, ...) overloads assemble an m.qv request from a fresh model copy, the
 * s_3 model and a path chosen by type.
 */
package com.bytedance.sdk.openadsdk.core.bz;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.mp_2;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class hp {
    /**
     * Primary model. It is set by the constructor from one nested JSON object, by the vf(m.m)
     * setter, or built and stored by g(), and most static readers fall back to it last.
     */
    private com.bykv.vk.openvk.component.video.api.m.m vf_4;
    /**
     * Secondary model, parsed the same way as vf_4 but under its own key; d() returns it, and
     * every request built by vf(int, yr, int) receives it as a separate argument.
     */
    private com.bykv.vk.openvk.component.video.api.m.m s_3;
    /**
     * Player settings parsed from a third nested object; when pa.b.vf(ad) holds, several readers
     * take values from here instead of from vf_4.
     */
    private com.bykv.vk.openvk.component.video.api.m.vf m;

    /**
     * Leaves all three parts null, so every static reader returns its empty default for an ad
     * holding this instance.
     */
    public hp() {
    }

    /**
     * True only when a primary model exists and its vf() equals 1; a null ad, a missing hp or a
     * missing model all give false.
     */
    public static boolean b(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return false;
        }
        return (video.vf_4 != null && (video.vf_4.vf() == 1));
    }

    public static int[] cy(yr ad) {
        if (ad == null) {
            return null;
        }
        // Both conditions must hold; the array is built as {sf.n(ad), sf.p(ad)}, with p read first
        // but stored second.
        if (ad.qg() == 166 && sf.vf(ad)) {
            int p = sf.p(ad);
            return new int[]{sf.n(ad), p};
        }

        // The secondary model is tried only when dq() and kc() both equal 1; if it is absent,
        // control falls through to the primary path.
        if (ad.dq() == 1 && (ad.kc() == 1)) {
            com.bykv.vk.openvk.component.video.api.m.m secondary = d(ad);
            if (secondary != null) {
                return secondary.b();
            }
        }

        // g() may build a primary model from the player settings and store it, so this call can
        // change the hp state.
        final com.bykv.vk.openvk.component.video.api.m.m video = g(ad);
        if (video != null) {
            return video.b();
        }
        return null;
    }

    /**
     * Returns the stored secondary model itself, not a new instance.
     */
    public static com.bykv.vk.openvk.component.video.api.m.m d(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return null;
        }
        return video.s_3;
    }

    public static String ei(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return "";
        }
        if (video.vf_4 == null) {
            return "";
        }
        return video.vf_4.p();
    }

    /**
     * True whenever player settings were parsed, whatever their contents.
     */
    public static boolean fc(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return false;
        }
        return (video.m != null);
    }

    /**
     * Returns the stored primary model; when none is stored, it may build one from the player
     * settings and store it in vf_4 so that later calls reuse it.
     */
    public static com.bykv.vk.openvk.component.video.api.m.m g(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return null;
        }

        if (video.vf_4 != null) {
            return video.vf_4;
        }

        // Reaching here means vf_4 is null, so this return and the next both give null: nothing is
        // built when bk.s(ad) equals 3 or when pa.b.vf(ad) is false.
        if (com.bytedance.sdk.openadsdk.pa.b.vf(ad) && bk.s(ad) == 3) {
            return video.vf_4;
        }

        if (!com.bytedance.sdk.openadsdk.pa.b.vf(ad)) {
            return video.vf_4;
        }

        // Build the video info from the player settings and cache it
        com.bykv.vk.openvk.component.video.api.m.m videoInfo = new com.bykv.vk.openvk.component.video.api.m.m();
        // Reached only after pa.b.vf(ad) held above; these setters match the pa.b.vf branch of
        // vf(yr, int), except that qv() of the settings is not passed to s().
        if (com.bytedance.sdk.openadsdk.pa.b.vf(ad)) {
            videoInfo.m(video.m.cy());
            videoInfo.cy(0);
            videoInfo.qv(0);
            videoInfo.cy(video.m.s());
            videoInfo.vf(video.m.m());
            // The value passed is x() times one more than uv(); for example, x() of 15 with uv()
            // of 1 gives 15 * 2 = 30.
            videoInfo.vf(video.m.x() * (video.m.uv() + 1));
        }
        // Once stored, the built model is also what b, m, qv, n and ei see on later calls.
        video.vf_4 = videoInfo;
        return videoInfo;
    }

    /**
     * Builds a type-4 request, sets its vf flag to true, then overwrites fields of the request's
     * yq() model with player-setting values. If the ad, hp, settings or model is missing, the
     * request is returned without those overwrites.
     */
    public static com.bykv.vk.openvk.component.video.api.m.qv kk(yr ad) {
        com.bykv.vk.openvk.component.video.api.m.qv loadRequest = vf(4, ad);
        loadRequest.vf(true);
        if (ad == null) {
            return loadRequest;
        }
        hp video = ad.px();
        if (video == null) {
            return loadRequest;
        }
        // These setters act on whatever yq() returns; vf_4 is not touched here.
        com.bykv.vk.openvk.component.video.api.m.m videoInfo = loadRequest.yq();
        com.bykv.vk.openvk.component.video.api.m.vf playerSettings = video.m;
        if (playerSettings == null || videoInfo == null) {
            return loadRequest;
        }

        videoInfo.m(playerSettings.cy());
        videoInfo.cy(0);
        videoInfo.qv(0);
        videoInfo.cy(video.m.s());
        videoInfo.vf(video.m.m());
        // Unlike g(), this also passes playerSettings.qv() to s().
        videoInfo.s(playerSettings.qv());
        videoInfo.vf(playerSettings.x() * (playerSettings.uv() + 1));

        return loadRequest;
    }

    /**
     * Primary model's s() value, or 0 when there is no hp or no primary model.
     */
    public static int m(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return 0;
        }
        if (video.vf_4 == null) {
            return 0;
        }
        return video.vf_4.s();
    }

    public static boolean n(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return false;
        }
        if (video.vf_4 == null) {
            return false;
        }
        return video.vf_4.be();
    }

    /**
     * Same as vf(ad, 0), so the result is always a new model and never the stored vf_4 itself.
     */
    public static com.bykv.vk.openvk.component.video.api.m.m p(yr ad) {
        return vf(ad, 0);
    }

    public static com.bykv.vk.openvk.component.video.api.m.vf q(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return null;
        }
        return video.m;
    }

    public static int qv(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return 0;
        }
        if (video.vf_4 == null) {
            return 0;
        }
        return video.vf_4.m();
    }

    /**
     * Source order: sf.uv(ad) when core.video.m.vf.vf(ad) holds, otherwise the player settings'
     * cy() when pa.b.vf(ad) holds, otherwise the primary model's n(), with "" when that model is
     * absent.
     */
    public static String vf(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return "";
        }
        if (com.bytedance.sdk.openadsdk.core.video.m.vf.vf(ad)) {
            return sf.uv(ad);
        }
        if (com.bytedance.sdk.openadsdk.pa.b.vf(ad)) {
            return q(ad).cy();
        }
        com.bykv.vk.openvk.component.video.api.m.m videoInfo = video.vf_4;
        if (videoInfo == null) {
            return "";
        }
        return videoInfo.n();
    }

    /**
     * Unlike vf(yr), there is no player-settings branch; the primary model's fc() returns the
     * string the constructor stored through s(String).
     */
    public static String s(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return "";
        }
        if (com.bytedance.sdk.openadsdk.core.video.m.vf.vf(ad)) {
            return sf.ei(ad);
        }
        com.bykv.vk.openvk.component.video.api.m.m videoInfo = video.vf_4;
        if (videoInfo == null) {
            return "";
        }
        return videoInfo.fc();
    }

    /**
     * sf.uv(ad) is passed through x.s.vf, the same transform that vf(yr, int) applies before
     * calling cy(String).
     */
    public static String uv(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return "";
        }
        if (com.bytedance.sdk.openadsdk.core.video.m.vf.vf(ad)) {
            return com.bykv.vk.openvk.component.video.api.x.s.vf(sf.uv(ad));
        }
        if (com.bytedance.sdk.openadsdk.pa.b.vf(ad)) {
            return q(ad).s();
        }
        if (video.vf_4 == null) {
            return "";
        }
        return video.vf_4.d();
    }

    // 200 when the video data is complete, otherwise the code of the first missing part
    public static int v(yr ad) {
        hp video = xg(ad);
        if (video == null) {
            return 413;
        }
        // The checks run in order, so an ad missing both strings reports 414; 415 means only s(ad)
        // came back empty.
        if (TextUtils.isEmpty(vf(ad))) {
            return 414;
        }
        if (TextUtils.isEmpty(s(ad))) {
            return 415;
        }
        return 200;
    }

    /**
     * Uses the same three sources as vf(yr) and returns 0 when the hp or the primary model is
     * missing.
     */
    public static double x(yr ad) {
        final hp video = xg(ad);
        if (video == null) {
            return 0;
        }
        if (com.bytedance.sdk.openadsdk.core.video.m.vf.vf(ad)) {
            int duration = sf.s(ad);
            com.bytedance.sdk.openadsdk.kk.m.m.s materialMeta = ad.mb();
            // A tt() of 9 doubles the sf value, so 15 becomes 30; a null mb() leaves the value
            // unchanged.
            if (materialMeta != null && materialMeta.tt() == 9) {
                duration *= 2;
            }
            return duration;
        }
        if (com.bytedance.sdk.openadsdk.pa.b.vf(ad)) {
            // By Java precedence the (int) cast binds to q(ad).x() alone, so that value is
            // truncated before being multiplied by uv() + 1, and the int product is widened back
            // to double.
            return (int) q(ad).x() * (q(ad).uv() + 1);
        }
        if (video.vf_4 == null) {
            return 0;
        }
        return video.vf_4.x();
    }


    /**
     * Central null guard shared by every static reader: a null ad gives null, otherwise whatever
     * ad.px() returns.
     */
    private static hp xg(yr ad) {
        if (ad == null) {
            return null;
        }
        return ad.px();
    }

    /**
     * Writes each non-null part under its own key: u() for each model and vf() for the settings.
     * Each put has its own try, so a JSONException on one part is logged through n.vf and the
     * remaining parts are still written.
     */
    public void vf(JSONObject object) {
        try {
            if (this.vf_4 != null) {
                object.put(NativeDecoder.decodeString(new byte[]{}, 205), this.vf_4.u());
            }
        } catch (JSONException e) {
            com.bytedance.sdk.component.utils.n.vf(e);
        }

        try {
            if (this.s_3 != null) {
                object.put(NativeDecoder.decodeString(new byte[]{}, 31), this.s_3.u());
            }
        } catch (JSONException e) {
            com.bytedance.sdk.component.utils.n.vf(e);
        }

        try {
            if (this.m != null) {
                object.put(NativeDecoder.decodeString(new byte[]{}, 138), this.m.vf());
            }
        } catch (JSONException e) {
            com.bytedance.sdk.component.utils.n.vf(e);
        }
    }

    /**
     * Reads up to three optional nested objects, and a missing one leaves its field null;
     * jsonObject itself must not be null, since optJSONObject is called on it directly.
     */
    public hp(JSONObject jsonObject) {
        final JSONObject primaryVideo = jsonObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 130));
        if (primaryVideo != null) {
            // Absent keys fall back to opt defaults: 0 or "" for the early calls, then the
            // explicit -1, 0, 307200, 0, 0 and -1.0. As the copy in vf(yr, int) shows, each String
            // setter pairs with a getter: s(String) is read back by fc(), m(String) by n(),
            // qv(String) by p() and cy(String) by d().
            com.bykv.vk.openvk.component.video.api.m.m videoModel = new com.bykv.vk.openvk.component.video.api.m.m();
            videoModel.s(primaryVideo.optInt(StringDecryptor.decryptString(new byte[]{}, 57)));
            videoModel.m(primaryVideo.optInt(NativeDecoder.decodeString(new byte[]{}, 36)));
            videoModel.vf(primaryVideo.optString(NativeDecoder.decodeString(new byte[]{}, 144)));
            videoModel.vf(primaryVideo.optLong(StringDecryptor.decryptString(new byte[]{}, 255)));
            videoModel.vf(primaryVideo.optDouble(NativeDecoder.decodeString(new byte[]{}, 225)));
            videoModel.s(primaryVideo.optString(StringDecryptor.decryptString(new byte[]{}, 109)));
            videoModel.m(primaryVideo.optString(StringDecryptor.decryptString(new byte[]{}, 74)));
            videoModel.qv(primaryVideo.optString(StringDecryptor.decryptString(new byte[]{}, 67)));
            videoModel.cy(primaryVideo.optString(NativeDecoder.decodeString(new byte[]{}, 0)));
            videoModel.vf((float) primaryVideo.optDouble(NativeDecoder.decodeString(new byte[]{}, 145), -1));
            videoModel.vf(primaryVideo.optInt(StringDecryptor.decryptString(new byte[]{}, 9), 0));
            videoModel.qv(primaryVideo.optInt(NativeDecoder.decodeString(new byte[]{}, 112), 307200));
            videoModel.cy(primaryVideo.optInt(NativeDecoder.decodeString(new byte[]{}, 236), 0));
            videoModel.x(primaryVideo.optInt(NativeDecoder.decodeString(new byte[]{}, 230), 0));
            videoModel.s(primaryVideo.optDouble(NativeDecoder.decodeString(new byte[]{}, 7), -1.0));
            this.vf_4 = videoModel;
        }

        JSONObject secondaryVideo = jsonObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 175));
        if (secondaryVideo != null) {
            // Same setter sequence and defaults as the primary block under different keys, so both
            // models answer to the same getters.
            com.bykv.vk.openvk.component.video.api.m.m videoModel = new com.bykv.vk.openvk.component.video.api.m.m();
            videoModel.s(secondaryVideo.optInt(StringDecryptor.decryptString(new byte[]{}, 102)));
            videoModel.m(secondaryVideo.optInt(StringDecryptor.decryptString(new byte[]{}, 104)));
            videoModel.vf(secondaryVideo.optString(NativeDecoder.decodeString(new byte[]{}, 178)));
            videoModel.vf(secondaryVideo.optLong(StringDecryptor.decryptString(new byte[]{}, 164)));
            videoModel.vf(secondaryVideo.optDouble(StringDecryptor.decryptString(new byte[]{}, 237)));
            videoModel.s(secondaryVideo.optString(NativeDecoder.decodeString(new byte[]{}, 212)));
            videoModel.m(secondaryVideo.optString(StringDecryptor.decryptString(new byte[]{}, 219)));
            videoModel.qv(secondaryVideo.optString(NativeDecoder.decodeString(new byte[]{}, 182)));
            videoModel.cy(secondaryVideo.optString(StringDecryptor.decryptString(new byte[]{}, 128)));
            videoModel.vf((float) secondaryVideo.optDouble(StringDecryptor.decryptString(new byte[]{}, 121), -1));
            videoModel.vf(secondaryVideo.optInt(StringDecryptor.decryptString(new byte[]{}, 147), 0));
            videoModel.qv(secondaryVideo.optInt(NativeDecoder.decodeString(new byte[]{}, 56), 307200));
            videoModel.cy(secondaryVideo.optInt(NativeDecoder.decodeString(new byte[]{}, 20), 0));
            videoModel.x(secondaryVideo.optInt(StringDecryptor.decryptString(new byte[]{}, 99), 0));
            videoModel.s(secondaryVideo.optDouble(StringDecryptor.decryptString(new byte[]{}, 26), -1));
            this.s_3 = videoModel;
        }

        JSONObject player = jsonObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 123));
        if (player != null) {
            // Several numeric fields default to Integer.MIN_VALUE when missing; the optLong calls
            // get that value widened to long.
            com.bykv.vk.openvk.component.video.api.m.vf videoSetting = new com.bykv.vk.openvk.component.video.api.m.vf();
            videoSetting.s(player.optString(StringDecryptor.decryptString(new byte[]{}, 142)));
            videoSetting.vf(player.optInt(StringDecryptor.decryptString(new byte[]{}, 37), Integer.MIN_VALUE));
            videoSetting.s(player.optLong(NativeDecoder.decodeString(new byte[]{}, 99), Integer.MIN_VALUE));
            videoSetting.vf(player.optLong(NativeDecoder.decodeString(new byte[]{}, 58), Integer.MIN_VALUE));
            videoSetting.vf(player.optString(StringDecryptor.decryptString(new byte[]{}, 138)));
            videoSetting.s(player.optDouble(StringDecryptor.decryptString(new byte[]{}, 39), Integer.MIN_VALUE));
            videoSetting.vf(player.optDouble(NativeDecoder.decodeString(new byte[]{}, 138), -1));
            videoSetting.s(player.optInt(StringDecryptor.decryptString(new byte[]{}, 128), 0));
            this.m = videoSetting;
        }
    }

    /**
     * Replaces the primary model; once it is non-null, g() returns it instead of building one from
     * the settings.
     */
    public void vf(com.bykv.vk.openvk.component.video.api.m.m video) {
        this.vf_4 = video;
    }

    /**
     * Returns a new model on each call. Fields are first copied from vf_4 when it is present, then
     * overwritten by sf values and then by player settings when their conditions hold. Because the
     * settings branch runs last, it wins wherever both branches set the same field.
     */
    public static com.bykv.vk.openvk.component.video.api.m.m vf(yr ad, int skipType) {
        final hp video = xg(ad);
        if (video == null) {
            return null;
        }
        com.bykv.vk.openvk.component.video.api.m.m primaryVideoModel = new com.bykv.vk.openvk.component.video.api.m.m();
        if (video.vf_4 != null) {
            primaryVideoModel.s(video.vf_4.s());
            primaryVideoModel.m(video.vf_4.m());
            primaryVideoModel.vf(video.vf_4.v());
            primaryVideoModel.vf(video.vf_4.cy());
            primaryVideoModel.vf(video.vf_4.x());
            primaryVideoModel.s(video.vf_4.fc());
            primaryVideoModel.m(video.vf_4.n());
            primaryVideoModel.qv(video.vf_4.p());
            primaryVideoModel.cy(video.vf_4.d());
            primaryVideoModel.vf(video.vf_4.vf());
            primaryVideoModel.qv(video.vf_4.q());
            primaryVideoModel.cy(video.vf_4.kk());
            primaryVideoModel.x(video.vf_4.xg());
            primaryVideoModel.vf(video.vf_4.ei());
            primaryVideoModel.s(video.vf_4.uv());
        }

        if (com.bytedance.sdk.openadsdk.core.video.m.vf.vf(ad)) {
            primaryVideoModel.s(sf.ei(ad));
            primaryVideoModel.m(sf.uv(ad));
            primaryVideoModel.cy(com.bykv.vk.openvk.component.video.api.x.s.vf(sf.uv(ad)));
            // The sf branch replaces the long and double values copied from vf_4 with -1 and the
            // sf.s(ad) value.
            primaryVideoModel.vf(-1L);
            primaryVideoModel.vf((double) sf.s(ad));
            primaryVideoModel.qv(0);
            primaryVideoModel.cy(1);
        }

        // video.m is read without a null check, so this branch relies on player settings having
        // been parsed whenever pa.b.vf(ad) holds.
        if (com.bytedance.sdk.openadsdk.pa.b.vf(ad)) {
            primaryVideoModel.m(video.m.cy());
            primaryVideoModel.cy(0);
            primaryVideoModel.qv(0);
            primaryVideoModel.cy(video.m.s());
            primaryVideoModel.vf(video.m.m());
            primaryVideoModel.s(video.m.qv());
            primaryVideoModel.vf(video.m.x() * (video.m.uv() + 1));
        }
        return primaryVideoModel;
    }

    /**
     * ad must not be null, since dq() is read first. un(0) is called on the ad when dq() is 1 and
     * mp_2.qv() is false, and whenever pa.b.vf(ad) holds, all before the request reads the ad.
     */
    public static com.bykv.vk.openvk.component.video.api.m.qv vf(int type, yr ad, int skipType) {
        if (ad.dq() == 1) {
            if (!mp_2.qv()) {
                ad.un(0);
            }
        }
        if (com.bytedance.sdk.openadsdk.pa.b.vf(ad)) {
            ad.un(0);
        }

        String cachePath = "";
        // Types 1 to 4 each pick one path getter of pa.v.vf(ad.dq()); 0 and any other value leave
        // the path as "".
        switch (type) {
            case 0:
            default:
                break;
            case 1:
                cachePath = (com.bytedance.sdk.openadsdk.pa.v.vf(ad.dq()).vf());
                break;
            case 2:
                cachePath = (com.bytedance.sdk.openadsdk.pa.v.vf(ad.dq()).s());
                break;
            case 3:
                cachePath = (com.bytedance.sdk.openadsdk.pa.v.vf(ad.dq()).m());
                break;
            case 4:
                cachePath = (com.bytedance.sdk.openadsdk.pa.v.vf(ad.dq()).qv());
                break;
        }

        // Argument order is the path, a new model from vf(ad, skipType), the secondary model from
        // d(ad) (which may be null), then dq() and kc(), both read after the un(0) calls above.
        com.bykv.vk.openvk.component.video.api.m.qv loadRequest = new com.bykv.vk.openvk.component.video.api.m.qv(cachePath, vf(ad, skipType), d(ad), ad.dq(), ad.kc());
        loadRequest.vf(ad.ze());
        return loadRequest;

    }

    /**
     * Shorthand with skipType 0; kk uses it with type 4.
     */
    public static com.bykv.vk.openvk.component.video.api.m.qv vf(int type, yr ad) {
        return vf(type, ad, 0);
    }
}
