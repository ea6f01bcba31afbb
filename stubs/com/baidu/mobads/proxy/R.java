// Stand-in for the Baidu SDK's resource class (its art ships in the SDK, not in the sources): the drawable ids EventDrawableListener names, 0 (none).
package com.baidu.mobads.proxy;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bd_bg_blur_white;
        public static int bd_bg_app_icon;
        public static int bd_bg_hot_recommendation;
        public static int bd_bg_black_round_rectangle;
        public static int bd_bg_red_rect;
        public static int bd_bg_red_circle;
        public static int bd_bg_red_ribbon_rect;
        public static int bd_bg_red_ribbon_circle;
        public static int bd_ic_video_play;
        public static int bd_ic_stars;
        public static int bd_ic_fallback;
        public static int bd_ic_guide_circle;
        public static int bd_ic_guide_finger;
        public static int bd_ic_white_play;
        public static int bd_ic_white_pause;
        public static int bd_ic_white_apo;
        public static int bd_ic_white_dl;
        public static int bd_ic_white_link;
        public static int bd_ic_white_fullscreen_shrink;
        public static int bd_ic_white_fullscreen_stretch;
        public static int bd_ic_black_cross;
        public static int bd_ic_white_cross_dark_round;
        public static int bd_rsp_big_red_heart;
        public static int bd_rsp_small_red_heart;
        public static int bd_ic_gray_cross;
        public static int bd_ic_light_gray_cross;
        public static int bd_ic_white_cross;
        public static int bd_ic_gray_complaints;
        public static int bd_ic_gray_low_quality;
        public static int bd_ic_gray_repeat;
        public static int bd_ic_gray_unlike;
        public static int bd_ic_white_ad_logo_gray_bg;
        public static int bd_ic_white_bqt_logo_gray_bg;
        public static int bd_ic_white_shake_gesture;
        public static int bd_ic_arrow_up;
        public static int bd_ic_blue_no_ad;
        public static int bd_ic_fallback_gray;
        public static int bd_ic_gift_box;
        public static int bd_ic_gift_ribbon;
        public static int bd_ic_gold_star;
        public static int bd_ic_gray_left_quot;
        public static int bd_ic_gray_right_quot;
        public static int bd_ic_gray_star;
        public static int bd_ic_half_gold_star;
        public static int bd_ic_orange_cross;
        public static int bd_ic_twist_phone;
        public static int bd_ic_white_ad_logo;
        public static int bd_ic_white_answer_error;
        public static int bd_ic_white_answer_right;
        public static int bd_ic_white_cross_in_circle;
        public static int bd_ic_black_arrow_left;
        public static int bd_ic_black_three_points;
        public static int bd_ic_gray_ad;
        public static int bd_ic_gray_ad_logo;
        public static int bd_ic_gray_bqt_logo;
        public static int bd_ic_gray_cross_black_round;
        public static int bd_ic_gray_cross_white_oval;
        public static int bd_ic_gray_logo;
        public static int bd_ic_slide_arrow_duplicate;
        public static int bd_ic_slide_arrow_point;
        public static int bd_ic_white_ad_gray_bg;
        public static int bd_ic_white_arrow_left;
        public static int bd_ic_white_arrow_right;
        public static int bd_ic_white_bqt_gray_bg;
        public static int bd_ic_white_bqt_logo;
        public static int bd_ic_white_comments;
        public static int bd_ic_white_cross_circle_shadow;
        public static int bd_ic_white_finger_shadow;
        public static int bd_ic_white_logo;
        public static int bd_ic_white_logo_gray_bg;
        public static int bd_ic_white_pause_gray_round;
        public static int bd_ic_white_replay;
        public static int bd_ic_white_replay_gray_round;
        public static int bd_ic_white_speed075;
        public static int bd_ic_white_speed100;
        public static int bd_ic_white_speed125;
        public static int bd_ic_white_speed150;
        public static int bd_ic_white_speed175;
        public static int bd_ic_white_speed200;
        public static int bd_ic_white_three_points;
        public static int bd_ic_white_voice;
        public static int bd_ic_white_voice_mute;
        public static int bd_ic_yellow_dl_black_bg;
        public static int bd_ic_yellow_lp_black_bg;

        private drawable() {
        }
    }
}
