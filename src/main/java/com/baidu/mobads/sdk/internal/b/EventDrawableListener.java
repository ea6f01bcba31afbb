/*
 * Answers resource lookups that arrive through the IOAdEventListener callback. run takes an
 * IOAdEvent and reads a requested name from the event's data map. It picks a resolver by the event
 * type and writes the resolved Integer back into the same map under a result key.
 * resolveDrawableId maps names to R.drawable ids through a long chain of string comparisons, while
 * the three other resolvers return null for every name. The listener keeps no state between calls,
 * so whoever holds the map reads the answer after run returns.
 */
package com.baidu.mobads.sdk.internal.b;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.proxy.R;
import com.baidu.mobads.sdk.api.IOAdEvent;
import com.baidu.mobads.sdk.api.IOAdEventListener;

import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * Implements the single run callback of IOAdEventListener. It declares no instance fields, so one
 * instance can serve any number of events, and each result depends only on the event passed in and
 * the decoded constants.
 */
public class EventDrawableListener implements IOAdEventListener {
    /**
     * Holds eighty-four public constants, key0 through key83, each set by one call to
     * StringDecryptor.decryptString or NativeDecoder.decodeString with a numeric argument. As a
     * static nested class, DataKeys is initialized on its own first use, not when the outer class
     * loads, and its fields are evaluated in declaration order. An exception from either decoder
     * here would surface as an ExceptionInInitializerError on that first access.
     */
    public static class DataKeys {
        public static final String key0 = StringDecryptor.decryptString(new byte[]{}, 202);
        public static final String key1 = NativeDecoder.decodeString(new byte[]{}, 27);
        public static final String key2 = NativeDecoder.decodeString(new byte[]{}, 91);
        public static final String key3 = NativeDecoder.decodeString(new byte[]{}, 192);
        public static final String key4 = NativeDecoder.decodeString(new byte[]{}, 52);
        public static final String key5 = NativeDecoder.decodeString(new byte[]{}, 62);
        public static final String key6 = StringDecryptor.decryptString(new byte[]{}, 83);
        public static final String key7 = StringDecryptor.decryptString(new byte[]{}, 149);
        public static final String key8 = NativeDecoder.decodeString(new byte[]{}, 57);
        public static final String key9 = NativeDecoder.decodeString(new byte[]{}, 228);
        public static final String key10 = StringDecryptor.decryptString(new byte[]{}, 74);
        public static final String key11 = NativeDecoder.decodeString(new byte[]{}, 109);
        public static final String key12 = NativeDecoder.decodeString(new byte[]{}, 238);
        public static final String key13 = NativeDecoder.decodeString(new byte[]{}, 37);
        public static final String key14 = NativeDecoder.decodeString(new byte[]{}, 224);
        public static final String key15 = StringDecryptor.decryptString(new byte[]{}, 132);
        public static final String key16 = NativeDecoder.decodeString(new byte[]{}, 66);
        public static final String key17 = StringDecryptor.decryptString(new byte[]{}, 162);
        public static final String key18 = StringDecryptor.decryptString(new byte[]{}, 10);
        public static final String key19 = NativeDecoder.decodeString(new byte[]{}, 90);
        public static final String key20 = StringDecryptor.decryptString(new byte[]{}, 160);
        public static final String key21 = StringDecryptor.decryptString(new byte[]{}, 240);
        public static final String key22 = NativeDecoder.decodeString(new byte[]{}, 223);
        public static final String key23 = NativeDecoder.decodeString(new byte[]{}, 225);
        public static final String key24 = NativeDecoder.decodeString(new byte[]{}, 116);
        public static final String key25 = NativeDecoder.decodeString(new byte[]{}, 65);
        public static final String key26 = NativeDecoder.decodeString(new byte[]{}, 168);
        public static final String key27 = NativeDecoder.decodeString(new byte[]{}, 152);
        public static final String key28 = NativeDecoder.decodeString(new byte[]{}, 164);
        public static final String key29 = NativeDecoder.decodeString(new byte[]{}, 82);
        public static final String key30 = StringDecryptor.decryptString(new byte[]{}, 84);
        public static final String key31 = NativeDecoder.decodeString(new byte[]{}, 222);
        public static final String key32 = NativeDecoder.decodeString(new byte[]{}, 67);
        public static final String key33 = NativeDecoder.decodeString(new byte[]{}, 240);
        public static final String key34 = NativeDecoder.decodeString(new byte[]{}, 126);
        public static final String key35 = NativeDecoder.decodeString(new byte[]{}, 118);
        public static final String key36 = NativeDecoder.decodeString(new byte[]{}, 131);
        public static final String key37 = StringDecryptor.decryptString(new byte[]{}, 210);
        public static final String key38 = NativeDecoder.decodeString(new byte[]{}, 170);
        public static final String key39 = StringDecryptor.decryptString(new byte[]{}, 106);
        public static final String key40 = StringDecryptor.decryptString(new byte[]{}, 117);
        public static final String key41 = NativeDecoder.decodeString(new byte[]{}, 234);
        public static final String key42 = StringDecryptor.decryptString(new byte[]{}, 102);
        public static final String key43 = StringDecryptor.decryptString(new byte[]{}, 232);
        public static final String key44 = NativeDecoder.decodeString(new byte[]{}, 147);
        public static final String key45 = StringDecryptor.decryptString(new byte[]{}, 116);
        public static final String key46 = NativeDecoder.decodeString(new byte[]{}, 102);
        public static final String key47 = StringDecryptor.decryptString(new byte[]{}, 135);
        public static final String key48 = NativeDecoder.decodeString(new byte[]{}, 142);
        public static final String key49 = StringDecryptor.decryptString(new byte[]{}, 19);
        public static final String key50 = NativeDecoder.decodeString(new byte[]{}, 115);
        public static final String key51 = StringDecryptor.decryptString(new byte[]{}, 123);
        public static final String key52 = NativeDecoder.decodeString(new byte[]{}, 167);
        public static final String key53 = NativeDecoder.decodeString(new byte[]{}, 216);
        public static final String key54 = StringDecryptor.decryptString(new byte[]{}, 250);
        public static final String key55 = StringDecryptor.decryptString(new byte[]{}, 204);
        public static final String key56 = NativeDecoder.decodeString(new byte[]{}, 77);
        public static final String key57 = StringDecryptor.decryptString(new byte[]{}, 163);
        public static final String key58 = NativeDecoder.decodeString(new byte[]{}, 185);
        public static final String key59 = StringDecryptor.decryptString(new byte[]{}, 8);
        public static final String key60 = NativeDecoder.decodeString(new byte[]{}, 48);
        public static final String key61 = StringDecryptor.decryptString(new byte[]{}, 188);
        public static final String key62 = NativeDecoder.decodeString(new byte[]{}, 176);
        public static final String key63 = NativeDecoder.decodeString(new byte[]{}, 38);
        public static final String key64 = StringDecryptor.decryptString(new byte[]{}, 62);
        public static final String key65 = NativeDecoder.decodeString(new byte[]{}, 200);
        public static final String key66 = StringDecryptor.decryptString(new byte[]{}, 213);
        public static final String key67 = StringDecryptor.decryptString(new byte[]{}, 62);
        public static final String key68 = NativeDecoder.decodeString(new byte[]{}, 182);
        public static final String key69 = StringDecryptor.decryptString(new byte[]{}, 70);
        public static final String key70 = NativeDecoder.decodeString(new byte[]{}, 124);
        public static final String key71 = StringDecryptor.decryptString(new byte[]{}, 35);
        public static final String key72 = StringDecryptor.decryptString(new byte[]{}, 35);
        public static final String key73 = StringDecryptor.decryptString(new byte[]{}, 245);
        public static final String key74 = StringDecryptor.decryptString(new byte[]{}, 156);
        public static final String key75 = StringDecryptor.decryptString(new byte[]{}, 32);
        public static final String key76 = StringDecryptor.decryptString(new byte[]{}, 6);
        public static final String key77 = NativeDecoder.decodeString(new byte[]{}, 84);
        public static final String key78 = StringDecryptor.decryptString(new byte[]{}, 78);
        public static final String key79 = StringDecryptor.decryptString(new byte[]{}, 205);
        public static final String key80 = NativeDecoder.decodeString(new byte[]{}, 145);
        public static final String key81 = NativeDecoder.decodeString(new byte[]{}, 123);
        public static final String key82 = StringDecryptor.decryptString(new byte[]{}, 187);
        public static final String key83 = StringDecryptor.decryptString(new byte[]{}, 88);
    }

