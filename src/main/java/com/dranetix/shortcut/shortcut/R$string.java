/*
 * Holds sixteen public static final int constants, one per name, which other code uses to look up
 * string resources. The values rise by one from the first field to the last, so each name maps to
 * a distinct id. Being compile-time constants, they can be inlined into the classes that read
 * them, so changing a value here only takes effect in callers that are recompiled.
 */
package com.dranetix.shortcut.shortcut;

public final class R$string {
    public static final int mbridge_cm_feedback_btn_text = 2131820692;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131820693;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131820694;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131820695;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 2131820696;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131820697;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 2131820698;
    public static final int mbridge_cm_feedback_dialog_title = 2131820699;
    public static final int mbridge_reward_appdesc = 2131820700;
    public static final int mbridge_reward_apptitle = 2131820701;
    public static final int mbridge_reward_clickable_cta_btntext = 2131820702;
    public static final int mbridge_reward_endcard_ad = 2131820703;
    public static final int mbridge_reward_endcard_vast_notice = 2131820704;
    public static final int mbridge_reward_install = 2131820705;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131820706;
    public static final int mbridge_reward_video_view_reward_time_left = 2131820707;
}