    /**
     * Returns the boxed drawable id whose decoded key equals str, or null when no branch matches.
     * Each branch decodes its key again on every call and compares with key.equals(str), with the
     * decoded key as the receiver. Because of that, a null str makes no comparison throw and
     * simply falls through to the final null.
     */
    private Integer resolveDrawableId(String str) {
        // bd_bg_ 系列
        if (NativeDecoder.decodeString(new byte[]{}, 120).equals(str)) {
            // Branches are tested top to bottom, and the first match returns at once. A name that
            // matches the third branch has therefore cost three decoder calls. If two branches
            // decode to equal strings, only the id of the earlier branch can ever be returned, so
            // moving a branch up or down can change results.
            return R.drawable.bd_bg_blur_white;
        } else if (StringDecryptor.decryptString(new byte[]{}, 166).equals(str)) {
            return R.drawable.bd_bg_app_icon;
        } else if (NativeDecoder.decodeString(new byte[]{}, 104).equals(str)) {
            return R.drawable.bd_bg_hot_recommendation;
        } else if (StringDecryptor.decryptString(new byte[]{}, 203).equals(str)) {
            return R.drawable.bd_bg_black_round_rectangle;
        } else if (StringDecryptor.decryptString(new byte[]{}, 54).equals(str)) {
            return R.drawable.bd_bg_red_rect;
        } else if (NativeDecoder.decodeString(new byte[]{}, 215).equals(str)) {
            return R.drawable.bd_bg_red_circle;
        } else if (StringDecryptor.decryptString(new byte[]{}, 6).equals(str)) {
            return R.drawable.bd_bg_red_ribbon_rect;
        } else if (StringDecryptor.decryptString(new byte[]{}, 17).equals(str)) {
            return R.drawable.bd_bg_red_ribbon_circle;
        }

        // bd_ic_ 系列
        else if (NativeDecoder.decodeString(new byte[]{}, 124).equals(str)) {
            // The first ic group continues the same chain, so its comparisons run only after every
            // bg key above has failed to match. It covers playback, fallback, guide and fullscreen
            // icons.
            return R.drawable.bd_ic_video_play;
        } else if (NativeDecoder.decodeString(new byte[]{}, 223).equals(str)) {
            return R.drawable.bd_ic_stars;
        } else if (NativeDecoder.decodeString(new byte[]{}, 4).equals(str)) {
            return R.drawable.bd_ic_fallback;
        } else if (StringDecryptor.decryptString(new byte[]{}, 120).equals(str)) {
            // The guide circle and guide finger are separate drawables with separate keys. A
            // caller that wants both must send two events, because one call returns one id.
            return R.drawable.bd_ic_guide_circle;
        } else if (StringDecryptor.decryptString(new byte[]{}, 1).equals(str)) {
            return R.drawable.bd_ic_guide_finger;
        } else if (NativeDecoder.decodeString(new byte[]{}, 50).equals(str)) {
            return R.drawable.bd_ic_white_play;
        } else if (NativeDecoder.decodeString(new byte[]{}, 222).equals(str)) {
            return R.drawable.bd_ic_white_pause;
        } else if (StringDecryptor.decryptString(new byte[]{}, 171).equals(str)) {
            return R.drawable.bd_ic_white_apo;
        } else if (NativeDecoder.decodeString(new byte[]{}, 84).equals(str)) {
            return R.drawable.bd_ic_white_dl;
        } else if (NativeDecoder.decodeString(new byte[]{}, 77).equals(str)) {
            return R.drawable.bd_ic_white_link;
        } else if (StringDecryptor.decryptString(new byte[]{}, 243).equals(str)) {
            // Shrink and stretch are distinct resources chosen by distinct keys, so whoever
            // toggles fullscreen decides which name to send; this method keeps no record of the
            // current state.
            return R.drawable.bd_ic_white_fullscreen_shrink;
        } else if (NativeDecoder.decodeString(new byte[]{}, 99).equals(str)) {
            return R.drawable.bd_ic_white_fullscreen_stretch;
        } else if (NativeDecoder.decodeString(new byte[]{}, 35).equals(str)) {
            return R.drawable.bd_ic_black_cross;
        } else if (NativeDecoder.decodeString(new byte[]{}, 148).equals(str)) {
            return R.drawable.bd_ic_white_cross_dark_round;
        }

        // bd_rsp_ 系列
        else if (StringDecryptor.decryptString(new byte[]{}, 150).equals(str)) {
            // The two rsp heart drawables sit between the two ic groups. Their place in the chain,
            // not their name prefix, decides when they are checked relative to the ic keys.
            return R.drawable.bd_rsp_big_red_heart;
        } else if (StringDecryptor.decryptString(new byte[]{}, 6).equals(str)) {
            return R.drawable.bd_rsp_small_red_heart;
        }

        // bd_ic_ 系列
        else if (StringDecryptor.decryptString(new byte[]{}, 164).equals(str)) {
            // The second ic group is the longest run of branches. A name that matches none of them
            // has been compared against every key in the method, one fresh decode per branch,
            // before the method reaches the null at the end.
            return R.drawable.bd_ic_gray_cross;
        } else if (NativeDecoder.decodeString(new byte[]{}, 1).equals(str)) {
            return R.drawable.bd_ic_light_gray_cross;
        } else if (StringDecryptor.decryptString(new byte[]{}, 42).equals(str)) {
            return R.drawable.bd_ic_white_cross;
        } else if (StringDecryptor.decryptString(new byte[]{}, 193).equals(str)) {
            return R.drawable.bd_ic_gray_complaints;
        } else if (NativeDecoder.decodeString(new byte[]{}, 209).equals(str)) {
            return R.drawable.bd_ic_gray_low_quality;
        } else if (NativeDecoder.decodeString(new byte[]{}, 47).equals(str)) {
            return R.drawable.bd_ic_gray_repeat;
        } else if (NativeDecoder.decodeString(new byte[]{}, 240).equals(str)) {
            return R.drawable.bd_ic_gray_unlike;
        } else if (NativeDecoder.decodeString(new byte[]{}, 88).equals(str)) {
            // Logo drawables come in plain and gray-background variants, each with its own key.
            // The background choice travels in the requested name, not in any separate flag.
            return R.drawable.bd_ic_white_ad_logo_gray_bg;
        } else if (StringDecryptor.decryptString(new byte[]{}, 59).equals(str)) {
            return R.drawable.bd_ic_white_bqt_logo_gray_bg;
        } else if (StringDecryptor.decryptString(new byte[]{}, 168).equals(str)) {
            return R.drawable.bd_ic_white_shake_gesture;
        } else if (StringDecryptor.decryptString(new byte[]{}, 237).equals(str)) {
            return R.drawable.bd_ic_arrow_up;
        } else if (StringDecryptor.decryptString(new byte[]{}, 48).equals(str)) {
            return R.drawable.bd_ic_blue_no_ad;
        } else if (NativeDecoder.decodeString(new byte[]{}, 33).equals(str)) {
            return R.drawable.bd_ic_fallback_gray;
        } else if (NativeDecoder.decodeString(new byte[]{}, 40).equals(str)) {
            return R.drawable.bd_ic_gift_box;
        } else if (NativeDecoder.decodeString(new byte[]{}, 252).equals(str)) {
            return R.drawable.bd_ic_gift_ribbon;
        } else if (StringDecryptor.decryptString(new byte[]{}, 138).equals(str)) {
            return R.drawable.bd_ic_gold_star;
        } else if (StringDecryptor.decryptString(new byte[]{}, 155).equals(str)) {
            return R.drawable.bd_ic_gray_left_quot;
        } else if (StringDecryptor.decryptString(new byte[]{}, 42).equals(str)) {
            return R.drawable.bd_ic_gray_right_quot;
        } else if (StringDecryptor.decryptString(new byte[]{}, 8).equals(str)) {
            return R.drawable.bd_ic_gray_star;
        } else if (StringDecryptor.decryptString(new byte[]{}, 222).equals(str)) {
            return R.drawable.bd_ic_half_gold_star;
        } else if (StringDecryptor.decryptString(new byte[]{}, 6).equals(str)) {
            return R.drawable.bd_ic_orange_cross;
        } else if (StringDecryptor.decryptString(new byte[]{}, 83).equals(str)) {
            return R.drawable.bd_ic_twist_phone;
        } else if (NativeDecoder.decodeString(new byte[]{}, 125).equals(str)) {
            return R.drawable.bd_ic_white_ad_logo;
        } else if (StringDecryptor.decryptString(new byte[]{}, 7).equals(str)) {
            // The answer-error and answer-right icons are looked up independently. The method does
            // not pair them, so a caller showing a result picks the name itself.
            return R.drawable.bd_ic_white_answer_error;
        } else if (NativeDecoder.decodeString(new byte[]{}, 251).equals(str)) {
            return R.drawable.bd_ic_white_answer_right;
        } else if (StringDecryptor.decryptString(new byte[]{}, 56).equals(str)) {
            return R.drawable.bd_ic_white_cross_in_circle;
        } else if (StringDecryptor.decryptString(new byte[]{}, 233).equals(str)) {
            return R.drawable.bd_ic_black_arrow_left;
        } else if (StringDecryptor.decryptString(new byte[]{}, 252).equals(str)) {
            return R.drawable.bd_ic_black_three_points;
        } else if (StringDecryptor.decryptString(new byte[]{}, 92).equals(str)) {
            return R.drawable.bd_ic_gray_ad;
        } else if (NativeDecoder.decodeString(new byte[]{}, 113).equals(str)) {
            return R.drawable.bd_ic_gray_ad_logo;
        } else if (NativeDecoder.decodeString(new byte[]{}, 198).equals(str)) {
            return R.drawable.bd_ic_gray_bqt_logo;
        } else if (StringDecryptor.decryptString(new byte[]{}, 158).equals(str)) {
            return R.drawable.bd_ic_gray_cross_black_round;
        } else if (NativeDecoder.decodeString(new byte[]{}, 134).equals(str)) {
            return R.drawable.bd_ic_gray_cross_white_oval;
        } else if (NativeDecoder.decodeString(new byte[]{}, 226).equals(str)) {
            return R.drawable.bd_ic_gray_logo;
        } else if (StringDecryptor.decryptString(new byte[]{}, 70).equals(str)) {
            return R.drawable.bd_ic_slide_arrow_duplicate;
        } else if (StringDecryptor.decryptString(new byte[]{}, 130).equals(str)) {
            return R.drawable.bd_ic_slide_arrow_point;
        } else if (StringDecryptor.decryptString(new byte[]{}, 255).equals(str)) {
            return R.drawable.bd_ic_white_ad_gray_bg;
        } else if (StringDecryptor.decryptString(new byte[]{}, 12).equals(str)) {
            return R.drawable.bd_ic_white_arrow_left;
        } else if (NativeDecoder.decodeString(new byte[]{}, 6).equals(str)) {
            return R.drawable.bd_ic_white_arrow_right;
        } else if (NativeDecoder.decodeString(new byte[]{}, 32).equals(str)) {
            return R.drawable.bd_ic_white_bqt_gray_bg;
        } else if (StringDecryptor.decryptString(new byte[]{}, 114).equals(str)) {
            return R.drawable.bd_ic_white_bqt_logo;
        } else if (StringDecryptor.decryptString(new byte[]{}, 41).equals(str)) {
            return R.drawable.bd_ic_white_comments;
        } else if (StringDecryptor.decryptString(new byte[]{}, 76).equals(str)) {
            return R.drawable.bd_ic_white_cross_circle_shadow;
        } else if (NativeDecoder.decodeString(new byte[]{}, 61).equals(str)) {
            return R.drawable.bd_ic_white_finger_shadow;
        } else if (NativeDecoder.decodeString(new byte[]{}, 23).equals(str)) {
            return R.drawable.bd_ic_white_logo;
        } else if (NativeDecoder.decodeString(new byte[]{}, 94).equals(str)) {
            return R.drawable.bd_ic_white_logo_gray_bg;
        } else if (NativeDecoder.decodeString(new byte[]{}, 75).equals(str)) {
            return R.drawable.bd_ic_white_pause_gray_round;
        } else if (StringDecryptor.decryptString(new byte[]{}, 149).equals(str)) {
            return R.drawable.bd_ic_white_replay;
        } else if (NativeDecoder.decodeString(new byte[]{}, 136).equals(str)) {
            return R.drawable.bd_ic_white_replay_gray_round;
        } else if (StringDecryptor.decryptString(new byte[]{}, 180).equals(str)) {
            // The six speed icons, 075 through 200, are separate drawables, so each speed needs
            // its own decoded key and branch. Supporting another speed means adding both a
            // resource and a branch here.
            return R.drawable.bd_ic_white_speed075;
        } else if (StringDecryptor.decryptString(new byte[]{}, 213).equals(str)) {
            return R.drawable.bd_ic_white_speed100;
        } else if (StringDecryptor.decryptString(new byte[]{}, 214).equals(str)) {
            return R.drawable.bd_ic_white_speed125;
        } else if (NativeDecoder.decodeString(new byte[]{}, 132).equals(str)) {
            return R.drawable.bd_ic_white_speed150;
        } else if (StringDecryptor.decryptString(new byte[]{}, 106).equals(str)) {
            return R.drawable.bd_ic_white_speed175;
        } else if (StringDecryptor.decryptString(new byte[]{}, 188).equals(str)) {
            return R.drawable.bd_ic_white_speed200;
        } else if (NativeDecoder.decodeString(new byte[]{}, 45).equals(str)) {
            return R.drawable.bd_ic_white_three_points;
        } else if (NativeDecoder.decodeString(new byte[]{}, 221).equals(str)) {
            return R.drawable.bd_ic_white_voice;
        } else if (StringDecryptor.decryptString(new byte[]{}, 18).equals(str)) {
            return R.drawable.bd_ic_white_voice_mute;
        } else if (NativeDecoder.decodeString(new byte[]{}, 248).equals(str)) {
            return R.drawable.bd_ic_yellow_dl_black_bg;
        } else if (NativeDecoder.decodeString(new byte[]{}, 109).equals(str)) {
            return R.drawable.bd_ic_yellow_lp_black_bg;
        }

        // Reached only when no key matched, including when str is null. The method returns a boxed
        // Integer so that this no-match value can be told apart from any real resource id once run
        // stores it in the map.
        return null;
    }

    /**
     * Resolver for the second event type that run recognizes. It ignores s and returns null for
     * any input, so events of that type always end with a null result in the data map.
     */
    private Integer resolveOther1(String s) {
        return null;
    }

    /**
     * Same behaviour for the third recognized type: s is ignored and the stored result is null.
     */
    private Integer resolveOther2(String s) {
        return null;
    }

    /**
     * Same behaviour for the fourth recognized type: s is ignored and the stored result is null.
     */
    private Integer resolveOther3(String s) {
        return null;
    }

    // Resolves the resource id for the requested name and writes it back into the event data.
    @Override // com.baidu.mobads.sdk.api.IOAdEventListener
    public void run(IOAdEvent event) {
        // A null event returns without touching any map. The caller then finds no result key at
        // all, which differs from the null value written for an unmatched name.
        if (event == null) {
            return;
        }
        // The type selects the resolver below. A null type matches no branch, because each decoded
        // constant is the receiver of equals, so id stays null.
        String type = event.getType();
        // This map is both input and output: the name is read from it and the id is written back
        // into it. It therefore has to accept put, and a caller reads the answer from it after run
        // returns.
        Map<String, Object> data = event.getData();
        // The cast needs the stored value to be a String or null, and any other type throws
        // ClassCastException here, before any resolver runs. A missing entry yields null, which
        // resolveDrawableId treats as no match and the other resolvers ignore.
        String name = (String) data.get(StringDecryptor.decryptString(new byte[]{}, 158));
        // Starts as null, so an unrecognized type and a resolver miss are reported the same way: a
        // null under the result key.
        Integer id = null;
        // At most one resolver runs per event. The types are checked in this order, and the
        // else-if chain stops at the first one that matches.
        if (StringDecryptor.decryptString(new byte[]{}, 87).equals(type)) {
            id = resolveDrawableId(name);
        } else if (StringDecryptor.decryptString(new byte[]{}, 106).equals(type)) {
            id = resolveOther1(name);
        } else if (StringDecryptor.decryptString(new byte[]{}, 128).equals(type)) {
            id = resolveOther2(name);
        } else if (StringDecryptor.decryptString(new byte[]{}, 98).equals(type)) {
            id = resolveOther3(name);
        }
        // Written for every non-null event, even when id is null. Because put replaces any earlier
        // value under that key, a stale id from an earlier call that shared this map does not
        // survive.
        data.put(NativeDecoder.decodeString(new byte[]{}, 108), id);
    }
}
